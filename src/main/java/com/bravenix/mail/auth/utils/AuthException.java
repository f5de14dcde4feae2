/*
 * Exception carrying an AuthCode that classifies a login failure. make turns connection exceptions
 * into codes by checking their subclass. equals and hashCode use only the code, so two instances
 * with the same code but different causes compare equal.
 */
package com.bravenix.mail.auth.utils;

import com.bravenix.mail.exceptions.nct.NctAuthException;
import com.bravenix.mail.exceptions.nct.NctConnectException;
import com.bravenix.mail.exceptions.nct.NctInvalidHostException;

import java.util.Objects;

public class AuthException extends Exception {

    private AuthCode code;

    public AuthException(AuthCode code) {
        this(code, null);
    }

    public AuthException(AuthCode code, Throwable throwable) {
        super(throwable);
        this.code = code;
    }

    public static AuthException make(NctConnectException exception) {
        AuthException result;
        // Subclasses are checked before the fallback: an auth failure gives INVALID_CREDENTIALS,
        // an invalid host gives HOST_ERROR, and any other connection exception gives
        // CONNECTION_ERROR.
        if (exception instanceof NctAuthException) {
            result = new AuthException(AuthCode.INVALID_CREDENTIALS, exception);
        } else if (exception instanceof NctInvalidHostException) {
            result = new AuthException(AuthCode.HOST_ERROR, exception);
        } else {
            result = new AuthException(AuthCode.CONNECTION_ERROR, exception);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the classes are compared exactly, an instance of a subclass never equals an
        // AuthException.
        if (o == null || AuthException.class != o.getClass()) return false;
        AuthException that = (AuthException) o;
        return code == that.code;
    }

    public AuthCode getCode() {
        return code;
    }

    @Override
    public int hashCode() {
        return Objects.hash(code);
    }
}
