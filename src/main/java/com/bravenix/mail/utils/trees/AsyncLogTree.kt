package com.bravenix.mail.utils.trees

import com.bravenix.mail.utils.trees.handler.AsyncLoggingHandlerThread
import timber.log.Timber

/**
 * Timber tree that hands every line to logTree on a background thread, so logging never writes
 * files on the caller's thread.
 */
class AsyncLogTree(logTree: DebugLogTree) : Timber.Tree() {

    private val handlerThread = AsyncLoggingHandlerThread(logTree).apply { start() }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        handlerThread.appendLog(priority, tag, message)
    }
}
