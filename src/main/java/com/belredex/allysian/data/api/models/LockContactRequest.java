package com.belredex.allysian.data.api.models;

import java.util.List;

public class LockContactRequest {
    public List<String> users;

    public LockContactRequest(List<String> users) {
        this.users = users;
    }
}
