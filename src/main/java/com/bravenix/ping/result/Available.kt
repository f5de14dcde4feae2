package com.bravenix.ping.result

/**
 * The host accepted a connection.
 */
object Available : InternetResult()
