/*
 * Lists cached log files as content URIs with their sizes, and exports all of them as one zip.
 * logs() chains the steps on a Single: ensure the export folder exists, prepare the combined text
 * file, append every log to it, zip it, and wrap the zip as a LogFile. The Single is cold, so each
 * subscription repeats the work and overwrites the previous export. URIs come from FileProvider
 * with a fixed authority.
 */
package com.bravenix.newmail.repositories.files

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import com.bravenix.cloudoffice.storage.android.AndroidFileCacheDirFactory

import io.reactivex.Single

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

const val CACHED_LOGS_EXPORTED_DIR = "logs-exported/"
const val CACHED_LOGS_DIR = "logs/"
const val COMBINED_LOGS_FILE_NAME = "combined-logs.txt"
const val COMBINED_ZIP_LOGS_FILE_NAME = "combined-logs.zip"

class CachedLogsRepository(val context: Context) : LogsRepository {

    private val cacheDirFactory = AndroidFileCacheDirFactory(context)

    /**
     * A missing logs folder gives an empty list. Otherwise each file is paired with its length in
     * bytes, in listFiles order.
     */
    override fun getAllLogs(): List<Pair<Uri, Long>> {
        val logsFolder = cacheDirFactory
            .cache(LOGS_FOLDER)
            .cacheFile()
        if (!logsFolder.exists()) {
            return emptyList()
        }
        return logsFolder
            .listFiles()
            .map { file -> FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file) to file.length() }
    }

    /**
     * Every step runs on the subscribing thread unless the caller picks a scheduler. An exception
     * thrown by any step ends the Single with an error.
     */
    override fun logs(): Single<LogsRepository.LogFile> {
        return Single
            .fromCallable { createCacheDir() }
            .map { createLogsFile(it) }
            .doOnSuccess { combineLogs(it) }
            .map { zipLogs(it) }
            .map { zipFile -> LogFileImpl(zipFile, context) }
    }

    /**
     * mkdir creates only the last folder, not missing parents.
     */
    private fun createCacheDir(): File {
        return cacheDirFactory
            .cache(LOGS_EXPORTED_FOLDER)
            .cacheFile()
            .apply {
                if (!exists()) {
                    mkdir()
                }
            }
    }

    /**
     * An existing file is replaced by an empty one. The FileOutputStream in combineLogs truncates
     * it anyway.
     */
    private fun createLogsFile(cacheDir: File): File {
        return File(cacheDir, COMBINED_LOGS_FILE_NAME).apply {
            if (exists()) {
                delete()
                createNewFile()
            }
        }
    }

    /**
     * Logs are appended back to back in getAllLogs order. A URI for which the resolver returns no
     * stream is skipped.
     */
    private fun combineLogs(combinedLogsFile: File) {
        val cr = context.contentResolver
        FileOutputStream(combinedLogsFile).use { outputStream ->
            getAllLogs()
                .map { it.first }
                .forEach { uri ->
                    cr.openInputStream(uri)?.use { inputLogStream ->
                        inputLogStream.copyTo(outputStream)
                    }
                }
        }
    }

    /**
     * The zip sits beside the combined text file, and any earlier zip is deleted first.
     */
    private fun prepareZipFile(combinedLogsFile: File): File {
        return File(combinedLogsFile.parent, COMBINED_LOGS_ZIP_FILE_NAME)
            .apply {
                if (exists()) {
                    delete()
                }
                createNewFile()
            }
    }

    /**
     * The zip holds one entry named combined-logs.txt. Closing the ZipOutputStream at the end of
     * use writes the zip's central directory, so the file is complete only after that block.
     */
    private fun zipLogs(combinedLogsFile: File): File {
        val zipFile = prepareZipFile(combinedLogsFile)
        FileInputStream(combinedLogsFile).use { logsInputStream ->
            ZipOutputStream(FileOutputStream(zipFile)).use { zipOutputStream ->
                zipOutputStream.putNextEntry(ZipEntry(COMBINED_LOGS_FILE_NAME))
                logsInputStream.copyTo(zipOutputStream)
            }
        }
        return zipFile
    }

    /**
     * size and uri read the file on each call, so they reflect the zip as it currently is on disk.
     */
    private class LogFileImpl(private val file: File, private val context: Context) : LogsRepository.LogFile {

        override fun name(): String = file.name

        override fun size(): Long = file.length()

        override fun uri(): Uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file)

    }

    companion object {
        private const val FILE_PROVIDER_AUTHORITY = "com.bravenix.mail.files"
        private const val LOGS_FOLDER = "logs/"
        private const val LOGS_EXPORTED_FOLDER = "logs-exported/"
        private const val COMBINED_LOGS_FILE_NAME = "combined-logs.txt"
        private const val COMBINED_LOGS_ZIP_FILE_NAME = "combined-logs.zip"
    }
}
