/*
 * Wraps a JavaMail MimeBodyPart whose body comes from a Data value through a MimeDataSource
 * handler. Construction adds a Content-Type header from the data, and a Content-Description header
 * only when the description is non-empty. It then caches the part's resulting content type.
 * fileName, contentId and disposition read and write the wrapped part's headers and return an
 * empty string when a header is absent.
 */
package com.bravenix.remote.models.mail

import com.bravenix.remote.models.io.Data
import com.bravenix.remote.models.io.MimeDataSource
import java.io.InputStream
import javax.activation.DataHandler
import javax.mail.internet.MimeBodyPart

open class Part {
    private val mimeBodyPart: MimeBodyPart
    val contentType: String

    constructor(data: Data) : this(null, data)

    constructor(content: InputStream?, data: Data) {
        // A given stream is parsed by MimeBodyPart for headers and body; the data handler set next
        // replaces that body.
        mimeBodyPart = if (content != null) MimeBodyPart(content) else MimeBodyPart()
        mimeBodyPart.apply {
            val dataHandler = DataHandler(MimeDataSource((data)))
            setDataHandler(dataHandler)
            addHeader(CONTENT_TYPE_HEADER, data.contentType)
            if (data.contentDescription.isNotEmpty()) {
                addHeader(CONTENT_DESCRIPTION_HEADER, data.contentDescription)
            }
        }
        // Read once here, so later applyHeader or setContent calls leave this value as it was.
        contentType = mimeBodyPart.contentType
    }

    constructor() : this(Data.EMPTY)

    var fileName: String
        get() = mimeBodyPart.fileName ?: ""
        set(value) {
            mimeBodyPart.fileName = value
        }

    var contentId: String
        get() = mimeBodyPart.contentID ?: ""
        set(value) {
            mimeBodyPart.contentID = value
        }

    var disposition: String
        get() = mimeBodyPart.disposition ?: ""
        set(value) {
            mimeBodyPart.disposition = value
        }

    fun applyHeader(key: String, value: String) = mimeBodyPart.addHeader(key, value)

    fun asMimeBodyPart() = mimeBodyPart

    /**
     * Swaps the body for the multipart's MimeMultipart; the cached contentType is not refreshed.
     */
    fun setContent(multipart: Multipart) {
        mimeBodyPart.setContent(multipart.asMimeMultipart())
    }
}
