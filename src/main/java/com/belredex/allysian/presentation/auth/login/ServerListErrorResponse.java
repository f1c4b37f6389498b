package com.belredex.allysian.presentation.auth.login;

/**
 * Error body of a rejected secret code for the server list.
 */
class ServerListErrorResponse {
    public String error;
}
