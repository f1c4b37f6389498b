package com.belredex.allysian.data.api.models;

public class UserChangeEmailRequest {
    public String password;
    public String new_email;

    public UserChangeEmailRequest(String password, String new_email) {
        this.password = password;
        this.new_email = new_email;
    }
}
