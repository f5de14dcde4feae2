// Stand-in for AppAuth (OAuth sign-in through Google), which cannot be reached here: only the
// members the app calls. No sign-in service answers, so every request ends in an AuthorizationException.
package net.openid.appauth;

import android.net.Uri;

public class AuthorizationRequest {
    public final AuthorizationServiceConfiguration configuration;

    private AuthorizationRequest(AuthorizationServiceConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class Builder {
        private final AuthorizationServiceConfiguration configuration;

        public Builder(AuthorizationServiceConfiguration configuration, String clientId, String responseType, Uri redirectUri) {
            this.configuration = configuration;
        }

        public Builder setScope(String scope) {
            return this;
        }

        public Builder setPrompt(String prompt) {
            return this;
        }

        public AuthorizationRequest build() {
            return new AuthorizationRequest(configuration);
        }
    }
}
