/*
 * Sealed base, so its subtypes must be declared in this package and module.
 */
package com.bravenix.ping

sealed class NetworkException : Exception()
