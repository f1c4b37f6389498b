package com.belredex.allysian.data.api.models;

public class LeaveFromChatRequest {
    public String client_group_id;

    public LeaveFromChatRequest(String client_group_id) {
        this.client_group_id = client_group_id;
    }
}
