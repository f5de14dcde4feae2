/*
 * Declares two Retrofit POST calls to the OAuth2 token endpoint. Both send form-encoded fields and
 * return the parsed response as a Single.
 */
package com.bravenix.mail.google;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

interface GoogleOauthApi {
    /**
     * Form without a secret: refresh token, client id and grant type.
     */
    @POST("/oauth2/v3/token")
    @FormUrlEncoded
    Single<GoogleOauthResponse> getNewAccessToken(@Field("refresh_token") String token,
                                             @Field("client_id") String clientId,
                                             @Field("grant_type") String type);

    /**
     * Same endpoint, with an added client_secret field.
     */
    @POST("/oauth2/v3/token")
    @FormUrlEncoded
    Single<GoogleOauthResponse> getNewAccessTokenByWeb(@Field("refresh_token") String token,
                                             @Field("client_id") String clientId,
                                             @Field("client_secret") String clientSecret,
                                             @Field("grant_type") String type);
}
