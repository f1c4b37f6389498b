package com.belredex.allysian.data.api.models;

public class ResendEmailRequest {
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
