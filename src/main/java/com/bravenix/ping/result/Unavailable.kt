package com.bravenix.ping.result

/**
 * The host could not be reached; [cause] tells why.
 */
data class Unavailable(val cause: Throwable) : InternetResult()
