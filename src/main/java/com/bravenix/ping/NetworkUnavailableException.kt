package com.bravenix.ping

/**
 * The connection was refused or the network could not reach the host.
 */
object NetworkUnavailableException : NetworkException()
