/*
 * Wraps a MIME type and, when it is the generic octet-stream type, tries to derive a more specific
 * one from the URI's extension. toString yields the derived type if it is non-blank, otherwise the
 * type as given.
 */
package com.bravenix.cloudoffice.storage.attachments

import android.webkit.MimeTypeMap

private const val APPLICATION_OCTET_STREAM = "application/octet-stream"

private const val XODT = "xodt"
private const val XOTT = "xott"
private const val XOTS = "xots"
private const val XODS = "xods"

private const val COLLABIO_DOC_TEXT = "application/vnd.collabio.xodocuments.document"
private const val COLLABIO_DOC_TEXT_TEMP = "application/vnd.collabio.xodocuments.document-template"
private const val COLLABIO_DOC_SPREADSHEET = "application/vnd.collabio.xodocuments.spreadsheet"
private const val COLLABIO_DOC_SPREADSHEET_TEMP =
    "application/vnd.collabio.xodocuments.spreadsheet-template"

class Mime(
    uri: String,
    val mimeType: String
) {

    private var realMime = mimeType

    init {
        if (realMime == APPLICATION_OCTET_STREAM) {
            realMime = tryToGetMimeFromExtension(uri)
        }
    }

    private fun isCollabioDoc(url: String): Boolean {
        return url.endsWith(XODT, true)
                || url.endsWith(XODS, true)
                || url.endsWith(XOTT, true)
                || url.endsWith(XOTS, true)
    }

    /**
     * The platform map is asked first. Only if it has no entry is the text after the last dot
     * checked against the four xo* extensions: "report.xodt" gives the document type, and anything
     * else gives an empty string.
     */
    private fun tryToGetMimeFromExtension(url: String): String {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)

        val mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

        return mimeTypeFromExtension ?: run {
            val realExtension = url.substringAfterLast(".")
            if (isCollabioDoc(realExtension)) {
                getMimeType(realExtension)
            } else {
                ""
            }
        }
    }

    override fun toString(): String {
        // An empty derived type, such as one from an unrecognised extension, falls back to the
        // original octet-stream value.
        return if (realMime.isNotBlank()) realMime else mimeType
    }

    private fun getMimeType(extension: String): String {
        return when (extension) {
            XODT -> COLLABIO_DOC_TEXT
            XOTS -> COLLABIO_DOC_SPREADSHEET_TEMP
            XODS -> COLLABIO_DOC_SPREADSHEET
            XOTT -> COLLABIO_DOC_TEXT_TEMP
            else -> ""
        }
    }
}
