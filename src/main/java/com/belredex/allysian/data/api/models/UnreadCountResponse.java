package com.belredex.allysian.data.api.models;

public class UnreadCountResponse {
    public int unseen_count;
}
