package com.belredex.allysian.data.api.models;

/**
 * Push registrations to drop on logout: the FCM token and the OneSignal player id.
 */
public class LogOutRequest {
    public String device_token;
    public String player_id;

    public LogOutRequest(String device_token, String player_id) {
        this.device_token = device_token;
        this.player_id = player_id;
    }
}
