/*
 * Picks a file in the public Downloads directory under the given name, adding a numbered suffix so
 * an existing file is never overwritten.
 */
package com.bravenix.cloudoffice.storage.model

import android.os.Environment
import java.io.File

/**
 * Creates the [File] object according to the file name in order not to overwrite the file.
 */
class DownloadFile(private val name: String) {
    /**
     * Resolved and created once, when the object is constructed.
     */
    private val downloadDirectory: File = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .apply { mkdir() }

    /**
     * Recomputed on every read, so the result reflects which files exist at that moment.
     */
    val file: File
        get() {
            var file = File(downloadDirectory, name)

            var lastDotPosition = name.lastIndexOf(".")

            val rawName: String
            // Splits on the last dot: "a.tar.gz" gives rawName "a.tar" and ext ".gz"; a name
            // without a dot keeps the whole name and an empty extension.
            val ext = if (lastDotPosition >= 0) {
                rawName = name.substringBeforeLast(".")
                "." + name.substringAfterLast(".")
            } else {
                rawName = name
                ""
            }

            var index = 0
            // If "report.pdf" exists, this tries "report (1).pdf", then "report (2).pdf", and so
            // on until a free name is found.
            while (file.exists()) {
                index++
                val completeName = if (index < 1) name else "$rawName ($index)$ext"
                file = File(downloadDirectory, completeName)
            }

            return file
        }
}
