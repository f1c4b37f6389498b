package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.UserEntity;

import java.util.List;

public class SearchUserInContactsResponse {
    public String next;
    public List<UserEntity> results;
}
