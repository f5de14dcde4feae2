/*
 * Converts errors from the PSN authorisation flow into an AuthResult built from false, a localized
 * user message and a numeric type. transform picks a branch by exception class and hands HTTP
 * statuses to mapError. When mapError produced a State, its message and type replace the defaults.
 * Throwables that no branch recognises fall back to the generic error string with type -1.
 */
package com.bravenix.mail.auth.domain.interactor.auth;

import com.bravenix.mail.R;
import com.bravenix.mail.auth.utils.AuthCode;
import com.bravenix.mail.auth.utils.AuthException;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.myofficeauth.model.AuthResult;

import io.reactivex.exceptions.CompositeException;

import java.net.UnknownHostException;

import retrofit2.HttpException;

public class PSNAuthErrorHandler {

    private final IResourceInteractor resourceInteractor;

    public PSNAuthErrorHandler(IResourceInteractor resourceInteractor) {
        this.resourceInteractor = resourceInteractor;
    }

    /**
     * 403 becomes the incorrect-email-or-password message with type 2. Every other status keeps
     * type 3, with 500–599 reported as server unavailable and the rest as a server error. Example:
     * 404 gives the server-returned-error message with type 3, and 503 gives server unavailable
     * with type 3.
     */
    private State mapError(HttpException error) {
        String message;
        int type = 3;
        int errorCode = error.code();
        if (errorCode == 403) {
            message = resourceInteractor.getString(R.string.email_password_incorrect);
            type = 2;
        } else if (errorCode >= 500 && errorCode < 600) {
            message = resourceInteractor.getString(R.string.server_unavailable);
        } else {
            message = resourceInteractor.getString(R.string.server_returned_error);
        }
        return new State(message, type);
    }

    public AuthResult transform(Throwable throwable) {
        String message = resourceInteractor.getString(R.string.error);
        // The generic message with -1 is the result for any throwable no branch matches, including
        // AuthException codes other than DUPLICATE, such as CANCELLED.
        int type = -1;
        PSNAuthErrorHandler.State mappedError = null;
        //All the logic for converting errors to certain
        // messages for the user is implemented here
        if (throwable instanceof CompositeException) {
            // Only the first wrapped exception is examined and later ones are ignored. A first
            // exception of any other type keeps the generic fallback.
            Throwable innerThrowable = ((CompositeException) throwable).getExceptions().get(0);
            if (innerThrowable instanceof HttpException) {
                mappedError = mapError((HttpException) innerThrowable);
            } else if (innerThrowable instanceof UnknownHostException) {
                message = resourceInteractor.getString(R.string.server_unavailable);
                type = 3;
            }
        } else if (throwable instanceof AuthException) {
            if (((AuthException) throwable).getCode() == AuthCode.DUPLICATE) {
                type = 4;
                message = resourceInteractor.getString(R.string.dublicate_account);
            }
        } else if (throwable instanceof HttpException) {
            mappedError = mapError((HttpException) throwable);
        } else if (throwable instanceof NetworkConnectionException) {
            message = resourceInteractor.getString(R.string.network_error);
            type = 3;
        } else if (throwable instanceof IllegalArgumentException) {
            message = resourceInteractor.getString(R.string.server_unavailable);
            type = 3;
        }
        if (mappedError != null) {
            return new AuthResult(false, mappedError.message, mappedError.type);
        } else {
            return new AuthResult(false, message, type);
        }
    }

    private static class State{
        String message;
        int type;
        public State(String message, int type){
            this.message = message;
            this.type = type;
        }
    }
}
