/*
 * Looks up the user's email through the OpenID Connect userinfo endpoint named in a discovery
 * document, which arrives as a JSON string in an Intent extra. fetchEmail asks AuthState for fresh
 * tokens and parks the callback's tokens and error in arrays. It then waits on a latch until that
 * callback has run, and runs the userinfo request itself on the calling thread. Lambdas can
 * capture only effectively final locals, so tokens, error and result all travel through
 * one-element arrays.
 */
package com.bravenix.mail.utils;

import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceDiscovery;

import org.json.JSONException;
import org.json.JSONObject;

public class AppAuthUtil {
    private static final String EXTRA_AUTH_SERVICE_DISCOVERY = "authServiceDiscovery";

    /**
     * Fetches the "email" field from the userinfo endpoint with fresh tokens. Returns whatever the
     * fetch wrote to email[0], or null if it wrote nothing. The library may refresh the tokens first
     * and answer later on the main thread, so this waits for the tokens and fetches on the calling
     * thread.
     */
    public static String fetchEmail(AuthState authState, AuthorizationService authorizationService, Intent intent)
            throws InterruptedException {

        // Without a service configuration no fresh tokens can be requested, so this returns null
        // before any waiting.
        if (authState.getAuthorizationServiceConfiguration() == null) {
            Log.e("Cannot make userInfo request without service configuration");
            return null;
        }

        String[] email = new String[1];


        // Only defined here; it is executed after the latch below opens, on the calling thread.
        AuthState.AuthStateAction fetchUserInfo =
                (accessToken, idToken, ex) -> {
                    if (ex != null) {
                        Log.e("Token refresh failed when fetching user info");
                        // Stops on any error code other than 1007. With 1007 it goes on with
                        // whatever tokens the callback supplied.
                        if (ex.code != 1007) {
                            return;
                        }
                    }

                    AuthorizationServiceDiscovery discoveryDoc = getDiscoveryDocFromIntent(intent);

                    if (discoveryDoc == null) {
                        // Thrown to the caller, not returned as null.
                        throw new IllegalStateException("no available discovery doc");
                    }

                    final URL userInfoEndpoint;
                    try {
                        userInfoEndpoint = new URL(discoveryDoc.getUserinfoEndpoint().toString());
                    } catch (MalformedURLException urlEx) {
                        Log.e("Failed to construct user info endpoint URL: %s %s", urlEx.getMessage(), urlEx.toString());
                        return;
                    }

                    InputStream userInfoResponse = null;
                    try {
                        HttpURLConnection conn = (HttpURLConnection) userInfoEndpoint.openConnection();
                        // The access token is sent as a Bearer header.
                        conn.setRequestProperty("Authorization", "Bearer " + accessToken);
                        // Redirects are not followed, so the header goes only to the endpoint from
                        // the discovery document.
                        conn.setInstanceFollowRedirects(false);
                        // HttpURLConnection throws IOException here for HTTP error statuses; that
                        // lands in the network log and leaves email[0] null.
                        userInfoResponse = conn.getInputStream();
                        String response = InputStreamUtil.readStream(userInfoResponse);
                        // getString throws JSONException when the body has no email field, which
                        // also leaves email[0] null.
                        email[0] = new JSONObject(response).getString("email");
                    } catch (IOException ioEx) {
                        Log.e("Network error when querying userinfo endpointm: %s %s", ioEx.getMessage(), ioEx.toString());
                    } catch (JSONException jsonEx) {
                        Log.e("Failed to parse userinfo response");
                    } finally {
                        // Closed in finally, so the stream is released after success and after
                        // either failure.
                        if (userInfoResponse != null) {
                            try {
                                userInfoResponse.close();
                            } catch (IOException ioEx) {
                                Log.e("Failed to close userinfo response stream: %s %s", ioEx.getMessage(), ioEx.toString());
                            }
                        }
                    }

                };

        // Slots 0 and 1 hold the access token and the ID token, in the order the callback receives
        // them.
        String[] tokens = new String[2];
        AuthorizationException[] error = new AuthorizationException[1];
        CountDownLatch tokensReady = new CountDownLatch(1);
        authState.performActionWithFreshTokens(authorizationService, (accessToken, idToken, ex) -> {
            tokens[0] = accessToken;
            tokens[1] = idToken;
            error[0] = ex;
            tokensReady.countDown();
        });
        // Precondition: call this off the main thread. The callback may be delivered on the main
        // thread, and Android forbids the network call below there.
        tokensReady.await();
        // Any exception the action throws, such as the missing discovery doc, reaches fetchEmail's
        // caller.
        fetchUserInfo.execute(tokens[0], tokens[1], error[0]);

        return email[0];
    }

    private static AuthorizationServiceDiscovery getDiscoveryDocFromIntent(Intent intent) {
        // An absent extra returns null, while a present but malformed one throws, so fetchEmail
        // sees the two cases differently.
        if (!intent.hasExtra(EXTRA_AUTH_SERVICE_DISCOVERY)) {
            return null;
        }

        String discoveryJson = intent.getStringExtra(EXTRA_AUTH_SERVICE_DISCOVERY);
        try {
            return new AuthorizationServiceDiscovery(new JSONObject(discoveryJson));
        } catch (JSONException | AuthorizationServiceDiscovery.MissingArgumentException ex) {
            throw new IllegalStateException("Malformed JSON in discovery doc");
        }
    }
}
