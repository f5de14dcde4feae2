/*
 * Finds a CalDAV endpoint by sending GET to the host's /.well-known/caldav path over HTTPS with
 * redirects turned off. If the server answers with a redirect, its Location header is returned.
 * Any other response yields an empty string.
 */
package com.bravenix.calendar.remote.discover.wellknown

import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class WellKnownImpl : WellKnown {

    private val PROTO = "https://"
    private val WELLKNOWN_PATH = "/.well-known/caldav"

    override fun parseWellKnown(url: String): String {
        // redirects are not followed so that the Location header can be read
        val client = OkHttpClient.Builder()
            .followRedirects(false)
            .connectTimeout(5, TimeUnit.SECONDS)
            .followSslRedirects(false)
            .build()
        
        val request = Request.Builder()
            .url("$PROTO$url$WELLKNOWN_PATH")
            .method("GET", null)
            .build()

        // use closes the response even when the method returns from inside the block.
        client.newCall(request).execute().use { response ->
        if (response.isRedirect)
            // A redirect without a Location header also gives an empty string.
            return response.header("Location") ?: ""
        else
            if (!response.isSuccessful)
                System.out.println("$response")
        }

        return ""
    }

}
