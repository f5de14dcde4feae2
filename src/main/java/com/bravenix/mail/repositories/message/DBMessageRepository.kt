/*
 * Serves stored mail messages, their contacts and their outgoing-message parent links as RxJava
 * streams, on top of three DAOs and the account and folder repositories. Read paths load message
 * rows, cast them to FullMessage or ShortMessage and then fill contact lists through setContacts
 * or setShortContacts. Those helpers subscribe to one contact query per role and assign each
 * result onto the message object from the subscribe callback. Outbox lookups first find the
 * account's folder of type 5 and then query by that folder id. Writes convert domain objects to
 * DbMessage or DbShortMessage first; some run only when the returned Completable is subscribed,
 * the rest run at once on the caller's thread.
 */
package com.bravenix.mail.repositories.message

import com.bravenix.mail.data.db.DateTypeConverter
import com.bravenix.mail.data.db.message.dao.MessageContactJoinDao
import com.bravenix.mail.data.db.message.dao.MessageDao
import com.bravenix.mail.data.db.message.dao.OutgoingMessageParentDao
import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.folder.Folder
import com.bravenix.mail.model.message.DbMessage
import com.bravenix.mail.model.message.DbShortMessage
import com.bravenix.mail.model.message.FullMessage
import com.bravenix.mail.model.message.MessageContactJoin
import com.bravenix.mail.model.message.ShortMessage
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.remote.models.OutgoingMessageParent
import com.bravenix.remote.models.MessageReference
import com.bravenix.mail.model.message.DbOutgoingMessageParent
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Largest number of ids sent to one getMessagesById query; getMessagesByIdTransaction splits
 * longer lists into chunks of this size.
 */
internal const val MAX_SQL_CHUNK_SIZE = 999

/**
 * Declared open with a protected account repository, so subclasses can build on the same DAOs and
 * repositories.
 */
open class DBMessageRepository(private val messageDao: MessageDao,
                          private val messageContactJoinDao: MessageContactJoinDao,
                          protected val dbAccountRepository: IDBAccountRepository,
                          private val dbFolderRepository: IDBFolderRepository,
                          private val outgoingMessageParentDao: OutgoingMessageParentDao) : IDBMessageRepository {


    /**
     * Lists shorter than the chunk size, including an empty list, go to the DAO in one call.
     * Longer lists are split, one query per chunk, and the results are merged into one list.
     * Example: 2500 ids give 3 chunks, [0,999), [999,1998) and [1998,2500). Chunk results are
     * appended as each Single emits, so the combined order is not guaranteed to follow the input
     * chunks.
     */
    private fun getMessagesByIdTransaction(ids: List<Long>): Single<List<DbMessage>> {
        // large id lists are requested in chunks to stay within the db query limits
        if (ids.size < MAX_SQL_CHUNK_SIZE) return messageDao.getMessagesById(ids)

        // otherwise request them separately
        // all chunk requests
        val parts = mutableListOf<Single<List<DbMessage>>>()

        // Ceiling division: 2500 / 999 = 2, and the remainder 502 adds one more part.
        val partsCount = ids.size / MAX_SQL_CHUNK_SIZE + if (ids.size % MAX_SQL_CHUNK_SIZE > 0) 1 else 0
        for (index in 0 until partsCount) {

            // make certain it does not exceed the bounds of the array
            var endIndex = (index + 1) * MAX_SQL_CHUNK_SIZE
            // Only the last chunk can run past the end; here it is clamped to the list size.
            if (endIndex > ids.size) endIndex = ids.size

            // subList is a view of ids, so the list must not change while the queries are built.
            val idList = ids.subList(index * MAX_SQL_CHUNK_SIZE, endIndex)
            parts.add(messageDao.getMessagesById(idList))
        }

        // collectInto needs a concrete mutable container, so the declared List is cast back to the
        // ArrayList passed in.
        return Single.merge(parts)
                .collectInto<List<DbMessage>>(ArrayList<DbMessage>()) { messages, partMessages ->
                    (messages as ArrayList<DbMessage>).addAll(partMessages)
                }
    }

    /**
     * Fills from and to through setShortContacts, then assigns the role 2 result to cc and the
     * role 3 result to bcc.
     */
    private fun setContacts(message: FullMessage) {
        setShortContacts(message)
        messageContactJoinDao.getContactsForMessage(message.id, 2)
                .subscribe { contacts -> message.cc = contacts }
        messageContactJoinDao.getContactsForMessage(message.id, 3)
                .subscribe { contacts -> message.bcc = contacts }
    }

    /**
     * In this code role 0 fills from and role 1 fills to. Each list is set inside its subscribe
     * callback, so it is in place only once that contact stream has emitted.
     */
    private fun setShortContacts(message: ShortMessage) {
        messageContactJoinDao.getContactsForMessage(message.id, 0)
                .subscribe { contacts -> message.from = contacts }
        messageContactJoinDao.getContactsForMessage(message.id, 1)
                .subscribe { contacts -> message.to = contacts }
    }

    /**
     * Converts each message to its short database form and writes them back one row at a time.
     */
    private fun updateDb(messages: Iterable<ShortMessage>) {
        messages
                .map {
                    DbShortMessage.fromShortMessage(it)
                }
                .forEach(this::updateShortMessage)
    }

    /**
     * Passes only the short-message columns, so full-message fields are not part of this update.
     * The received date goes through DateTypeConverter to become a timestamp.
     */
    private fun updateShortMessage(dbShortMessage: DbShortMessage) {
        messageDao.updateShort(dbShortMessage.id, dbShortMessage.messageNumber,
                dbShortMessage.modseq, dbShortMessage.isHasAttaches, dbShortMessage.uid, dbShortMessage.folderId,
                dbShortMessage.subject, DateTypeConverter.dateToTimestamp(dbShortMessage.receivedDate), dbShortMessage.isFlagged,
                dbShortMessage.isSeen, dbShortMessage.isBodyDownloaded,
                dbShortMessage.isAnswered, dbShortMessage.isDeletionFlag, dbShortMessage.isForwarded)
    }

    override fun count() = messageDao.count()

    /**
     * The delete is deferred: nothing is removed until the Completable is subscribed.
     */
    override fun deleteByMessageNumber(folderId: Long, vararg messageNumber: Int) =
            Completable.fromAction { messageDao.deleteByMessageNumber(folderId, *messageNumber) }

    override fun deleteByUId(folderId: Long, vararg uid: Long) =
            Completable.fromAction { messageDao.deleteBeUidsTransaction(folderId, *uid) }

    override fun getDirtyMessagesUid(folderId: Long) =
            messageDao.getDirtyMessagesUid(folderId)

    /**
     * A folder with no messages yields 0 instead of an empty result.
     */
    override fun getLastMessageNumberByFolderId(id: Long) =
            messageDao
                    .getLastMessageNumberFromFolder(id)
                    .defaultIfEmpty(0)

    /**
     * The row is cast to FullMessage, and its four contact lists are filled when it is delivered.
     */
    override fun getMessage(folderId: Long, uid: Long) =
            messageDao
                    .getMessage(folderId, uid)
                    .cast(FullMessage::class.java)
                    .doOnSuccess(this::setContacts)

    override fun getMessageById(id: Long) =
            messageDao
                    .getMessageById(id)
                    .cast(FullMessage::class.java)
                    .doOnSuccess(this::setContacts)

    override fun getMessageByUid(uid: Long) =
            messageDao
                    .getMessageByUid(uid)
                    .cast(FullMessage::class.java)
                    .doOnSuccess(this::setContacts)

    override fun getMessageCount(folderId: Long) =
            messageDao
                    .getMessageCountByFolderId(folderId)

    /**
     * Flattens the folder's list so contacts can be filled per message, then regroups the messages
     * into one list.
     */
    override fun getMessagesByFolderId(folderId: Long) =
            messageDao
                    .getMessagesByFolderId(folderId)
                    .toObservable()
                    .flatMap { Observable.fromIterable(it) }
                    .cast(FullMessage::class.java)
                    .doOnNext(this::setContacts)
                    .toList()

    /**
     * Goes through the chunked lookup, so id lists of any length are accepted.
     */
    override fun getMessagesById(id: List<Long>) =
            getMessagesByIdTransaction(id)
                    .toObservable()
                    .flatMap { Observable.fromIterable(it) }
                    .cast(FullMessage::class.java)
                    .doOnNext(this::setContacts)
                    .toList()

    override fun getMessagesByUid(uid: List<Long>) =
            messageDao
                    .getMessagesByUids(uid)
                    .toObservable()
                    .flatMap { Observable.fromIterable(it) }
                    .cast(FullMessage::class.java)
                    .doOnNext(this::setContacts)
                    .toList()

    /**
     * Builds one message query per folder of the account, collects those streams and merges them.
     * Messages from different folders are interleaved in whatever order the merged sources emit.
     * Each message gets its contacts before everything is gathered into one list.
     */
    override fun getMessagesForAccount(accountId: Long): Single<List<FullMessage>> {
        return dbFolderRepository
                .getFoldersByAccountIdSingle(accountId)
                .toObservable()
                .flatMap { Observable.fromIterable(it) }
                .map { folder ->
                    messageDao
                            .getMessagesByFolderId(folder.id)
                            .toObservable() }
                .toList()
                .toObservable()
                .flatMap { Observable.merge(it) }
                .flatMap { Observable.fromIterable(it) }
                .cast(FullMessage::class.java)
                .doOnNext(this::setContacts)
                .toList()
    }

    override fun getMessagesUid(folderId: Long) =
            messageDao
                    .getMessagesUidByFolderId(folderId)

    override fun getMinUidOfMessageInFolder(folderId: Long) =
            messageDao
                    .getMinUidOfMessageInFolder(folderId)

    override fun getNotLoadedMessagesId(folderId: Long) =
            messageDao.getNotLoadedMessagesId(folderId)

    // folder type 5 is the outbox
    override fun getOutboxMessagesCountForAccount(accountId: Long) =
            dbFolderRepository.getFolder(accountId, 5)
                    .toSingle()
                    .map { it.id }
                    .flatMapMaybe(messageDao::getMessageCountByFolderId)

    /**
     * toSingle turns a missing outbox folder into an error, so the result fails rather than
     * completing empty.
     */
    override fun getOutboxMessagesForAccount(accountId: Long): Single<List<FullMessage>> {
        return dbFolderRepository.getFolder(accountId, 5)
                .toSingle()
                .map { it.id }
                .flatMap(messageDao::getMessagesByFolderId)
                .toObservable()
                .flatMap { Observable.fromIterable(it) }
                .cast(FullMessage::class.java)
                .doOnNext(this::setContacts)
                .toList()
    }

    /**
     * Rebuilds each stored row as an OutgoingMessageParent, combining the parent folder name and
     * parent uid into a MessageReference.
     */
    override fun getParent(from: String, outgoingMessageUid: Long) =
            outgoingMessageParentDao
                    .getParentForMessage(from, outgoingMessageUid)
                    .map<OutgoingMessageParent> { row -> object : OutgoingMessageParent {
                        override val from = row.from
                        override val outgoingMessageUid = row.outgoingMessageUid
                        override val parentRef = MessageReference(row.parentFolderName, row.parentMessageUid)
                    } }

    /**
     * Works like getMessagesByUid but only fills from and to, because ShortMessage has no cc or
     * bcc here.
     */
    override fun getShortMessageByUid(uid: List<Long>): Single<List<ShortMessage>> =
            messageDao
                    .getShortMessagesByUids(uid)
                    .toObservable()
                    .flatMap { Observable.fromIterable(it) }
                    .cast(ShortMessage::class.java)
                    .doOnNext(this::setShortContacts)
                    .toList()

    /**
     * Collects the folder ids into one list, so a single DAO query covers every folder. Each list
     * the query emits gets from and to filled before it is passed on.
     */
    override fun getShortMessagesByFolderIdUidDesc(folderList: List<Folder>) =
            Observable
                    .fromIterable(folderList)
                    .map { it.id }
                    .toList()
                    .flatMapPublisher { folderIds ->
                        messageDao
                                .getShortMessagesByFolderIdUidDesc(folderIds)
                                .map<List<ShortMessage>> { messages ->
                                    messages.forEach {
                                        setShortContacts(it)
                                    }
                                    messages
                                }
                    }

    /**
     * Same pattern as the uid-descending variant, but backed by the DAO's flowable folder query.
     */
    override fun getShortMessagesByFoldersFlowable(folderList: List<@JvmSuppressWildcards Folder>) =
            Observable
                    .fromIterable(folderList)
                    .map { it.id }
                    .toList()
                    .flatMapPublisher { folderIds ->
                        messageDao
                                .getShortMessagesByFolderIdFlowable(folderIds)
                                .map<List<ShortMessage>> { messages ->
                                    messages.forEach {
                                        setShortContacts(it)
                                    }
                                    messages
                                }
                    }

    /**
     * Unlike getOutboxMessagesCountForAccount, this stays a Maybe, so an account without an outbox
     * folder just completes empty.
     */
    override fun getUnsentMessageCount(accountId: Long) =
            dbFolderRepository
                    .getFolder(accountId, 5)
                    .map { it.id }
                    .flatMap(messageDao::getMessageCountByFolderId)

    /**
     * Loads every message in every folder of the account, not only the outbox, and sets
     * sendAttempts to 0 on each. Each message is written back with the full update, one message at
     * a time, when the Completable is subscribed.
     */
    override fun resetSendAttemptsForAccount(account: Account) =
            getMessagesForAccount(account.id)
                    .toObservable()
                    .flatMap { Observable.fromIterable(it) }
                    .flatMapCompletable { message ->
                        Completable.fromAction {
                            message.sendAttempts = 0
                            update(message)
                        }
                    }

    /**
     * Inserts the join rows right away on the caller's thread.
     */
    override fun save(joins: List<MessageContactJoin>) {
        messageContactJoinDao.insert(joins)
    }

    /**
     * All messages are converted and deleted in one DAO call once the Completable is subscribed.
     */
    override fun delete(messages: List<FullMessage>): Completable =
            Completable.fromAction {
                messageDao.delete(messages.map { DbMessage.fromFullMessage(it) })
            }

    override fun delete(vararg message: FullMessage): Completable =
            Completable.fromAction {
                messageDao.delete(*message.map { DbMessage.fromFullMessage(it) }.toTypedArray())
            }

    /**
     * If no account matches parent.from, or it lacks the outgoing (type 5) or the parent folder,
     * the Maybe is empty and nothing is inserted.
     */
    override fun save(parent: OutgoingMessageParent) =
            dbAccountRepository
                    .getAccountByEmailMaybe(parent.from)
                    .flatMap { account ->
                        dbFolderRepository.getFolder(account.id, 5).flatMap { outgoing ->
                            dbFolderRepository.getFolder(account.id, parent.parentRef.folderName).map { parentFolder ->
                                DbOutgoingMessageParent(parent.from, parent.outgoingMessageUid, parent.parentRef.folderName,
                                        parent.parentRef.messageUid, outgoing.id, parentFolder.id)
                            }
                        }
                    }
                    .flatMapCompletable { accountParent ->
                        Completable.fromAction {
                            // Stores one row that keeps the parent's folder name and uid together
                            // with the resolved outgoing and parent folder ids.
                            outgoingMessageParentDao.insert(listOf(accountParent))
                        }
                    }

    /**
     * Runs synchronously. It relies on insert returning one generated id per row, in the same
     * order as the input, and throws IllegalStateException when the counts differ.
     */
    override fun save(vararg messages: FullMessage) {
        val ids = messageDao.insert(*messages.map { DbMessage.fromFullMessage(it) }.toTypedArray())
        if (ids.size != messages.size)
            throw IllegalStateException("Incorrect sizes of arrays. ${ids.size} and ${messages.size}")

        // map is used only for its side effect: each generated id is written onto the caller's own
        // FullMessage instance.
        ids.zip(messages).map { it.second.apply { this.id = it.first } }
    }

    /**
     * The same query string is passed to all three search parameters. Matches get from and to
     * filled and are returned as a list of ShortMessage.
     */
    override fun searchMessages(accountId: Long, query: String) =
            messageDao
                    .searchMessages(accountId, query, query, query)
                    .map { messages ->
                        messages.forEach {
                            setShortContacts(it)
                        }
                        messages
                    }
                    .flatMapObservable { Observable.fromIterable(it) }
                    .cast(ShortMessage::class.java)
                    .toList()

    /**
     * Writes the whole row for each message, unlike the ShortMessage overloads, which update only
     * the short-message columns.
     */
    override fun update(vararg messages: FullMessage) {
        messageDao.update(*messages.map { DbMessage.fromFullMessage(it) }.toTypedArray())
    }

    /**
     * List form of the full update, done in one DAO call.
     */
    override fun updateFull(messages: List<FullMessage>) {
        messageDao.update(messages.map { DbMessage.fromFullMessage(it) })
    }

    /**
     * Goes through updateDb, so each message becomes its own column-by-column update.
     */
    override fun update(vararg messages: ShortMessage) {
        updateDb(messages.asList())
    }

    /**
     * List form of the short update, with the same one-message-at-a-time writes.
     */
    override fun updateShort(messages: List<ShortMessage>) {
        updateDb(messages)
    }
}
