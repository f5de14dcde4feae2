/*
 * Finds the stored account for an email address and hands the message, in its MIME form, to the
 * mailbox controller to be moved with the SEEN flag set.
 */
package com.bravenix.mail.protocol.imap

import com.bravenix.mail.protocol.controller.IMailBoxController
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.remote.models.mail.Message
import com.bravenix.remote.repositories.MessageGateway
import javax.mail.MessagingException
import javax.mail.Flags

class MailMessageGateway(
    private val dbAccountRepository: IDBAccountRepository,
    private val mailboxController: IMailBoxController
) : MessageGateway {
    @Throws(MessagingException::class)
    override fun moveToSent(email: String, message: Message) {
        // Throws NullPointerException when no account matches the address, and likewise below when
        // the message yields no MIME form.
        val account = dbAccountRepository.getAccountByEmail(email)!!
        mailboxController.moveMessage(
            account,
            message.asMimeMessage()!!,
            0,
            Flags.Flag.SEEN
        )
    }
}
