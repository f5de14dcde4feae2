package com.bravenix.mail.repositories.connection

import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.repositories.message.IDBMessageRepository
import com.bravenix.remote.models.imap.Flag
import com.bravenix.remote.models.imap.ImapConnectionRepository
import com.bravenix.remote.models.imap.ImapFolderConnection
import com.bravenix.remote.models.imap.ImapMessage
import com.bravenix.remote.models.mail.Message
import com.bravenix.remote.models.smtp.Credential
import javax.mail.Flags

class MailImapConnectionRepository(
        internal val connectionRepository: IConnectionRepository,
        private val accountRepository: IDBAccountRepository,
        internal val folderRepository: IDBFolderRepository,
        internal val messageRepository: IDBMessageRepository
) : ImapConnectionRepository {

    /**
     * If no account matches the login, the Maybe is empty and flatMapSingle fails, so blockingGet
     * throws instead of returning null. Otherwise the folder connection is wrapped with the
     * account's email and the folder name.
     */
    override fun provideConnection(credential: Credential, folderName: String): ImapFolderConnection = accountRepository
            .getAccountByEmailMaybe(credential.login)
            .flatMapSingle { account ->
                connectionRepository.getConnection(
                        account,
                        folderName,
                        2
                ).map { MailImapFolderConnection(account.email, folderName, it) }
                        .cast(ImapFolderConnection::class.java)
            }
            .blockingGet()

    private inner class MailImapFolderConnection(
            private val email: String,
            private val folderName: String,
            private val connection: CoreFolder
    ) : ImapFolderConnection {

        // Sends a one-element list and returns the first value appendMsg gives back; an empty
        // result would make first() throw.
        override fun appendMessage(message: Message): Long = connection.appendMsg(listOf(message.asMimeMessage()))
                .first()

        override fun expunge() {
            connection.expunge()
        }

        // When the folder has no message for this UID, the returned object acts on the locally
        // stored copy, found by email, folder name and UID.
        override fun getMessage(uid: Long): ImapMessage = connection.getMsgByUid(uid)
                ?.let { msgConnection -> MailImapMessageConnection(msgConnection) }
                ?: LocalImapMessageConnection(email, folderName, uid)
    }

    /**
     * Reaches the server through no connection; it only resolves account, folder and message in
     * the local database.
     */
    private inner class LocalImapMessageConnection(
            private val email: String,
            private val folderName: String,
            private val uid: Long
    ) : ImapMessage {

        override fun setFlag(flag: Flag, isSet: Boolean) {
            // Only setting DELETED has an effect here; other flags and clearing DELETED are ignored.
            if (flag == Flag.DELETED && isSet) {
                // Blocks until the account, folder and message lookups and the delete have
                // finished, and rethrows any error they raise.
                accountRepository.getAccountByEmailMaybe(email)
                        .flatMapCompletable { account ->
                            folderRepository.getFolderByName(account.id, folderName)
                                    .flatMapCompletable { folder ->
                                        messageRepository.getMessage(folder.id, uid)
                                                .flatMapCompletable { message ->
                                                    messageRepository.delete(message)
                                                }
                                    }
                        }
                        .blockingAwait()
            }
        }
    }

    private class MailImapMessageConnection(
            private val connection: CoreMessage
    ) : ImapMessage {

        /**
         * The when must cover every Flag value to compile, so adding a Flag needs a branch here.
         */
        private fun Flag.asJavaxMailFlag() = when(this) {
            Flag.DELETED -> Flags.Flag.DELETED
            Flag.DRAFT -> Flags.Flag.DRAFT
            Flag.SEEN -> Flags.Flag.SEEN
        }

        /**
         * The flag is mapped to its javax.mail counterpart and passed to the server message
         * unchanged, for both setting and clearing.
         */
        override fun setFlag(flag: Flag, isSet: Boolean) {
            connection.setFlag(flag.asJavaxMailFlag(), isSet)
        }
    }
}
