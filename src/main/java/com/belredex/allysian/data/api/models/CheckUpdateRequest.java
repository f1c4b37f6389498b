package com.belredex.allysian.data.api.models;

public class CheckUpdateRequest {
    public String device;
    public String platform;
    public String version;
}
