package com.bravenix.mail.google;

import com.google.gson.annotations.SerializedName;

/**
 * Body of Google's token endpoint answer.
 */
class GoogleOauthResponse {

    @SerializedName("access_token")
    private String accessToken;

    String getAccessToken() {
        return accessToken;
    }
}
