package com.belredex.allysian.data.api.models;

/**
 * Outcome of the e-mail change and verification calls: status is "success" or "failed".
 */
public class StatusResponse {
    private String status;
    private String error_message;

    public String getStatus() {
        return status;
    }

    public String getError_message() {
        return error_message;
    }

    public String getErrorMessage() {
        return error_message;
    }
}
