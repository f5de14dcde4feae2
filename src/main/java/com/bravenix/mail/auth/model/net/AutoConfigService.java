/*
 * Retrofit interface that POSTs the login and password as form fields to the root path of the base
 * URL and decodes the reply into an AutoConfigResponse.
 */
package com.bravenix.mail.auth.model.net;

import com.bravenix.mail.auth.model.entity.autoconfig.AutoConfigResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AutoConfigService {
    @FormUrlEncoded
    @POST("/")
    Observable<AutoConfigResponse> getAutoConfigParameters(
            @Field("login") String login,
            @Field("password") String password);
}
