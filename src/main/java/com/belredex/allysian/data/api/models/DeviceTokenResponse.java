package com.belredex.allysian.data.api.models;

public class DeviceTokenResponse {
    private String type;
    private String registration_id;

    public String getType() {
        return type;
    }

    public String getRegistrationId() {
        return registration_id;
    }
}
