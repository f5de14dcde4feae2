package com.bravenix.calendar.remote.connection

import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers an authentication challenge once with Basic credentials; a second 401 is given up.
 */
class CredentialsAuthenticator(private val username: String, private val password: String) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.request().header("Authorization") != null) return null
        return response.request().newBuilder()
            .header("Authorization", Credentials.basic(username, password))
            .build()
    }
}
