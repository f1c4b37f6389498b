package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.UserEntity;

import java.util.List;

public class ActivityLikersResponse {
    public List<UserEntity> users;
}
