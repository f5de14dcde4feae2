// Stand-in for AppAuth (OAuth sign-in through Google), which cannot be reached here: only the
// members the app calls. No sign-in service answers, so every request ends in an AuthorizationException.
package net.openid.appauth;

import android.net.Uri;

public class AuthorizationServiceConfiguration {
    public final AuthorizationServiceDiscovery discoveryDoc;

    public AuthorizationServiceConfiguration(AuthorizationServiceDiscovery discoveryDoc) {
        this.discoveryDoc = discoveryDoc;
    }

    public static void fetchFromUrl(Uri discoveryUri, RetrieveConfigurationCallback callback) {
        callback.onFetchConfigurationCompleted(null, AuthorizationException.unreachable());
    }

    public interface RetrieveConfigurationCallback {
        void onFetchConfigurationCompleted(AuthorizationServiceConfiguration configuration, AuthorizationException ex);
    }
}
