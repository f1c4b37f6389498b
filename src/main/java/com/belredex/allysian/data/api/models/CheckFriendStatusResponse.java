package com.belredex.allysian.data.api.models;

public class CheckFriendStatusResponse {
    public boolean isFriend;
    public boolean isBlocked;
}
