/*
 * Adapter that resolves messages for the send interactors. It looks up the account by sender
 * address, the folder by name, and the message by uid, in that order, through the local
 * repositories. Every method blocks the calling thread. A missing account, folder or message
 * yields "", an empty CalendarContent, or no deletion, instead of an error.
 */
package com.bravenix.mail.repositories

import com.bravenix.mail.domain.message.IMessageInteractor
import com.bravenix.mail.domain.message.ProvideMessageIntearctor
import com.bravenix.mail.model.message.FullMessage
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.repositories.MessageRepository
import io.reactivex.Maybe

/**
 * Messages of the stored accounts as the send interactors see them: by sender address and
 * folder name + uid.
 */
class MailMessageRepository(
    private val provideMessageInteractor: ProvideMessageIntearctor,
    private val folderRepository: IDBFolderRepository,
    private val accountRepository: IDBAccountRepository,
    private val messageInteractor: IMessageInteractor
) : MessageRepository {

    // 3 selects the account's drafts folder
    override fun getDraftFolderName(from: String): String =
        accountRepository.getAccountByEmailMaybe(from)
            .flatMap { folderRepository.getFolder(it.id, 3) }
            .map { it.fullName }
            .blockingGet() ?: ""

    /**
     * An empty lookup gives "".
     */
    override fun htmlContentForMessage(from: String, messageReference: MessageReference): String =
        message(from, messageReference).map { it.messageContent.textHtml }.blockingGet() ?: ""

    /**
     * An empty lookup gives a CalendarContent with an empty subject and empty content.
     */
    override fun calendarContentForMessage(from: String, messageReference: MessageReference): MessageRepository.CalendarContent =
        message(from, messageReference)
            .map { MessageRepository.CalendarContent(it.subject, it.messageContent.textCalendar) }
            .blockingGet() ?: MessageRepository.CalendarContent("", "")

    /**
     * An empty lookup completes without deleting. An error from the delete is rethrown by
     * blockingAwait.
     */
    override fun deleteMessage(from: String, messageReference: MessageReference) {
        message(from, messageReference)
            .flatMapCompletable { messageInteractor.delete(listOf(it)) }
            .blockingAwait()
    }

    /**
     * The stored message (its body fetched when missing); empty when account, folder or message is
     * not stored.
     */
    private fun message(from: String, reference: MessageReference): Maybe<FullMessage> =
        accountRepository.getAccountByEmailMaybe(from).flatMap { account ->
            folderRepository.getFolderByName(account.id, reference.folderName).flatMap { folder ->
                provideMessageInteractor.getMessage(account.id, folder.id, reference.messageUid)
            }
        }
}
