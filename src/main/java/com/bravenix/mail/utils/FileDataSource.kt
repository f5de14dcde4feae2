/*
 * File-backed data source that derives its MIME type from the supplied filename rather than the
 * file's own name.
 */
package com.bravenix.mail.utils

import java.io.File
import javax.activation.FileDataSource as JafFileDataSource
import javax.activation.FileTypeMap

class FileDataSource(file: File, private val filename: String) : JafFileDataSource(file) {

    override fun getContentType(): String = FileTypeMap.getDefaultFileTypeMap().getContentType(filename)
}
