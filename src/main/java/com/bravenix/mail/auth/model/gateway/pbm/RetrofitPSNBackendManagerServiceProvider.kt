/*
 * Builds a Retrofit client for the push backend API with Gson conversion and RxJava2 call
 * adapters, over an OkHttp client set up for the given security type.
 */
package com.bravenix.mail.auth.model.gateway.pbm

import com.bravenix.mail.auth.model.entity.SecurityType
import com.bravenix.mail.auth.model.net.PSNBackendManagerService
import com.bravenix.newmail.utils.OkHttpClientProvider
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitPSNBackendManagerServiceProvider(
    private val clientProvider: OkHttpClientProvider
) : PSNBackendManagerServiceProvider {

    /**
     * A new OkHttp client and Retrofit instance are made on every call. The slash is added because
     * a relative path such as "auth" would otherwise replace the endpoint's last segment. An
     * endpoint ending in "/pbm" becomes ".../pbm/", so "auth" resolves to ".../pbm/auth".
     */
    override fun provideService(endpoint: String, securityType: SecurityType): PSNBackendManagerService =
        Retrofit.Builder()
            .baseUrl(if (endpoint.endsWith("/")) endpoint else "$endpoint/")
            .client(clientProvider.createOkHttpClientBuilder(securityType).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(PSNBackendManagerService::class.java)
}
