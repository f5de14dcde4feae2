/*
 * Reads a MIME part's headers once, at construction, into values describing one body section. The
 * Content-Type header is split into a map holding the bare lower-cased type under the content-type
 * key plus each named parameter. The contentType and charset properties are then read from that
 * map, and missing headers become empty strings.
 */
package com.bravenix.mail.protocol.repo.entities.message

import android.text.TextUtils
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimePart
import java.util.HashMap

const val CONTENT_TYPE = "content-type"
const val CHARSET = "charset"
const val UTF_8 = "utf-8"

class BodyStructure(
    mimePart: MimePart,
    val section: String
) {
    companion object {
        /**
         * Placeholders built from a blank part; the attachment variant differs only by reporting
         * an attachment disposition.
         */
        val EMPTY = BodyStructure(MimeBodyPart(), "1")
        val EMPTY_ATTACHMENT = BodyStructure(object : MimeBodyPart() {
            override fun getDisposition() = "attachment"
        }, "1")
    }

    val contentTypeMap = mimePart.contentType.getContentTypeMap()
    val transferEncoding = mimePart.encoding ?: ""
    val name = mimePart.fileName ?: ""
    val size = mimePart.size
    val lines = mimePart.lineCount
    val disposition = mimePart.disposition ?: ""
    // Content-ID without its surrounding angle brackets
    val contentId = mimePart.contentID?.removePrefix("<")?.removeSuffix(">") ?: ""
    val contentMD5 = mimePart.contentMD5 ?: ""
    /**
     * These two are initialised through getters that read contentTypeMap, so they must stay
     * declared after it.
     */
    val contentType = mime
    val charset = charsetString

    private fun getContentTypeValueByName(name: String): String = contentTypeMap[name] ?: ""

    private val charsetString: String
        get() {
            val charset: String? = getContentTypeValueByName(CHARSET)
            // Falls back to utf-8 when the charset parameter is absent or empty.
            return if (charset.isNullOrEmpty()) UTF_8 else charset
        }

    private val mime: String
        get() = getContentTypeValueByName(CONTENT_TYPE)

    // Splits a Content-Type header into the lower-cased MIME type and its parameters
    private fun String.getContentTypeMap(): Map<String, String> {
        val map = HashMap<String, String>()
        val contentType = if (!TextUtils.isEmpty(this)) lowercase() else ""
        val indexOfPamRank = contentType.indexOf(';')
        val rawValue = if (indexOfPamRank > -1) contentType.substring(0, indexOfPamRank) else contentType
        // Parameters are cut from the original header, so values keep their case while names are
        // lower-cased below; Text/HTML; Charset="UTF-8" gives content-type=text/html and
        // charset=UTF-8.
        val rawPams = if (indexOfPamRank > -1) substring(indexOfPamRank + 1) else ""
        map[CONTENT_TYPE] = rawValue

        if (rawPams.isNotEmpty()) {
            for (pamRaw in rawPams.split(";")) {
                // A limit of two keeps later equals signs inside the value.
                val pam = pamRaw.split("=", limit = 2)
                if (pam.size < 2) continue
                map[pam[0].lowercase().trim()] = pam[1].trim().removeSurrounding("\"")
            }
        }

        return map
    }

}
