/*
 * Describes OAuth identity providers; the list holds only GMAIL. The constructor checks which
 * endpoint resources are given. readConfiguration later turns the discovery resource into a Uri
 * and reads the scope string, once per instance. getClientId and getScope throw until that read
 * has happened, while getEnabledProviders and retrieveConfig perform it. retrieveConfig then
 * fetches the AppAuth service configuration from the discovery Uri and reports to the callback.
 */
package com.bravenix.mail.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.StringRes;

import com.bravenix.mail.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.openid.appauth.AuthorizationServiceConfiguration;

public class IdentityProvider {
    /**
     * Sentinel for a resource id that is not given.
     */
    private static final int NOT_SPECIFIED = -1;

    private static final IdentityProvider GMAIL = new IdentityProvider(
            "Gmail",
            R.string.gmail_discovery_uri,
            NOT_SPECIFIED,
            NOT_SPECIFIED,
            "YOUR_CLIENT_ID.apps.googleusercontent.com",
            "com.bravenix.mail:/oauth2redirect",
            R.string.gmail_scope_string
    );

    /**
     * The instances are static, so their configuration state is shared by every caller in the
     * process.
     */
    private static final List<IdentityProvider> PROVIDERS = Collections.singletonList(GMAIL);

    public final String name;
    private final int discoveryEndpointRes;
    private String clientId;
    private final String redirectUriStr;
    private final int scopeRes;
    /**
     * Set once readConfiguration has filled discoveryEndpoint and scope; it is never reset.
     */
    private boolean configurationRead = false;
    private Uri discoveryEndpoint;
    private String scope;

    private IdentityProvider(
            String name,
            int discoveryEndpointRes,
            int authEndpointRes,
            int tokenEndpointRes,
            String clientId,
            String redirectUriStr,
            int scopeRes) {
        // Throws only when all three ids are NOT_SPECIFIED. The auth and token ids are checked
        // here but not kept, so discoveryEndpoint is the only endpoint stored.
        if (!isSpecified(discoveryEndpointRes) &&
                !isSpecified(authEndpointRes) &&
                !isSpecified(tokenEndpointRes)) {
            throw new IllegalArgumentException("the discovery endpoint "
                    + "or the auth and token endpoints must be specified");
        }

        this.name = name;
        this.discoveryEndpointRes = discoveryEndpointRes;
        this.clientId = clientId;
        this.redirectUriStr = redirectUriStr;
        // scopeRes is mandatory; NOT_SPECIFIED throws with the message "scopeRes must be
        // specified".
        this.scopeRes = checkSpecified(scopeRes, "scopeRes");
    }

    private void checkConfigurationRead() {
        if (!configurationRead) {
            throw new IllegalStateException("Configuration not read");
        }
    }

    private static boolean isSpecified(int resourceId) {
        return resourceId != NOT_SPECIFIED;
    }

    private static int checkSpecified(int resourceId, String name) {
        if (resourceId == NOT_SPECIFIED) {
            throw new IllegalArgumentException(name + " must be specified");
        }

        return resourceId;
    }

    /**
     * Reads the configuration of each provider before returning it, so getClientId and getScope
     * work on the results; no provider is filtered out.
     */
    public static List<IdentityProvider> getEnabledProviders(Context context) {
        ArrayList<IdentityProvider> enabledProviders = new ArrayList<>();
        for (IdentityProvider provider : PROVIDERS) {
            provider.readConfiguration(context);
            enabledProviders.add(provider);
        }

        return enabledProviders;
    }

    private static Uri getUriResource(String uriString) {
        return Uri.parse(uriString);
    }

    private static Uri getUriResource(Resources resources, @StringRes int id) {
        return Uri.parse(resources.getString(id));
    }

    private void readConfiguration(Context context) {
        // Repeat calls return at once, so resources are read only the first time.
        if (configurationRead) {
            return;
        }
        Resources res = context.getResources();
        // With no discovery id, discoveryEndpoint stays null.
        discoveryEndpoint = isSpecified(discoveryEndpointRes)
                ? getUriResource(res, discoveryEndpointRes)
                : null;

        scope = res.getString(scopeRes);

        configurationRead = true;
    }

    public String getClientId() {
        checkConfigurationRead();
        return clientId;
    }

    /**
     * Parsed from the fixed string on each call; needs no configuration read.
     */
    public Uri getRedirectUri() {
        return getUriResource(redirectUriStr);
    }

    public String getScope() {
        checkConfigurationRead();
        return scope;
    }

    public void retrieveConfig(
            Context context,
            AuthorizationServiceConfiguration.RetrieveConfigurationCallback callback) {
        // Reads the configuration first, so this works even if no getter was called before.
        readConfiguration(context);
        AuthorizationServiceConfiguration.fetchFromUrl(discoveryEndpoint, callback);
    }

    /**
     * Replaces the client id given at construction without a configuration check, though
     * getClientId still requires the read.
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
