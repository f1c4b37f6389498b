package com.belredex.allysian.data.enums.user;

/**
 * Account states as the server writes them in "user_status" (compared through toString()).
 */
public enum UserVerifiedStatus {
    CONFIRMED
}
