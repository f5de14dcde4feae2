package com.bravenix.mail.auth.model.net;

import com.bravenix.mail.auth.model.entity.autoconfig.AutoConfigResponse;

import f.b.u;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AutoConfigService {
    @FormUrlEncoded
    @POST("/")
    u<AutoConfigResponse> getAutoConfigParameters(
            @Field("login") String login,
            @Field("password") String password);
}
