package com.bravenix.calendar.remote.discover.wellknown

import i.c0
import i.z
import java.util.concurrent.TimeUnit

class WellKnownImpl : WellKnown {

    private val PROTO = "https://"
    private val WELLKNOWN_PATH = "/.well-known/caldav"

    override fun parseWellKnown(url: String): String {
        // redirects are not followed so that the Location header can be read
        val client = z.b()
            .a(false)
            .a(5, TimeUnit.SECONDS)
            .c(false)
            .a()
        
        val request = c0.a()
            .b("$PROTO$url$WELLKNOWN_PATH")
            .a("GET", null)
            .a()

        val response = client.a(request).execute()
        // Any response other than this one gives callers an empty result instead of an exception.
        if (response.A())
            return response.e("Location") ?: ""
        else
            if (!response.B())
                System.out.println("$response")

        return ""
    }

}
