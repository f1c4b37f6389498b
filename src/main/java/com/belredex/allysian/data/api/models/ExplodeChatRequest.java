package com.belredex.allysian.data.api.models;

public class ExplodeChatRequest {
    public String client_group_id;

    public ExplodeChatRequest(String client_group_id) {
        this.client_group_id = client_group_id;
    }
}
