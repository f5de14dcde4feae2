package com.bravenix.remote.repositories

import com.bravenix.remote.models.mail.Message
import com.bravenix.remote.models.smtp.Session

/**
 * Sends over a new SMTP connection of the session.
 */
class SmtpSendGateway : SendGateway {
    override fun sendMessage(message: Message, session: Session) {
        session.start { transport -> transport.sendMessage(session, message) }
    }
}
