// Stand-in for AppAuth (OAuth sign-in through Google), which cannot be reached here: only the
// members the app calls. No sign-in service answers, so every request ends in an AuthorizationException.
package net.openid.appauth;

import org.json.JSONException;
import org.json.JSONObject;

/** Sign-in state; with no service answering it never holds a token. */
public class AuthState {
    private AuthorizationServiceConfiguration configuration;
    private AuthorizationException lastError;

    public AuthState() {
    }

    public AuthState(RegistrationResponse response) {
        this.configuration = response.request.configuration;
    }

    public AuthorizationServiceConfiguration getAuthorizationServiceConfiguration() {
        return configuration;
    }

    public String jsonSerializeString() {
        JSONObject json = new JSONObject();
        try {
            json.put("lastError", lastError == null ? null : lastError.getMessage());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public static AuthState jsonDeserialize(String json) throws JSONException {
        new JSONObject(json);
        return new AuthState();
    }

    public void update(AuthorizationResponse response, AuthorizationException ex) {
        lastError = ex;
    }

    public void update(TokenResponse response, AuthorizationException ex) {
        lastError = ex;
    }

    public ClientAuthentication getClientAuthentication() throws ClientAuthentication.UnsupportedAuthenticationMethod {
        throw new ClientAuthentication.UnsupportedAuthenticationMethod("none");
    }

    public void performActionWithFreshTokens(AuthorizationService service, AuthStateAction action) {
        action.execute(null, null, AuthorizationException.unreachable());
    }

    public interface AuthStateAction {
        void execute(String accessToken, String idToken, AuthorizationException ex);
    }
}
