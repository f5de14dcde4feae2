// Stand-in for AppAuth (OAuth sign-in through Google), which cannot be reached here: only the
// members the app calls. No sign-in service answers, so every request ends in an AuthorizationException.
package net.openid.appauth;

import android.net.Uri;

import org.json.JSONObject;

public class AuthorizationServiceDiscovery {
    public final JSONObject docJson;

    public AuthorizationServiceDiscovery(JSONObject docJson) throws MissingArgumentException {
        if (!docJson.has("userinfo_endpoint")) {
            throw new MissingArgumentException("userinfo_endpoint");
        }
        this.docJson = docJson;
    }

    public Uri getUserinfoEndpoint() {
        return Uri.parse(docJson.optString("userinfo_endpoint"));
    }

    public static class MissingArgumentException extends Exception {
        public MissingArgumentException(String field) {
            super("Missing field in the discovery document: " + field);
        }
    }
}
