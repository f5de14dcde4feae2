/*
 * Runs an OAuth sign-in through AppAuth for each enabled identity provider. Once subscribed,
 * startSignUp builds the AuthorizationService and the custom-tab builder. It then fetches each
 * provider's configuration and either registers a client first or opens an authorization request
 * in a custom tab directly. The result returns through a PendingIntent to AuthorizationActivity
 * together with the serialized AuthState, which updateAuthStateByIntent rebuilds; updateAuthState
 * later applies the token response.
 */
package com.bravenix.mail.auth.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.bravenix.mail.R;
import com.bravenix.mail.activity.AuthorizationActivity;
import com.bravenix.mail.utils.IdentityProvider;
import com.bravenix.mail.utils.Log;

import io.reactivex.Completable;

import java.util.Arrays;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.AuthorizationServiceDiscovery;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.RegistrationRequest;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.browser.BrowserBlacklist;
import net.openid.appauth.browser.Browsers;
import net.openid.appauth.browser.VersionRange;
import net.openid.appauth.browser.VersionedBrowserMatcher;

import org.json.JSONException;

public class GoogleSignUpManager {

    /**
     * Used as the browser matcher, this keeps AppAuth from picking the browser with this package
     * and the Browsers.SBrowser signatures, in custom-tab mode, at any version.
     */
    BrowserBlacklist blacklist = new BrowserBlacklist(
            new VersionedBrowserMatcher(
                    "com.sec.android.app.sbrowser",
                    Browsers.SBrowser.SIGNATURE_SET,
                    true,
                    VersionRange.ANY_VERSION)
            );


    /**
     * Key for the serialized AuthState that getAuthStateFromIntent reads back.
     */
    public static final String EXTRA_AUTH_STATE = "authState";
    private static final String EXTRA_AUTH_SERVICE_DISCOVERY = "authServiceDiscovery";


    /**
     * Null until set; getClientAuth and updateAuthState dereference it without a check.
     */
    private AuthState authState;
    /**
     * Created by startSignUp; both request methods use it without a check.
     */
    private AuthorizationService authService;
    private AuthorizationResponse authResponse;
    private CustomTabsIntent.Builder customTabsBuilder;
    /**
     * Shared by all providers; a later startSignUpInternal call replaces the handler that pending
     * registrations will run.
     */
    private Runnable onRegistrationFailed;

    private PendingIntent createPostAuthorizationIntent(
            @NonNull Context context,
            @NonNull AuthorizationRequest request,
            @Nullable AuthorizationServiceDiscovery discoveryDoc,
            @NonNull AuthState authState) {
        Intent intent = new Intent(context, AuthorizationActivity.class);
        // Serialized at this point, so the activity gets a snapshot taken at request time.
        intent.putExtra(EXTRA_AUTH_STATE, authState.jsonSerializeString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (discoveryDoc != null) {
            intent.putExtra(EXTRA_AUTH_SERVICE_DISCOVERY, discoveryDoc.docJson.toString());
        }

        // With flags 0, a matching PendingIntent is reused with its old extras; using the
        // request's hash code as the request code keeps separate requests apart.
        return PendingIntent.getActivity(context, request.hashCode(), intent, 0);
    }

    private static AuthState getAuthStateFromIntent(@NonNull Intent intent) {
        // is there a saved authorization state?
        if (!intent.hasExtra(EXTRA_AUTH_STATE)) {
            throw new IllegalArgumentException("The AuthState instance is missing in the intent.");
        }

        // Malformed JSON is only logged, so callers get the same IllegalArgumentException as for a
        // missing extra.
        try {
            return AuthState.jsonDeserialize(intent.getStringExtra(EXTRA_AUTH_STATE));
        } catch (JSONException e) {
            Log.e("Malformed AuthState JSON saved: %s %s", e.getMessage(), e.toString());
            e.printStackTrace();
        }

        throw new IllegalArgumentException("The AuthState instance is missing in the intent.");
    }

    private void makeAuthRequest(
            @NonNull Context context,
            @NonNull AuthorizationServiceConfiguration serviceConfiguration,
            @NonNull IdentityProvider identityProvider,
            @NonNull AuthState authState) {

        // Authorization-code flow; prompt select_account asks the provider to show its account
        // chooser.
        AuthorizationRequest request = new AuthorizationRequest.Builder(
                serviceConfiguration,
                identityProvider.getClientId(),
                "code",
                identityProvider.getRedirectUri())
                .setScope(identityProvider.getScope())
                .setPrompt("select_account")
                .build();

        // Without a tab builder, the request just built is dropped silently: no callback runs and
        // no failure handler fires.
        if (customTabsBuilder == null) {
            return;
        }

        // The shared builder is restyled on each call; the outcome arrives through the
        // PendingIntent, not as a return value.
        authService.performAuthorizationRequest(
                request,
                createPostAuthorizationIntent(
                        context,
                        request,
                        serviceConfiguration.discoveryDoc,
                        authState
                ),
                customTabsBuilder
                        .setToolbarColor(ContextCompat.getColor(context, R.color.nc_orange))
                        .setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.neworange))
                        .setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
                        .setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                        .build());
    }

    /**
     * client_secret_basic asks for a client that authenticates at the token endpoint with HTTP
     * Basic credentials.
     */
    private void makeRegistrationRequest(
            @NonNull Context context,
            @NonNull AuthorizationServiceConfiguration serviceConfiguration,
            @NonNull IdentityProvider identityProvider) {

        // Reached only when the provider has no client id. The returned client id is stored on the
        // provider, so later attempts go straight to makeAuthRequest. The callback runs the
        // failure handler when regResponse is null.
        RegistrationRequest registrationRequest = new RegistrationRequest.Builder(
                serviceConfiguration,
                Arrays.asList(identityProvider.getRedirectUri()))
                .setTokenEndpointAuthenticationMethod("client_secret_basic")
                .build();

        authService.performRegistrationRequest(registrationRequest,
                (regResponse, ex) -> {
                    if (regResponse != null) {
                        identityProvider.setClientId(regResponse.clientId);
                        // Holds the registration response, so the serialized state carries the new
                        // client's credentials; the direct path starts from an empty AuthState
                        // instead.
                        AuthState authState = new AuthState(regResponse);
                        makeAuthRequest(
                                context,
                                regResponse.request.configuration,
                                identityProvider,
                                authState);
                    } else {
                        onRegistrationFailed.run();
                    }
                });

    }

    /**
     * Starts one flow per enabled provider; with none enabled, nothing happens. onDisabled runs
     * once for each provider whose configuration cannot be fetched or whose client registration
     * fails.
     */
    private void startSignUpInternal(@NonNull Context context, Runnable onDisabled) {
        // Set before the loop because the registration callbacks read the field, not the
        // parameter.
        onRegistrationFailed = onDisabled;
        for (IdentityProvider provider : IdentityProvider.getEnabledProviders(context)) {

            // A configuration failure for one provider runs onDisabled without stopping the
            // others.
            provider.retrieveConfig(context, (config, ex) -> {
                if (ex != null) {
                    onDisabled.run();
                    return;
                }

                // A null client id selects dynamic registration; any non-null id goes straight to
                // an authorization request.
                if (provider.getClientId() == null) {
                    makeRegistrationRequest(context, config, provider);
                } else {
                    makeAuthRequest(context, config, provider, new AuthState());
                }
            });
        }
    }

    /**
     * Does nothing if no service exists; the field keeps the disposed service until startSignUp
     * builds another.
     */
    public void disposeAuthService() {
        if (authService != null) {
            authService.dispose();
        }
    }

    public AuthorizationResponse getAuthResponse() {
        return authResponse;
    }

    public AuthState getAuthState() {
        return authState;
    }

    /**
     * Returns null when AppAuth cannot build client authentication for the state's method, so
     * check the result before making a token request.
     */
    public ClientAuthentication getClientAuth() {
        try {
            return authState.getClientAuthentication();
        } catch (ClientAuthentication.UnsupportedAuthenticationMethod ex) {
            Log.d("Token request cannot be made, client authentication for the token "
                            + "endpoint could not be constructed (%s): %s",
                    ex.getMessage(), ex.toString());
            ex.printStackTrace();
            return null;
        }
    }

    public void setAuthState(AuthState authState) {
        this.authState = authState;
    }

    public Completable startSignUp(@NonNull Context context, Runnable runnable)
    {
        // Lazy: each subscription builds a new service and builder and replaces the fields, and
        // startSignUpInternal runs only after this succeeds; if it throws, the error reaches the
        // subscriber and no provider is tried.
        return Completable.fromAction(()-> {

            authService = new AuthorizationService(context,
                    new AppAuthConfiguration.Builder()
                            .setBrowserMatcher(blacklist)
                            .build());

            customTabsBuilder =  authService.createCustomTabsIntentBuilder();
        }).doOnComplete(() -> startSignUpInternal(context, runnable));
    }

    /**
     * Needs authState set first; stores the token result or error in it.
     */
    public void updateAuthState(TokenResponse response, AuthorizationException e) {
        authState.update(response, e);
    }

    /**
     * If the state extra is missing or malformed, the exception leaves both fields unchanged.
     */
    public void updateAuthStateByIntent(Intent intent) {
        this.authState = getAuthStateFromIntent(intent);
        this.authResponse = AuthorizationResponse.fromIntent(intent);
        final AuthorizationException authError = AuthorizationException.fromIntent(intent);

        authState.update(authResponse, authError);
    }

}
