package com.bravenix.mail.auth.utils;

/**
 * Outcome of an account sign-in or server settings check.
 */
public enum AuthCode {
    NO_ERROR,
    CONNECTION_ERROR,
    INVALID_CREDENTIALS,
    UNTRUSTED_CERTIFICATE,
    HOST_ERROR,
    DUPLICATE,
    CANCELLED,
    NO_CONNECTION_ERROR
}
