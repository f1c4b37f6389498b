package com.belredex.allysian.data.api.models;

import com.google.gson.annotations.SerializedName;
import com.belredex.allysian.data.entities.UserEntity;

import java.util.List;

public class FindUsersResponse {
    @SerializedName("users")
    public List<UserEntity> USERS;
    public boolean next;
}
