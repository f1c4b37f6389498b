/*
 * Holds an error value and its description as two public strings.
 */
package com.belredex.allysian.presentation.auth.login;

class LoginErrorResponse {
    public String error;
    public String error_description;
}
