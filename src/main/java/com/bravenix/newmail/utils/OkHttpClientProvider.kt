package com.bravenix.newmail.utils

import com.bravenix.mail.auth.model.entity.SecurityType
import okhttp3.OkHttpClient

/**
 * Builders of the HTTP clients that talk to autoconfig and the push backend; a provider may add
 * its own TLS set-up per security type. EMPTY gives plain builders.
 */
interface OkHttpClientProvider {
    fun createOkHttpClientBuilder(): OkHttpClient.Builder

    fun createOkHttpClientBuilder(securityType: SecurityType): OkHttpClient.Builder

    object EMPTY : OkHttpClientProvider {
        override fun createOkHttpClientBuilder() = OkHttpClient.Builder()

        override fun createOkHttpClientBuilder(securityType: SecurityType) = OkHttpClient.Builder()
    }
}
