/*
 * Declares the push backend requests as Retrofit POST calls. Sign-in and subscription send form
 * fields; unsubscribe sends only the token header.
 */
package com.bravenix.mail.auth.model.net;

import com.bravenix.mail.auth.model.entity.pbm.PsnAuthResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Push backend (PBM) API; paths are relative to the account's PBM URL.
 */
public interface PSNBackendManagerService {
    /**
     * Sends login and password as form fields; Gson maps the response body to PsnAuthResponse.
     */
    @FormUrlEncoded
    @POST("auth")
    Single<PsnAuthResponse> auth(@Field("login") String login, @Field("password") String password);

    @FormUrlEncoded
    @POST("subscribe")
    Completable subscribe(@Header("Authorization") String token, @Field("email") String email,
                          @Field("pushToken") String pushToken);

    /**
     * Has no body fields, so it is not form-encoded; the token travels only in the Authorization
     * header.
     */
    @POST("unsubscribe")
    Completable unsubscribe(@Header("Authorization") String token);
}
