package com.bravenix.remote.models.smtp

import com.bravenix.remote.models.mail.Message
import javax.mail.internet.MimeMessage

/**
 * Sends one message through a JavaMail transport and closes the transport afterwards, so each
 * instance serves a single send.
 */
class Transport(
  private val transport: javax.mail.Transport
) {
  fun sendMessage(session: Session, message: Message) {
    val mimeMessage: MimeMessage = message.asMimeMessage()!!
    val allRecipients = mimeMessage.allRecipients
    // `use` closes the wrapped transport even if sending throws.
    transport.use { it.sendMessage(mimeMessage, allRecipients) }
  }
}
