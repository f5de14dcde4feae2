/*
 * Mutable holder for one AuthCode; it stays null until setCode runs.
 */
package com.bravenix.mail.auth.utils;

public class AuthResult {
    private AuthCode code;

    public AuthCode getCode() {
        return code;
    }

    public void setCode(AuthCode code) {
        this.code = code;
    }
}
