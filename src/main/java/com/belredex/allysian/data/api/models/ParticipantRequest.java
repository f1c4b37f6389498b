package com.belredex.allysian.data.api.models;

import java.util.List;

public class ParticipantRequest {
    public List<String> users;

    public ParticipantRequest(List<String> users) {
        this.users = users;
    }
}
