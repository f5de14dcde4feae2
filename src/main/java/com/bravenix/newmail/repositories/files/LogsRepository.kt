package com.bravenix.newmail.repositories.files

import android.net.Uri
import io.reactivex.Single

/**
 * The app's log files, and one file that bundles them for sending.
 */
interface LogsRepository {

    fun getAllLogs(): List<Pair<Uri, Long>>

    fun logs(): Single<LogFile>

    interface LogFile {
        fun name(): String

        fun size(): Long

        fun uri(): Uri
    }
}
