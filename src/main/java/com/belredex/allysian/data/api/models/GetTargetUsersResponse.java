/*
 * Response holding a count and a list of UserEntity results, with the booleans next and previous.
 */
package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.UserEntity;

import java.util.ArrayList;

public class GetTargetUsersResponse {
    public int count;
    public ArrayList<UserEntity> results;

    public boolean next;
    public boolean previous;
}
