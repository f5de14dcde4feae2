/*
 * Forwards debug and error messages to Timber, which prints nothing unless a tree is planted.
 */
package com.bravenix.remote.log

import timber.log.Timber

/**
 * Module's own logger.
 */
class Log {
    fun d(message: String) {
        Timber.d(message)
    }

    fun e(throwable: Throwable?, message: String) {
        Timber.e(throwable, message)
    }
}
