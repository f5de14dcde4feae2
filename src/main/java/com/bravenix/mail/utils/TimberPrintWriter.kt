package com.bravenix.mail.utils

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import m.a.a

/**
 * PrintStream that forwards LDAP trace lines to Timber
 */
class TimberPrintWriter : PrintStream(ByteArrayOutputStream()) {

    override fun println(x: String?) {
        // Null lines throw; only lines containing "trace" are passed on, others are dropped.
        x!!

        val isError = x.contains("trace")
        if (isError) {
            a.a("LDAP")
            a.a(x)
        }
    }
}
