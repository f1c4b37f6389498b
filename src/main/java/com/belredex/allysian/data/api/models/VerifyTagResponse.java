package com.belredex.allysian.data.api.models;

public class VerifyTagResponse {
    public boolean verified;
}
