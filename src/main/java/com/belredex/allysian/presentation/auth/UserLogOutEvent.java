package com.belredex.allysian.presentation.auth;

/**
 * Posted on the EventBus when the server rejects the session (HTTP 401); the main screen logs out.
 */
public class UserLogOutEvent {
}
