package com.belredex.allysian.data.api.models;

public class UserChangePasswordRequest {
    public String current_password;
    public String new_password;

    public UserChangePasswordRequest(String current_password, String new_password) {
        this.current_password = current_password;
        this.new_password = new_password;
    }
}
