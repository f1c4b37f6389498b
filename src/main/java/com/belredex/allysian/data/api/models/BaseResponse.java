package com.belredex.allysian.data.api.models;

/**
 * Common parent of responses that report a plain success flag.
 */
public class BaseResponse {
    public boolean success;
}
