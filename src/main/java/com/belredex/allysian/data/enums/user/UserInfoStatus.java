package com.belredex.allysian.data.enums.user;

/**
 * How far the stored user's profile is filled: NULL before sign-up finished, NOTFILLED while
 * onboarding, FILLED after.
 */
public enum UserInfoStatus {
    NULL,
    NOTFILLED,
    FILLED
}
