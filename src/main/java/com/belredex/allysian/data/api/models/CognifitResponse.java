package com.belredex.allysian.data.api.models;

public class CognifitResponse {
    public String cognifit_access_token;
}
