// Stand-in for AppAuth (OAuth sign-in through Google), which cannot be reached here: only the
// members the app calls. No sign-in service answers, so every request ends in an AuthorizationException.
package net.openid.appauth;

import android.content.Intent;

public class AuthorizationException extends Exception {
    /** Code of a failed network request. */
    public static final int NETWORK_ERROR = 3;
    public final int code;

    public AuthorizationException(int code, String message) {
        super(message);
        this.code = code;
    }

    static AuthorizationException unreachable() {
        return new AuthorizationException(NETWORK_ERROR, "The sign-in service cannot be reached");
    }

    /** No sign-in result is ever delivered, so an intent holds no error either. */
    public static AuthorizationException fromIntent(Intent intent) {
        return null;
    }
}
