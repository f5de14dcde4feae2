/*
 * Synchronizes IMAP folder messages into the local database as RxJava streams, leaving the
 * connection type T and the remote sync, fetch and idle steps to subclasses. syncNewResult and
 * syncMoreResult pick a window of server messages and pass it to syncMessageDbResult. That method
 * fetches headers, maps each message to a FullMessage and refreshes flags of messages whose UIDs
 * are in newIds. It then saves the others with their contacts and body structure, deletes stale
 * local UIDs and writes folder counters back. The idle path listens for added messages while
 * looping on the folder's idle call and saves each batch. The fetch path zips core messages,
 * stored or derived structures and fetched body parts to fill message content.
 */
package com.bravenix.newmail.domain.sync.strategies;

import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.mail.controller.Imap2ModelMapper;
import com.bravenix.mail.core.FetchProfileFactory;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.domain.message.interactor.response.BodyResponse;
import com.bravenix.mail.domain.message.structure.BodyStructureToStructureMapper;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.contact.Contact;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.DbMessage;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.MessageContactJoin;
import com.bravenix.mail.model.message.ShortMessage;
import com.bravenix.mail.model.message.SyncMetadata;
import com.bravenix.mail.model.message.SyncResult;
import com.bravenix.mail.model.structure.Structure;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.protocol.repo.entities.message.BodyStructure;
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage;
import com.bravenix.mail.protocol.repo.entities.message.ImapMessage;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.utils.Log;
import com.sun.mail.imap.IMAPMessage;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.mail.FetchProfile;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.event.MessageCountEvent;
import javax.mail.event.MessageCountAdapter;

import timber.log.Timber;

/**
 * T is the connection value that connectToFolder produces and that fetch, fetchMessage,
 * fetchMessageCore and syncMessagesRemote consume.
 */
public abstract class AbstractSyncMessagesStrategy<T> implements SyncMessageStrategy {

    /**
     * When the folder reports this capability, one preview fetch replaces the core-profile fetch
     * plus partial fetch; both the idle listener and syncMessageDbResult branch on it.
     */
    public static final String PREVIEW_FUZZY = "PREVIEW=FUZZY";

    /**
     * Collaborators shared by every sync path; the database repositories are also exposed to
     * subclasses through the protected getters below.
     */
    private final IDBContactRepository dbContactRepository;
    private final IDBFolderRepository dbFolderRepository;
    private final IDBMessageRepository dbMessageRepository;
    private final IConnectionRepository connectionRepository;
    private final DBAttachmentRepository attachmentRepository;
    private final IImapMessagesSyncGateway imapMessagesSyncGateway;
    private final FetchInteractor fetchInteractor;
    private final ContentTypeValidator contentTypeValidator;
    /**
     * Passed to every Imap2ModelMapper call; syncMessageDbResult skips the stale-UID deletion when
     * it equals 3 and skips the highest-modseq update when it is 0.
     */
    private int capabilities;

    AbstractSyncMessagesStrategy(IDBContactRepository dbContactRepository,
                                 IDBFolderRepository dbFolderRepository,
                                 IDBMessageRepository dbMessageRepository,
                                 IConnectionRepository connectionRepository,
                                 DBAttachmentRepository attachmentRepository,
                                 IImapMessagesSyncGateway imapMessagesSyncGateway,
                                 FetchInteractor fetchInteractor,
                                 ContentTypeValidator contentTypeValidator,
                                 int capabilities) {
        this.dbContactRepository = dbContactRepository;
        this.dbFolderRepository = dbFolderRepository;
        this.dbMessageRepository = dbMessageRepository;
        this.connectionRepository = connectionRepository;
        this.attachmentRepository = attachmentRepository;
        this.imapMessagesSyncGateway = imapMessagesSyncGateway;
        this.capabilities = capabilities;
        this.fetchInteractor = fetchInteractor;
        this.contentTypeValidator = contentTypeValidator;
    }

    /**
     * Only caller here is the idle path, which passes an empty set, so every incoming message is
     * mapped and saved; otherwise messages whose UID is in newIds are left out.
     */
    private Observable<List<FullMessage>> addMessagesDb(
            CoreFolder coreFolder,
            Folder folder,
            List<CoreMessage> imapMessages,
            Set<Long> newIds) throws MessagingException {

        List<CoreMessage> filteredCoreMessages = new ArrayList<>();
        FullMessage[] msgs;
        // For example, UIDs 5, 6, 7 with newIds {6} keep 5 and 7; with an empty set all three are
        // kept.
        if (newIds.isEmpty()) {
            msgs = Imap2ModelMapper.msgsMap(coreFolder, folder, imapMessages, capabilities);
            filteredCoreMessages = new ArrayList<>(imapMessages);
        } else {
            for (CoreMessage coreMessage : imapMessages) {
                if (!newIds.contains(coreMessage.getUID())) {
                    filteredCoreMessages.add(coreMessage);
                }
            }
            msgs = Imap2ModelMapper.msgsMap(coreFolder, folder, filteredCoreMessages, capabilities);
        }

        // zipWith pairs the i-th core message with the i-th mapped message, so msgsMap must keep
        // input order; zip also stops at the shorter of the two lists.
        return Observable.fromIterable(filteredCoreMessages)
                .zipWith(Observable.fromIterable(Arrays.asList(msgs)),
                        (coreMessage, fullMessage) -> new CoreAndFullMessages(fullMessage, coreMessage))
                .flatMapSingle(coreAndFullMessages -> Single.fromCallable(() -> {
                    // setContacts skips messages with a negative id and saveStructure only stores
                    // structures when the id is not -1, so the save runs first and the other two
                    // steps see the message as stored.
                    getDbMessageRepository().save(coreAndFullMessages.getFullMessage());
                    setContacts(Collections.singletonList(coreAndFullMessages));
                    return saveStructure(coreAndFullMessages).fullMessage;
                }))
                .toList()
                .toObservable()
                .doOnError(Log::e);
    }

    /**
     * Returns one SyncResult whose new-message count is the number saved and whose deletion count
     * is 0; deleteFromDb fills in the deletions later.
     */
    private Observable<SyncResult> addMessagesToDbWithResult(
            CoreFolder coreFolder,
            List<CoreAndFullMessages> coreAndFullMessagesList,
            List<Long> newIds,
            int syncServerType) throws MessagingException {

        List<CoreAndFullMessages> filteredCoreMessages = new ArrayList<>();

        for (CoreAndFullMessages coreAndFullMessages : coreAndFullMessagesList) {
            // Server type 2 saves every pair even when newIds is non-empty; other types drop UIDs
            // already in newIds. For example, UIDs 1, 2, 3 with newIds [2] and type 1 save 1 and 3
            // and report 2 new.
            if (newIds.isEmpty() || syncServerType == 2) {
                filteredCoreMessages.add(coreAndFullMessages);
            } else {
                if (!newIds.contains(coreAndFullMessages.getCoreMessage().getUID())) {
                    filteredCoreMessages.add(coreAndFullMessages);
                }
            }
        }

        return Observable.fromIterable(filteredCoreMessages)
                .map(coreAndFullMessages -> {
                    getDbMessageRepository().save(coreAndFullMessages.getFullMessage());
                    setContacts(Collections.singletonList(coreAndFullMessages));
                    return saveStructure(coreAndFullMessages);
                })
                .map(CoreAndFullMessages::getFullMessage)
                .toList()
                .map(fullMessages -> new SyncResult(coreFolder.getFullName(), fullMessages, new SyncMetadata(fullMessages.size(), 0)))
                .toObservable();
    }

    /**
     * Every account-level entry point connects through this overload, so they all pass sync server
     * type 2.
     */
    private Single<T> connectToFolder(Account account, String folderName) {
        return connectToFolder(account, folderName, 2);
    }

    /**
     * Collects the UIDs of the given messages, resolves them in one getMsgsByUid call and fetches
     * the profile fp for the whole batch before emitting the list.
     */
    private Single<List<CoreMessage>> coreMessages(Single<List<FullMessage>> messages,
                                                   CoreFolder folder,
                                                   FetchProfile fp) {
        return messages.flatMapObservable(Observable::fromIterable)
                .map(ShortMessage::getUid)
                .toList()
                .map(this::toArray)
                .flatMap(ls -> Single.just(folder.getMsgsByUid(ls)))
                .map(coreMessages -> {
                    folder.fetch(coreMessages, fp);
                    return coreMessages;
                });
    }

    /**
     * Deletes the folder's locally known UIDs that are absent from the fresh server list. For
     * example, newIds [10, 11, 12] with server UIDs {11, 12, 13} delete only 10 and report one
     * deletion.
     */
    private Observable<SyncResult> deleteFromDb(Folder folder, List<CoreMessage> freshCoreMessages, List<Long> newIds, SyncResult syncResult) throws MessagingException {
        // UIDs present on the server, held in a set so each membership check below is a hash
        // lookup.
        List<Long> diffMessageIds = new ArrayList<>();

        Set<Long> actuallyNewIds = new HashSet<>();
        for (CoreMessage coreMessage : freshCoreMessages) {
            actuallyNewIds.add(coreMessage.getUID());
        }

        for (Long newId : newIds) {
            if (!actuallyNewIds.contains(newId)) {
                diffMessageIds.add(newId);
            }
        }

        // The count of deleted UIDs is this array's length; an empty array still goes through
        // deleteByUId.
        long[] messageUids = new long[diffMessageIds.size()];
        for (int i = 0; i < messageUids.length; i++) messageUids[i] = diffMessageIds.get(i);

        // The new-message count and saved messages from the incoming result are carried over; only
        // the deletion count is new, and it is emitted after the delete completes.
        return getDbMessageRepository().deleteByUId(folder.getId(), messageUids)
                .andThen(Observable.fromCallable(() -> new SyncResult(syncResult.getFolderName(), syncResult.getFullMessages(), new SyncMetadata(syncResult.getSyncMetadata().getNewDiff(), messageUids.length))));
    }

    /**
     * Linear search for the first contact equal in both name and email; -1 means no saved contact
     * matched, which saveContacts then treats as unlinked.
     */
    private long getIdByContact(List<Contact> contacts, Contact contact) {
        for (Contact it : contacts) {
            if (it.getName().equals(contact.getName()) && it.getEmail().equals(contact.getEmail())) {
                return it.getId();
            }
        }

        return -1;
    }

    /**
     * Structure records are tagged with the full message's id narrowed to int, tying them to the
     * stored message.
     */
    private List<StructureRecord> getStructures(CoreAndFullMessages messages) throws IOException, MessagingException {
        return new BodyStructureToStructureMapper()
                .mapAll((int) messages.fullMessage.getId(), messages.coreMessage.getBodyStructure());
    }

    /**
     * Maps each core message on its own with msgMap and keeps it paired with its result, in input
     * order.
     */
    private List<CoreAndFullMessages> mapToMessageTuple(
            CoreFolder coreFolder,
            Folder folder,
            List<CoreMessage> coreMessages,
            int capabilities) {
        List<CoreAndFullMessages> messages = new ArrayList<>();

        for (CoreMessage coreMessage : coreMessages) {
            FullMessage msg = Imap2ModelMapper.msgMap(coreMessage, coreFolder, folder, capabilities);
            messages.add(new CoreAndFullMessages(msg, coreMessage));
        }
        return messages;
    }

    /**
     * Produces one list of fetched body parts per message: structure records come from the
     * attachment repository by message id, or are derived from the server body structure when none
     * are stored.
     */
    private Single<List<List<BodyResponse>>> messageStructure(
            Single<List<FullMessage>> messages,
            CoreFolder coreFolder) {
        return messages.flatMapObservable(Observable::fromIterable)
                .flatMapMaybe(message -> attachmentRepository.messageContent(message.getId())
                        .switchIfEmpty(Maybe.fromCallable(() -> getStructures(
                                new CoreAndFullMessages(message, coreFolder.getMsgByUid(message.getUid())))))
                        .map(structureRecords -> new StructuresAndFullMessages(message, structureRecords))
                )
                .flatMapSingle(msg -> Observable.fromIterable(msg.getStructures())
                        .flatMapMaybe(structureRecord -> dbMessageRepository
                                .getMessageById(structureRecord.getMessageId())
                                .defaultIfEmpty(msg.getFullMessage())
                                .map(ShortMessage::getUid)
                                .flatMapSingle(uid -> Single.just(coreFolder.getMsgByUid(uid)))
                                .flatMapMaybe(coreMessage -> fetchInteractor.fetch(structureRecord, coreFolder, coreMessage))
                        )
                        .toList()
                )
                .toList();
    }

    /**
     * Saves all valid contacts in one call, then links each (contact, role, message) entry to the
     * saved contact's id; invalid contacts and unmatched ones (id -1) get no join row.
     */
    private void saveContacts(List<DbContact> contacts) {
        List<Contact> cts = new ArrayList<Contact>(contacts.size());
        List<MessageContactJoin> messageContacts = new ArrayList<>(contacts.size());

        for (DbContact it : contacts) {
            if (!getDbContactRepository().isValid(it.getContact())) {
                continue;
            }

            cts.add(it.getContact());
        }

        List<Contact> dbContacts = getDbContactRepository().save(cts);

        // The same person appearing in From and To matches the same saved id twice, giving two
        // join rows that differ only by role.
        for (DbContact c : contacts) {
            long id = getIdByContact(dbContacts, c.getContact());
            c.getContact().setId(id);
            if (getDbContactRepository().isValid(c.getContact()) && c.getContact().getId() != -1) {
                messageContacts.add(new MessageContactJoin(c.getMessageId(), c.getContact().getId(), c.getType()));
            }
        }

        getDbMessageRepository().save(messageContacts);
    }

    /**
     * Derives encryption and signature flags from the content types of all body parts and writes
     * them back only when they differ from the stored flags, then stores the structure records for
     * messages with an id.
     */
    private CoreAndFullMessages saveStructure(CoreAndFullMessages coreAndFullMessages) throws IOException, MessagingException {
        if (coreAndFullMessages.fullMessage != null) {
            boolean hasEncryption = false;
            boolean hasSignature = false;

            for (BodyStructure bodyStructure : coreAndFullMessages.coreMessage.getBodyStructure()) {
                for (Map.Entry<String, String> contentTypeEntry : bodyStructure.getContentTypeMap().entrySet()) {
                    // The else-if means a value matching both checks counts only as encryption; a
                    // signature found in one part and encryption in another set both flags.
                    if (contentTypeValidator.isEncryptionContentType(contentTypeEntry.getValue())) {
                        hasEncryption = true;
                    } else if (contentTypeValidator.isSignatureContentType(contentTypeEntry.getValue())) {
                        hasSignature = true;
                    }
                }
            }

            if (hasEncryption != coreAndFullMessages.fullMessage.isEncrypted()
                    || hasSignature != coreAndFullMessages.fullMessage.isSigned()) {
                coreAndFullMessages.fullMessage.setEncrypted(hasEncryption);
                coreAndFullMessages.fullMessage.setSigned(hasSignature);
                dbMessageRepository.update(coreAndFullMessages.fullMessage);
            }
        }

        // An id of -1 marks a message with no stored row (see createMessageForFetch), whose
        // structures are not saved.
        if (coreAndFullMessages.fullMessage.getId() != -1) {
            attachmentRepository.saveStructures(getStructures(coreAndFullMessages));
        }

        return coreAndFullMessages;
    }

    /**
     * Gathers From, To, Cc and Bcc contacts of every stored message and saves them together in one
     * saveContacts call; messages with a negative id are skipped.
     */
    private void setContacts(List<CoreAndFullMessages> coreAndFullMessages) throws MessagingException {
        List<DbContact> dbContacts = new ArrayList<>();

        for (CoreAndFullMessages coreAndFullMessage : coreAndFullMessages) {
            FullMessage message = coreAndFullMessage.getFullMessage();
            if (message != null && message.getId() < 0) {
                continue;
            } else {
                // blockingGet runs the deferred address mapping right away, filling the four
                // contact lists from the core message's headers.
                message = setContactsForMessage(coreAndFullMessage).blockingGet();
            }

            long id = message.getId();

            // Role codes stored in the join rows: 0 From, 1 To, 2 Cc, 3 Bcc.
            for (Contact contact : message.getFrom()) {
                dbContacts.add(new DbContact(contact, 0, id));
            }

            for (Contact contact : message.getTo()) {
                dbContacts.add(new DbContact(contact, 1, id));
            }

            for (Contact contact : message.getCc()) {
                dbContacts.add(new DbContact(contact, 2, id));
            }

            for (Contact contact : message.getBcc()) {
                dbContacts.add(new DbContact(contact, 3, id));
            }
        }

        saveContacts(dbContacts);
    }

    /**
     * The address mapping is deferred until subscription; a null full message is returned
     * unchanged.
     */
    private Single<FullMessage> setContactsForMessage(CoreAndFullMessages coreAndFullMessages) throws MessagingException {
        return Single.fromCallable(() -> {
            CoreMessage coreMessage = coreAndFullMessages.getCoreMessage();
            FullMessage msg = coreAndFullMessages.getFullMessage();

            if (msg != null) {
                msg.setFrom(Imap2ModelMapper.mapImapToDBContacts(coreMessage.getFrom()));
                msg.setTo(Imap2ModelMapper.mapImapToDBContacts(coreMessage.getRecipientsTo()));
                msg.setCc(Imap2ModelMapper.mapImapToDBContacts(coreMessage.getRecipientsCc()));
                msg.setBcc(Imap2ModelMapper.mapImapToDBContacts(coreMessage.getRecipientsBcc()));
            }

            return msg;
        });
    }

    /**
     * Blocks the subscribing thread in an idle loop while a listener turns each message-added
     * event into emissions; it returns once the emitter is disposed or idle throws.
     */
    private void startIdleForAccount(CoreFolder coreFolder, Account account, ObservableEmitter<List<CoreMessage>> emitter) throws MessagingException {
        MessageCountAdapter listener = new MessageCountAdapter() {
            @Override
            public void messagesAdded(MessageCountEvent e) {
                // A listener firing after disposal unregisters itself instead of emitting.
                if (emitter.isDisposed()) {
                    coreFolder.removeMessageCountListener(this);
                    return;
                }

                // A missing event or message array still emits an empty list, which the downstream
                // filter and save treat as nothing to add.
                if (e == null) {
                    emitter.onNext(Collections.emptyList());
                    return;
                }

                Message[] messages = e.getMessages();
                if (messages == null) {
                    emitter.onNext(Collections.emptyList());
                    return;
                }

                try {
                    // Each added message is fetched and emitted on its own as a one-element list;
                    // the first failure goes to onError and the remaining messages of that event
                    // are not processed.
                    for (Message m : messages) {
                        // The cast assumes the folder's events carry JavaMail IMAPMessage
                        // instances.
                        CoreMessage msg = new ImapMessage((IMAPMessage) m);
                        if (coreFolder.hasCapability(PREVIEW_FUZZY)) {
                            coreFolder.fetch(Collections.singletonList(msg), FetchProfileFactory.getCorePreviewProfile());
                        } else {
                            coreFolder.fetch(Collections.singletonList(msg), FetchProfileFactory.getCoreProfile());
                            coreFolder.fetchPartial(Collections.singletonList(msg));
                        }

                        emitter.onNext(Collections.singletonList(msg));
                    }
                } catch (Exception ex) {
                    emitter.onError(ex);
                }

            }

            @Override
            public void messagesRemoved(MessageCountEvent e) {
            }
        };

        coreFolder.addMessageCountListener(listener);
        try {
            // Disposal is checked only between idle calls, so it takes effect once the current
            // idle returns.
            while (!emitter.isDisposed()) {
                coreFolder.idle();
            }
        } catch (MessagingException e) {
            emitter.onError(e);
        } finally {
            // The listener is removed on every exit, including after an idle error.
            coreFolder.removeMessageCountListener(listener);
        }
    }

    private long[] toArray(List<Long> messageUids) {
        long[] messageUidsArr = new long[messageUids.size()];
        for (int i = 0; i < messageUids.size(); ++i) messageUidsArr[i] = messageUids.get(i);
        return messageUidsArr;
    }

    /**
     * Uses -1 as the message id because these records describe a fetched message without tying it
     * to a stored row.
     */
    private List<StructureRecord> toListOfStructure(List<BodyStructure> bodyStructure) {
        return new BodyStructureToStructureMapper()
                .mapAll(-1, bodyStructure);
    }

    /**
     * Only a message whose UID is in newIds, that is already known locally, gets its stored flags
     * refreshed; any other message completes at once with no database access.
     */
    private Completable updateMessagesDb(
            CoreFolder coreFolder,
            Folder folder,
            CoreMessage coreMessage,
            List<Long> newIds) throws MessagingException {

        List<CoreMessage> filteredCoreMessages = new ArrayList<>();
        if (newIds.contains(coreMessage.getUID())) {
            filteredCoreMessages.add(coreMessage);
        }

        // The filtered list holds at most one message, so msgs is empty or has the single
        // refreshed copy.
        FullMessage[] msgs = Imap2ModelMapper.msgsMap(coreFolder, folder, filteredCoreMessages, capabilities);
        if (msgs.length == 0) {
            return Completable.complete();
        }

        return Single.just(msgs)
                .flatMapObservable(Observable::fromArray)
                .map(ShortMessage::getUid)
                .toList()
                .flatMap(getDbMessageRepository()::getShortMessageByUid)
                .map(shortMessages -> {
                    // copy the remote flags onto the stored messages
                    for (int i = 0; i < msgs.length; i++) {
                        // Relies on getShortMessageByUid returning the stored rows in the same
                        // order as the requested UIDs.
                        ShortMessage shortMessage = shortMessages.get(i);
                        shortMessage.setSeen(msgs[i].isSeen());
                        shortMessage.setAnswered(msgs[i].isAnswered());
                        shortMessage.setFlagged(msgs[i].isFlagged());
                        shortMessage.setModseq(msgs[i].getModseq());
                    }
                    return shortMessages;
                })
                .flatMapCompletable(shortMessages -> Completable.fromAction(() -> {
                    getDbMessageRepository().updateShort(shortMessages);
                }));
    }

    /**
     * Pairs the three lists by position: the i-th core message, full message and body-part list
     * are taken as the same message, and the loop runs over the core messages.
     */
    private List<CoreAndFullMessages> zipMessagesAndLoadContent(List<CoreMessage> coreMessages,
                                                                CoreFolder coreFolder,
                                                                List<FullMessage> fullMessage,
                                                                List<List<BodyResponse>> structures) throws IOException, MessagingException {
        List<CoreAndFullMessages> coreAndFullMessages = new ArrayList<>();

        for (int i = 0; i < coreMessages.size(); i++) {
            CoreMessage coreMessage = coreMessages.get(i);
            FullMessage fullMsg = fullMessage.get(i);
            List<BodyResponse> structure = structures.get(i);
            // Remote fields are mapped before loadContent so the body parts are applied to the
            // updated message.
            Imap2ModelMapper.mapRemoteMessage(fullMsg, coreMessage, coreFolder, capabilities);
            loadContent(fullMsg, coreMessage, structure);
            coreAndFullMessages.add(new CoreAndFullMessages(fullMsg, coreMessage));
        }

        return coreAndFullMessages;
    }

    /**
     * Looks up the stored message by UID; when there is none, a placeholder with that UID and id
     * -1 is returned, for example UID 42 gives a DbMessage with uid 42 and id -1.
     */
    protected Single<FullMessage> createMessageForFetch(long msgId) {
        return getDbMessageRepository()
                .getMessagesByUid(Collections.singletonList(msgId))
                .filter(list -> !list.isEmpty())
                .map(list -> list.get(0))
                .switchIfEmpty(Single.fromCallable(() -> {
                    DbMessage dbMessage = new DbMessage();
                    dbMessage.setUid(msgId);
                    dbMessage.setId(-1);
                    return dbMessage;
                }));
    }

    /**
     * Each of the three zipped branches subscribes to messages separately, and the zipper combines
     * their lists by index through zipMessagesAndLoadContent.
     */
    protected Single<List<CoreAndFullMessages>> fetch(Single<List<FullMessage>> messages,
                                                      CoreFolder coreFolder,
                                                      FetchProfile fp) {
        return Single.zip(
                coreMessages(messages, coreFolder, fp),
                messageStructure(messages, coreFolder),
                messages,
                (coreMessages, structures, fullMessage) -> zipMessagesAndLoadContent(coreMessages, coreFolder, fullMessage, structures)
        );
    }

    @Override
    public Completable fetchContentInfo(Account account, Folder folder, List<Long> messagesUid) {
        return connectToFolder(account, folder.getFullName())
                .flatMapCompletable(st -> fetch(st, FetchProfileFactory.getReceiveFetchProfile(), messagesUid));
    }

    @Override
    public Single<FullMessage> fetchMessage(Account account, Folder folder, long uid) {
        return connectToFolder(account, folder.getFullName())
                .flatMap(connection -> fetchMessage(connection, FetchProfileFactory.getReceiveFetchProfile(), uid)
                        .flatMap(msg -> setContactsForMessage(msg)));
    }

    @Override
    public Completable fetchMessageCore(Account account, Folder folder, long uid) {
        return connectToFolder(account, folder.getFullName())
                .flatMapCompletable(connection -> fetchMessageCore(connection, uid, folder));
    }

    @Override
    public Single<List<Structure>> fetchMessageStructures(Account account, Folder folder, long uid) {
        return connectToFolder(account, folder.getFullName())
                .flatMap(stor -> fetchMessage(stor, FetchProfileFactory.getBodyStructureProfile(), uid))
                .map(msg -> toListOfStructure(msg.coreMessage.getBodyStructure()))
                .flatMapObservable(Observable::fromIterable)
                .cast(Structure.class)
                .toList();
    }

    protected IConnectionRepository getConnectionRepository() {
        return connectionRepository;
    }

    protected IDBContactRepository getDbContactRepository() {
        return dbContactRepository;
    }

    protected IDBFolderRepository getDbFolderRepository() {
        return dbFolderRepository;
    }

    protected IDBMessageRepository getDbMessageRepository() {
        return dbMessageRepository;
    }

    @Override
    public Observable<List<FullMessage>> idle(Account account, Folder folder) {
        return connectToFolderForIdle(account, folder.getFullName(), 2)
                .flatMapObservable(st -> startIdle(account, st, folder));
    }

    /**
     * Copies Message-ID and, if the body is not downloaded yet, the plain, HTML and calendar parts
     * onto the message; a later part of the same type overwrites an earlier one.
     */
    void loadContent(FullMessage msg,
                     CoreMessage message,
                     List<BodyResponse> structures) throws IOException, MessagingException {
        msg.setMessageId(message.getHeader("Message-ID"));

        String references = message.getHeader("References");
        if (!msg.isBodyDownloaded()) {
            for (BodyResponse structure : structures) {
                switch (structure.contentType()) {
                    case "text/plain":
                        msg.getMessageContent().setPlainText(structure.stringContent());
                        break;
                    case "text/html":
                        msg.getMessageContent().setTextHtml(structure.stringContent());
                        break;
                    case "text/calendar":
                        msg.getMessageContent().setTextCalendar(structure.stringContent());
                        break;
                    default:
                        Timber.d("Structure %s is present, but was ignored", structure.contentType());
                }
            }
            // Set even when no part matched, so a message is not filled again on later fetches.
            msg.setBodyDownloaded(true);
        }

        // References are stored only when the header is non-empty.
        if (!references.isEmpty()) {
            msg.setReferencedIds(references);
        }
    }

    @Override
    public Single<CoreFolder> openFolder(Account account, String folderName) {
        return openFolderInternal(account, folderName);
    }

    @Override
    public Observable<FullMessage> sync(Account account, Folder folder, int serverType) {
        return connectToFolder(account, folder.getFullName())
                .flatMapObservable(connection -> syncMessagesRemote(connection, folder, serverType))
                .map(SyncResult::getFullMessages)
                .flatMap(Observable::fromIterable);
    }

    /**
     * The blocking idle loop runs when this observable is subscribed; each non-empty batch is
     * saved without UID filtering, then the folder's counters are written back.
     */
    Observable<List<FullMessage>> syncIdleInternal(Account account, CoreFolder folder, Folder modelFolder) {
        return Observable.<List<CoreMessage>>create(emitter -> startIdleForAccount(folder, account, emitter))
                .flatMap(st -> Observable.fromIterable(st)
                        .filter(message -> message.getUID() != -1L)
                        .toList()
                        .flatMapObservable(coreMessages -> addMessagesDb(folder, modelFolder, coreMessages, Collections.emptySet())))
                .doOnNext(l -> Timber.d("IDLE(%s) %d new messages saved", account.getEmail(), l.size()))
                .doOnNext(l -> {
                    // The stored folder is updated after every batch, even when neither value
                    // changed.
                    long highestModSeq = folder.getHighestModSeq();
                    int unreadMsgCount = folder.getUnreadMsgCount();

                    if (modelFolder.getHighestmodseq() != highestModSeq) {
                        modelFolder.setHighestmodseq(highestModSeq);
                    }

                    if (modelFolder.getUnreadMessageCount() != unreadMsgCount) {
                        modelFolder.setUnreadMessageCount(unreadMsgCount);
                    }

                    getDbFolderRepository().update(modelFolder);
                })
                .doOnComplete(() -> {
                    // Closes the folder only if it is still open when the stream completes.
                    if (folder.isOpen()) {
                        folder.close(false);
                    }
                });
    }

    Observable<FullMessage> syncMessageDb(
            final CoreFolder coreFolder,
            final List<CoreMessage> newEmails,
            final List<Long> newIds,
            final Folder folder,
            final int syncServerType) {
        return syncMessageDbResult(coreFolder, newEmails, newIds, folder, syncServerType)
                .map(SyncResult::getFullMessages)
                .flatMap(Observable::fromIterable);
    }

    /**
     * Runs the full database sync for one window of server messages and emits a single SyncResult;
     * an empty window returns zero counts without touching the database or folder record.
     */
    Observable<SyncResult> syncMessageDbResult(
            final CoreFolder coreFolder,
            final List<CoreMessage> newEmails,
            final List<Long> newIds,
            final Folder folder,
            final int syncServerType) {
        if (newEmails.isEmpty()) {
            return Observable.just(new SyncResult(coreFolder.getFullName(), Collections.emptyList(), new SyncMetadata(0, 0)));
        }

        return Observable.just(newEmails)
                .map(coreMsgs -> {
                    // The window is reversed before fetching, so for UIDs 7, 8, 9 the messages are
                    // processed and saved as 9, 8, 7.
                    List<CoreMessage> reversedCoreMessages = new ArrayList<>(coreMsgs);
                    Collections.reverse(reversedCoreMessages);

                    if (coreFolder.hasCapability(PREVIEW_FUZZY)) {
                        coreFolder.fetch(reversedCoreMessages, FetchProfileFactory.getCorePreviewProfile());
                    } else {
                        coreFolder.fetch(reversedCoreMessages, FetchProfileFactory.getCoreProfile());
                        coreFolder.fetchPartial(reversedCoreMessages);
                    }
                    return reversedCoreMessages;
                })
                .map(coreEmails -> mapToMessageTuple(coreFolder, folder, coreEmails, capabilities))
                .flatMap(Observable::fromIterable)
                .flatMapSingle(coreAndFullMessages -> {
                    // Server types other than 2 refresh flags of already-known messages before the
                    // save step; type 2 passes pairs through unchanged.
                    if (syncServerType != 2) {
                        return updateMessagesDb(coreFolder, folder, coreAndFullMessages.getCoreMessage(), newIds).toSingle(() -> coreAndFullMessages);
                    } else {
                        return Single.just(coreAndFullMessages);
                    }
                })
                .toList()
                .flatMapObservable(list -> addMessagesToDbWithResult(coreFolder, list, newIds, syncServerType))
                .flatMap(syncResult -> {
                    // Deletion of local UIDs missing from the window is skipped when capabilities
                    // is 3 or the server type is 2.
                    if (capabilities == 3 || syncServerType == 2) {
                        return Observable.fromCallable(() -> syncResult);
                    } else {
                        return deleteFromDb(folder, newEmails, newIds, syncResult);
                    }
                })
                .doOnComplete(() -> {
                    // Folder metadata is written back only for server types other than 2: highest
                    // modseq when capabilities is not 0, unread count when it changed, and
                    // uidvalidity every time.
                    if (syncServerType != 2) {
                        int unreadMsgCount = coreFolder.getUnreadMsgCount();

                        if (capabilities != 0) {
                            if (folder.getHighestmodseq() != coreFolder.getHighestModSeq()) {
                                folder.setHighestmodseq(coreFolder.getHighestModSeq());
                            }
                        }

                        if (folder.getUnreadMessageCount() != unreadMsgCount) {
                            folder.setUnreadMessageCount(unreadMsgCount);
                        }

                        folder.setUidvalidity(coreFolder.getUidvalidity());

                        getDbFolderRepository().update(folder);
                    }
                });
    }

    Observable<FullMessage> syncMore(final CoreFolder coreFolder,
                                     final Folder folder,
                                     final int pos,
                                     final List<Long> newIds,
                                     final int syncServerType) throws MessagingException {
        return syncMoreResult(coreFolder, folder, pos, newIds, syncServerType)
                .map(SyncResult::getFullMessages)
                .flatMap(Observable::fromIterable);
    }

    /**
     * Loads the 20 messages by sequence number below a starting position and syncs them; a
     * negative message count yields an empty stream.
     */
    Observable<SyncResult> syncMoreResult(final CoreFolder coreFolder,
                                          final Folder folder,
                                          final int pos,
                                          final List<Long> newIds,
                                          final int syncServerType) throws MessagingException {
        if (coreFolder.getMsgCount() < 0) {
            return Observable.empty();
        }

        int from;
        // With pos 0 the start is derived from the count: 100 messages and 30 known ids give from
        // 70 and the range 50..69; pos 10 gives 1..9 after clamping.
        if (pos == 0) {
            from = coreFolder.getMsgCount() - newIds.size();
        } else {
            from = pos;
        }

        List<CoreMessage> coreMsgs = coreFolder.getMsgs(
                clampStart(from - 20), from - 1
        );

        return syncMessageDbResult(coreFolder, coreMsgs, newIds, folder, syncServerType);
    }

    protected Observable<FullMessage> syncNew(final CoreFolder coreFolder,
                                              final Folder folder,
                                              final List<Long> newIds,
                                              final int syncServerType) throws MessagingException {
        return syncNewResult(coreFolder, folder, newIds, syncServerType)
                .map(SyncResult::getFullMessages)
                .flatMap(Observable::fromIterable);
    }

    /**
     * Without known ids the last messages by sequence number are synced; otherwise the last entry
     * of newIds is the starting UID of an open range.
     */
    protected Observable<SyncResult> syncNewResult(final CoreFolder coreFolder,
                                                   final Folder folder,
                                                   final List<Long> newIds,
                                                   final int syncServerType) throws MessagingException {
        List<CoreMessage> coreMessages;

        if (newIds.isEmpty()) {
            // For a count of 100 the range is 80..100, so up to 21 messages are requested.
            int end = coreFolder.getMsgCount();
            int start = clampStart(coreFolder.getMsgCount() - 20);
            Timber.d("Start sync folder with range [%d,%d]", start, end);

            coreMessages = coreFolder.getMsgs(start, end);
        } else {
            // The long overload takes a UID range, with -1 standing for the open end logged as
            // '*'; for example a last id of 500 requests UIDs 500 onward.
            long start = clampStart(newIds.get(newIds.size() - 1));
            Timber.d("Start sync folder with uid range [%d,*]", start);
            coreMessages = coreFolder.getMsgs(start, -1L);
        }

        return syncMessageDbResult(coreFolder, coreMessages, newIds, folder, syncServerType);
    }

    @Override
    public Observable<SyncResult> syncResult(Account account, Folder folder, int syncServerType) {
        return connectToFolder(account, folder.getFullName())
                .flatMapObservable(connection -> syncMessagesRemote(connection, folder, syncServerType));
    }

    protected Single<List<FullMessage>> toFullMessages(Single<List<CoreAndFullMessages>> model) {
        return model.flatMapObservable(Observable::fromIterable)
                .map(CoreAndFullMessages::getFullMessage)
                .toList();
    }

    /**
     * IMAP sequence numbers and UIDs start at 1, so lower values are raised to 1, for example -5
     * becomes 1.
     */
    int clampStart(int from) {
        return from < 1 ? 1 : from;
    }

    long clampStart(long from) {
        return from < 1 ? 1 : from;
    }

    /**
     * Produces the connection value T for a folder; the base class always calls it with server
     * type 2.
     */
    protected abstract Single<T> connectToFolder(Account account, String folderName, int syncServerType);

    protected abstract Single<CoreFolder> connectToFolderForIdle(Account account, String folderName, int syncServerType);

    protected abstract Completable fetch(T connection, FetchProfile fp, List<Long> list);

    abstract Single<CoreAndFullMessages> fetchMessage(T connection, FetchProfile fp, long uid);

    abstract Completable fetchMessageCore(T connection, long uid, Folder folder);

    protected abstract Single<CoreFolder> openFolderInternal(Account account, String folderName);

    protected abstract Observable<List<FullMessage>> startIdle(Account account, CoreFolder coreFolder, Folder folder);

    /**
     * The subclass's remote sync, which sync and syncResult wrap; it is expected to call back into
     * the helpers above such as syncNewResult.
     */
    protected abstract Observable<SyncResult> syncMessagesRemote(T store, Folder folder, int syncServerType) throws MessagingException;

    /**
     * One contact occurrence in a message, with its role code (0 From, 1 To, 2 Cc, 3 Bcc) and the
     * id of the stored message.
     */
    private static class DbContact {
        private Contact contact;
        private int type;
        private long messageId;

        public DbContact(Contact contact, int type, long messageId) {
            this.contact = contact;
            this.type = type;
            this.messageId = messageId;
        }

        public Contact getContact() {
            return contact;
        }

        public long getMessageId() {
            return messageId;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Keeps a server message paired with its mapped local model through the save steps; the
     * private constructor limits creation to the enclosing class.
     */
    public static class CoreAndFullMessages {
        private FullMessage fullMessage;
        private CoreMessage coreMessage;

        public CoreMessage getCoreMessage() {
            return coreMessage;
        }

        public FullMessage getFullMessage() {
            return fullMessage;
        }

        private CoreAndFullMessages(FullMessage fullMessage, CoreMessage coreMessage) {
            this.fullMessage = fullMessage;
            this.coreMessage = coreMessage;
        }
    }

    /**
     * Carries a message together with the structure records messageStructure found or derived for
     * it, so the part fetch can use both.
     */
    public static class StructuresAndFullMessages {
        private FullMessage fullMessage;
        private List<StructureRecord> structureRecords;

        public FullMessage getFullMessage() {
            return fullMessage;
        }

        public List<StructureRecord> getStructures() {
            return structureRecords;
        }

        private StructuresAndFullMessages(FullMessage fullMessage, List<StructureRecord> structureRecords) {
            this.fullMessage = fullMessage;
            this.structureRecords = structureRecords;
        }
    }

}
