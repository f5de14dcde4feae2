// Stand-in for AppAuth (OAuth sign-in through Google), which cannot be reached here: only the
// members the app calls. No sign-in service answers, so every request ends in an AuthorizationException.
package net.openid.appauth;

import android.content.Intent;

public class AuthorizationResponse {
    private AuthorizationResponse() {
    }

    /** No sign-in result is ever delivered, so an intent holds none. */
    public static AuthorizationResponse fromIntent(Intent intent) {
        return null;
    }

    public TokenRequest createTokenExchangeRequest() {
        return new TokenRequest();
    }
}
