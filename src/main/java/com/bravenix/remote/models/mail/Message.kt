/*
 * Wraps a JavaMail MimeMessage together with the subject, sender and recipient lists it was built
 * from. Only the Session constructor creates the MimeMessage and fills in its subject, From and
 * TO/CC/BCC headers. The other constructor leaves it null, so contentStream and both setContent
 * overloads need the Session form or they throw on the !! check. The body is set either as a
 * Multipart, which is also kept for content(), or as a single Data body with a disposition. Both
 * setters call saveChanges before the message is serialized.
 */
package com.bravenix.remote.models.mail

import com.bravenix.remote.models.io.Data
import com.bravenix.remote.models.io.MimeDataSource
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import javax.activation.DataHandler
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import javax.mail.Message as JavaMailMessage

class Message {
    private val subject: String
    private val from: String
    private val cc: List<String>
    private val bcc: List<String>
    private val to: List<String>
    private var mimeMessage: MimeMessage? = null
    private var multipart: Multipart = Multipart()

    constructor(subject: String, from: String, to: List<String>, cc: List<String>, bcc: List<String>) {
        this.subject = subject
        this.from = from
        this.cc = cc
        this.bcc = bcc
        this.to = to
    }

    constructor(
        session: Session, subject: String, from: String, to: List<String>, cc: List<String>, bcc: List<String>)
            : this(subject, from, to, cc, bcc) {
        mimeMessage = MimeMessage(session).apply {
            setSubject(subject)
            setFrom(InternetAddress(from))
            // Each list becomes one comma-joined string, which setRecipients parses back into an
            // address list.
            setRecipients(JavaMailMessage.RecipientType.TO, to.joinToString(","))
            setRecipients(JavaMailMessage.RecipientType.CC, cc.joinToString(","))
            setRecipients(JavaMailMessage.RecipientType.BCC, bcc.joinToString(","))
        }
    }

    fun contentStream(): InputStream = with(ByteArrayOutputStream()) {
        // A null ignore list writes every header and the body into memory, and those bytes are
        // returned as a new stream.
        mimeMessage!!.writeTo(this, null)
        ByteArrayInputStream(toByteArray())
    }

    fun setContent(multipart: Multipart) = with(mimeMessage!!) {
        setContent(multipart.asMimeMultipart())
        this@Message.multipart = multipart
        saveChanges()
    }

    /**
     * This path leaves the stored multipart untouched, so content() still returns whatever was set
     * before.
     */
    fun setContent(data: Data, disposition: String) {
        val bodyDataHandler = DataHandler(MimeDataSource(data))
        mimeMessage!!.apply {
            setDataHandler(bodyDataHandler)
            setDisposition(disposition)
            saveChanges()
        }
    }

    fun asMimeMessage() = mimeMessage

    fun content() = multipart
}
