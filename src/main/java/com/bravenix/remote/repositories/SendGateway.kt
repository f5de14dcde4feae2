/*
 * Sends an already built message over an SMTP session.
 */
package com.bravenix.remote.repositories

import com.bravenix.remote.models.mail.Message
import com.bravenix.remote.models.smtp.Session

interface SendGateway {
    fun sendMessage(message: Message, session: Session)
}
