/*
 * Holds the result of a completed sign-in: address, access token, refresh token and access-token
 * expiry. All four are set once through the constructor and are read only through getters.
 */
package com.bravenix.mail.bus.events.auth;

public class GmailAuthCompletedEvent {

    private String accessToken;
    private Long accessTokenExpirationTime;
    private String email;
    private String refreshToken;

    /**
     * Takes its arguments in the order email, access token, refresh token, expiry, which is not
     * the field order. The expiry is a boxed Long and may be null.
     */
    public GmailAuthCompletedEvent(String email,
                                   String accessToken,
                                   String refreshToken,
                                   Long accessTokenExpirationTime) {
        this.email = email;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.accessTokenExpirationTime = accessTokenExpirationTime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Long getAccessTokenExpirationTime() {
        return accessTokenExpirationTime;
    }

    public String getEmail() {
        return email;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
