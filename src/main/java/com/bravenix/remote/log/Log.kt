package com.bravenix.remote.log

import m.a.a

/**
 * Module's own logger.
 */
class Log {
    fun d(message: String) {
        a.a(message)
    }

    /**
     * throwable may be null when only a message is logged.
     */
    fun e(throwable: Throwable?, message: String) {
        a.b(throwable, message)
    }
}
