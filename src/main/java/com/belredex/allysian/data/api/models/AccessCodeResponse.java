package com.belredex.allysian.data.api.models;

/**
 * Result of checking a planet access code; tenant names the planet it opens.
 */
public class AccessCodeResponse {
    public boolean success;
    public String tenant;
}
