/*
 * Appends each Timber log call as one timestamped line to a text file named by the day's date
 * inside a "logs" cache directory. The file is chosen once when the tree is built and is only
 * chosen again if it no longer exists. Each call opens, appends to and closes the file, and any
 * write error goes to Logcat instead. logDebug feeds the same path.
 */
package com.bravenix.mail.utils.trees

import android.util.Log
import com.bravenix.cloudoffice.storage.android.AndroidFileCacheDirFactory
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class FileLoggingTree(private val logCacheDirFactory: AndroidFileCacheDirFactory) : Timber.DebugTree(),
    DebugLogTree {

    private val LOG_TAG = FileLoggingTree::class.java.simpleName
    private val LOG_CACHE_FILE_NAME = File.separator + "logs"
    private val LOG_FILE_NAME_FORMAT = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    private val LOG_MESSAGE_TIME_STAMP_FORMAT =
        SimpleDateFormat("dd-MM/HH:mm:ss:SSS", Locale.getDefault())

    private var logFile: File = generateFile()

    private fun generateFile(): File {
        val fileName = LOG_FILE_NAME_FORMAT.format(Date()) + ".txt"
        // Builds the directory from the factory and creates it, with any missing parents, if it is
        // absent.
        val logDir = logCacheDirFactory.cache(LOG_CACHE_FILE_NAME).cacheFile()
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        return File(logDir, fileName)
    }

    override fun createStackElementTag(element: StackTraceElement): String? {
        return super.createStackElementTag(element) + " - " + element.lineNumber
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        try {
            val timeStamp = LOG_MESSAGE_TIME_STAMP_FORMAT.format((Date()))
            // Picks a new file if the current one was deleted, named with today's date at that
            // moment.
            if (!logFile.exists()) logFile = generateFile()
            // The true flag opens in append mode, so earlier lines stay, and use closes the writer
            // even when a write throws.
            FileWriter(logFile, true).use { stream ->
                stream.append(timeStamp).append(": ").append(tag).append(" - ").append(message)
                    .append("\n\t")
                stream.flush()
            }
        } catch (e: Exception) {
            Log.e(LOG_TAG, "Error while logging into file : $e")
        }
    }

    override fun logDebug(priority: Int, tag: String, message: String) {
        log(priority, tag, message, null)
    }
}
