/*
 * Carries the outcome of one authorisation attempt: a success flag plus an error message and an
 * int error category, which the presenter switches on to pick the field or toast that shows the
 * message.
 */
package com.bravenix.myofficeauth.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AuthResult {
    private final boolean isSuccess;
    private final String errorMessage;
    @ErrorType
    private final int errorType;

    /**
     * SOURCE retention keeps this annotation out of class files; it only marks ints meant to hold
     * one of the constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorType {
        int UNDEFINED = -1;
        int NONE = 0;
        int LOGIN_ERROR = 1;
        int PASSWORD_ERROR = 2;
        int SERVER_ERROR = 3;
        int DEFAULT = 4;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorType() {
        return errorType;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * The no-argument form means success, with an empty message and NONE.
     */
    public AuthResult() {
        this(true, "", ErrorType.NONE);
    }

    public AuthResult(final boolean isSuccess, final String errorMessage, @ErrorType final int errorType) {
        this.isSuccess = isSuccess;
        this.errorMessage = errorMessage;
        this.errorType = errorType;
    }
}
