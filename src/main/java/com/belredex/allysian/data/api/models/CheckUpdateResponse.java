package com.belredex.allysian.data.api.models;

/**
 * current is the newest version; alert offers an update, required forces it.
 */
public class CheckUpdateResponse {
    public String current;
    public boolean alert;
    public boolean required;
}
