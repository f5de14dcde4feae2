package com.bravenix.ping

/**
 * The host did not answer within the probe's time limit.
 */
object TimeoutNetworkException : NetworkException()
