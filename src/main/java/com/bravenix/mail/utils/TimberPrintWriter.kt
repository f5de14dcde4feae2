package com.bravenix.mail.utils

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import timber.log.Timber

/**
 * PrintStream that forwards LDAP trace lines to Timber
 */
class TimberPrintWriter : PrintStream(ByteArrayOutputStream()) {

    override fun println(x: String?) {
        // Null lines throw; only lines containing "trace" are passed on, others are dropped.
        x!!

        val isError = x.contains("trace")
        if (isError) {
            Timber.tag("LDAP")
            Timber.d(x)
        }
    }
}
