/*
 * Moves log writes off the calling thread. appendLog packs the priority, tag and message into a
 * Bundle, and posts it as a Message to a Handler bound to this thread's Looper. The Handler
 * callback unpacks it and passes it to logTree.logDebug on this thread, in the order the messages
 * were posted. The handler exists only after onLooperPrepared, so appendLog calls made before the
 * thread is started and its looper is ready are dropped.
 */
package com.bravenix.mail.utils.trees.handler

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.bravenix.mail.utils.trees.DebugLogTree

private const val APPEND_LOG = 0
private const val PRIORITY_KEY = "priority"
private const val TAG_KEY = "tag"
private const val MESSAGE_KEY = "message"

class AsyncLoggingHandlerThread(
    private val logTree: DebugLogTree,
    handlerName: String = "AsyncFileLogger"
) : HandlerThread(handlerName) {

    /**
     * Stays null until onLooperPrepared runs on this thread. Other threads read it in appendLog.
     */
    private var handler: Handler? = null

    private fun append(priority: Int, tag: String, message: String) {
        logTree.logDebug(priority, tag, message)
    }

    private fun obtainMessageWithBundle(
        handler: Handler,
        what: Int,
        bundle: Bundle
    ): Message {
        // obtainMessage reuses a pooled Message whose target is already this handler, which
        // sendToTarget relies on.
        val message = handler.obtainMessage()
        message.data = bundle
        message.what = what
        return message
    }

    fun appendLog(priority: Int, tag: String?, message: String) {
        handler?.let {
            val bundle = Bundle()
            bundle.putInt(PRIORITY_KEY, priority)
            bundle.putString(TAG_KEY, tag)
            bundle.putString(MESSAGE_KEY, message)

            val handlerMessage = obtainMessageWithBundle(it, APPEND_LOG, bundle)
            handlerMessage.sendToTarget()
        }
    }

    override fun onLooperPrepared() {
        super.onLooperPrepared()
        handler = Handler(looper, Handler.Callback { msg ->
            if (msg.what == APPEND_LOG) {
                val bundle = msg.data
                val priority = bundle.getInt(PRIORITY_KEY, 0)
                // The "" default also covers a tag posted as null, so append always gets a
                // non-null String.
                val tag = bundle.getString(TAG_KEY, "")
                val message = bundle.getString(MESSAGE_KEY, "")
                append(priority, tag, message)
            }
            // Returning true marks every message as handled, including ones whose what is not
            // APPEND_LOG.
            return@Callback true
        })
    }
}
