package com.belredex.allysian.data.api.models;

public class PostFollowingResponse {
    public boolean success;
    public boolean following;
}
