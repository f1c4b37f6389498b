package com.belredex.allysian.data.api.models;

public class UserRecoveryPasswordRequest {
    public String email;

    public UserRecoveryPasswordRequest(String email) {
        this.email = email;
    }
}
