package com.bravenix.mail.utils

import java.io.File
import javax.activation.i_2
import javax.activation.j_2

class FileDataSource(file: File, private val filename: String) : i_2(file) {

    /**
     * Type comes from the given filename, not the file's own name.
     */
    override fun getContentType(): String = j_2.a().a(filename)
}
