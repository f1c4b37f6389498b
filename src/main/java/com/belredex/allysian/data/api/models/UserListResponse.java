package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.UserEntity;

import java.util.List;

/**
 * A page of users; next is the next page's URL, null on the last page.
 */
public class UserListResponse {
    public int count;
    public String next;
    public List<UserEntity> results;
}
