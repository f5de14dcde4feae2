// Stand-in for AppAuth (OAuth sign-in through Google), which cannot be reached here: only the
// members the app calls. No sign-in service answers, so every request ends in an AuthorizationException.
package net.openid.appauth;

import android.net.Uri;

import java.util.List;

public class RegistrationRequest {
    public final AuthorizationServiceConfiguration configuration;

    private RegistrationRequest(AuthorizationServiceConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class Builder {
        private final AuthorizationServiceConfiguration configuration;

        public Builder(AuthorizationServiceConfiguration configuration, List<Uri> redirectUris) {
            this.configuration = configuration;
        }

        public Builder setTokenEndpointAuthenticationMethod(String method) {
            return this;
        }

        public RegistrationRequest build() {
            return new RegistrationRequest(configuration);
        }
    }
}
