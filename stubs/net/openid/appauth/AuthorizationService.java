// Stand-in for AppAuth (OAuth sign-in through Google), which cannot be reached here: only the
// members the app calls. No sign-in service answers, so every request ends in an AuthorizationException.
package net.openid.appauth;

import android.app.PendingIntent;
import android.content.Context;

import androidx.browser.customtabs.CustomTabsIntent;

public class AuthorizationService {
    public AuthorizationService(Context context) {
    }

    public AuthorizationService(Context context, AppAuthConfiguration configuration) {
    }

    public CustomTabsIntent.Builder createCustomTabsIntentBuilder() {
        return new CustomTabsIntent.Builder();
    }

    /** No sign-in page can be opened, so no result ever comes back. */
    public void performAuthorizationRequest(AuthorizationRequest request, PendingIntent completedIntent, CustomTabsIntent customTabsIntent) {
    }

    public void performRegistrationRequest(RegistrationRequest request, RegistrationResponseCallback callback) {
        callback.onRegistrationRequestCompleted(null, AuthorizationException.unreachable());
    }

    public void performTokenRequest(TokenRequest request, ClientAuthentication clientAuthentication, TokenResponseCallback callback) {
        callback.onTokenRequestCompleted(null, AuthorizationException.unreachable());
    }

    public void dispose() {
    }

    public interface RegistrationResponseCallback {
        void onRegistrationRequestCompleted(RegistrationResponse response, AuthorizationException ex);
    }

    public interface TokenResponseCallback {
        void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex);
    }
}
