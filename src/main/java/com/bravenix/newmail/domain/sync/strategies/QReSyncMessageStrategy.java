/*
 * Syncs a folder over QRESYNC, where a connection is a list of mail events delivered when the
 * folder is opened. Connections are built by the shared generic connectToFolder, which sends the
 * local UID range, stored highest modseq and UID validity. syncMessagesRemote branches on the
 * first event. An OpenedFolderEvent registers a removal listener on the folder and runs a full
 * sync by mode; any other event list is grouped by event class and applied directly as deletions
 * and changes. The instance keeps one message-count listener and the folder it is attached to,
 * replacing both whenever a folder is opened for a full sync.
 */
package com.bravenix.newmail.domain.sync.strategies;

import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.SyncMetadata;
import com.bravenix.mail.model.message.SyncResult;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.protocol.repo.entities.folder.ImapFolder;
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage;
import com.bravenix.mail.protocol.repo.entities.message.ImapMessage;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.utils.CollectionUtil;
import com.bravenix.mail.utils.Log;
import com.bravenix.newmail.domain.sync.strategies.messages.OpenedFolderEvent;
import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPMessage;
import com.sun.mail.imap.MessageVanishedEvent;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.event.MailEvent;
import javax.mail.event.MessageChangedEvent;
import javax.mail.event.MessageCountAdapter;
import javax.mail.event.MessageCountEvent;

import timber.log.Timber;

/**
 * Synchronizes a folder over QRESYNC connections and handles the mail events they deliver.
 */
public class QReSyncMessageStrategy extends AbstractSyncMessagesStrategy<List<MailEvent>> {

    /**
     * Listener created by checkUntaggedResponses; kept so it can be detached from
     * messageCountFolder before a new one is attached.
     */
    private MessageCountAdapter messageCountAdapter;

    /**
     * The folder on which messageCountAdapter is currently registered.
     */
    private CoreFolder messageCountFolder;

    QReSyncMessageStrategy(IDBContactRepository dbContactRepository,
                           IDBFolderRepository dbFolderRepository,
                           IDBMessageRepository dbMessageRepository,
                           IConnectionRepository connectionRepository,
                           DBAttachmentRepository dbAttachmentRepository,
                           IImapMessagesSyncGateway gateway,
                           FetchInteractor interactor,
                           ContentTypeValidator contentTypeValidator,
                           int period) {
        super(dbContactRepository,
                dbFolderRepository,
                dbMessageRepository,
                connectionRepository,
                dbAttachmentRepository,
                gateway,
                interactor,
                contentTypeValidator,
                period);
    }

    /**
     * Initialize connection with remote folder using the uid range known from the local database
     *
     * @param folderName Name of remote folder
     * @return Remote folder
     */
    @Override
    public Single<List<MailEvent>> connectToFolder(Account account, String folderName, int mode) {
        // Reads the local UIDs and folder metadata first, then asks for a QRESYNC connection with
        // them; the result is the raw event list.
        return connectToFolder(getConnectionRepository()::getConnectionQResync, account, folderName, mode);
    }

    @Override
    protected Single<CoreFolder> connectToFolderForIdle(Account account, String name, int mode) {
        // Same lookup as connectToFolder, but through getConnectionForIdle, whose result is a
        // CoreFolder rather than an event list.
        return connectToFolder(getConnectionRepository()::getConnectionForIdle, account, name, mode);
    }

    @Override
    protected Single<CoreFolder> openFolderInternal(Account account, String name) {
        // Repeats the range calculation of the generic connectToFolder with mode 2, then turns the
        // first event's source into a CoreFolder: a CoreFolder is returned and an IMAPFolder is
        // wrapped; an empty list or any other source fails with MessagingException.
        return getDbFolderRepository().getFolderByName(account.getId(), name)
                .flatMapSingle(dbFolder ->
                        getDbMessageRepository().getMessagesUid(dbFolder.getId())
                                .flatMap((uids) -> {
                                    long nextKnownUid = uids.isEmpty() ? -1 : uids.get(0);
                                    long start = clampStart(uids.isEmpty() ? dbFolder.getNextUid() - 1L : uids.get(uids.size() - 1));

                                    // Timber.tag applies only to the next log call, so it is set
                                    // right before that call.
                                    Timber.tag(QReSyncMessageStrategy.class.getSimpleName());
                                    Timber.d("Open %s with uid range [%d,%s]%s", name, start,
                                            nextKnownUid == -1 ? "*" : nextKnownUid,
                                            uids.isEmpty() ? "" : String.format(" with known-uids [%d:%d]", uids.get(uids.size() - 1), uids.get(0)));

                                    return getConnectionRepository().getConnectionQResync(account,
                                            dbFolder.getFullName(),
                                            start,
                                            nextKnownUid,
                                            dbFolder.getHighestmodseq(),
                                            dbFolder.getUidvalidity(),
                                            2);
                                })
                )
                .map(t -> {
                    if (t.isEmpty()) {
                        throw new MessagingException();
                    } else if (t.get(0).getSource() instanceof CoreFolder) {
                        return (CoreFolder) t.get(0).getSource();
                    } else if (t.get(0).getSource() instanceof IMAPFolder) {
                        return new ImapFolder((IMAPFolder) t.get(0).getSource());
                    } else {
                        throw new MessagingException();
                    }
                });
    }

    @Override
    protected io.reactivex.Observable<List<FullMessage>> startIdle(Account account, CoreFolder folder, Folder dbFolder) {
        return syncIdleInternal(account, folder, dbFolder);
    }

    /**
     * Synchronizes new and changed remote messages, together with locally dirty messages, with local database.
     *
     * @param remoteFolder Remote folder from which should be in sync
     * @param uids Uids of messages that already exist in local database
     * @return Result of process of synchronization
     */
    @Override
    protected io.reactivex.Observable<SyncResult> syncNewResult(CoreFolder remoteFolder, Folder dbFolder, List<Long> uids, int connectionMode)
            throws MessagingException {
        List<CoreMessage> messages;
        // With no local UIDs, the newest messages are taken by sequence number: a count of 50
        // requests clampStart(31) to 50.
        if (uids.isEmpty()) {
            int number = remoteFolder.getMsgCount() ;
            int start = clampStart(remoteFolder.getMsgCount() - 19);
            Timber.d("Start sync folder with range [%d,%d]", start, number);
            messages = remoteFolder.getMsgs(start, number);
        } else {
            long startUid = clampStart(uids.get(uids.size() - 1));
            Timber.d("Start sync folder with uid range [%d,*]", startUid);
            // Otherwise only messages changed since the stored highest modseq are requested, from
            // the last local UID onward with an open end of -1L.
            messages = remoteFolder.getMsgsChangedSince(startUid, -1L, dbFolder.getHighestmodseq());
        }
        // Messages marked dirty locally are fetched again by UID and appended, so they are synced
        // in the same pass as the remote ones; the list returned by getMsgs or getMsgsChangedSince
        // must accept addAll.
        return getDbMessageRepository().getDirtyMessagesUid(dbFolder.getId())
                .map(dirtyUids -> fetchMessagesFromFolder(remoteFolder, dirtyUids))
                .map(t -> {
                    messages.addAll(t.coreMessages);
                    return new CoreMessagesWithUid(messages, uids);
                })
                .flatMapObservable(t -> syncMessageDbResult(remoteFolder,
                        t.coreMessages,
                        t.uids,
                        dbFolder,
                        connectionMode));
    }

    /**
     * Fetches existing messages (with ids) from the remote folder and stores the full messages
     * in the local database.
     *
     * @param remoteFolder Remote folder
     * @param uIds Ids of messages that should be fetched
     */
    @Override
    public Completable fetch(List<MailEvent> remoteFolder, javax.mail.FetchProfile f, final List<Long> uIds) {
        // Resolves the folder from the first event, fetches the stored messages for the ids with
        // profile f, and saves them as full messages through updateFull.
        return toFullMessages(fetch(remoteFolder, f, getDbMessageRepository().getMessagesById(uIds)))
                .flatMapCompletable(messages ->
                        Completable.fromAction(() -> getDbMessageRepository().updateFull(messages)));
    }

    @Override
    protected Single<CoreAndFullMessages> fetchMessage(List<MailEvent> remoteFolder, javax.mail.FetchProfile f, long uId) {
        // One-message variant: the message from createMessageForFetch is fetched as a one-element
        // list, and the only result is returned.
        return fetch(remoteFolder, f, createMessageForFetch(uId).map(Collections::singletonList))
                .map(t -> t.get(0));
    }

    @Override
    Completable fetchMessageCore(List<MailEvent> remoteFolder, long uId, Folder dbFolder) {
        // The folder is resolved on subscription, so an unusable event list fails the Completable
        // instead of throwing to the caller.
        return Single.fromCallable(() -> {
                    CoreFolder folder = getCoreFolder(remoteFolder);

                    if (folder == null) {
                        throw new IllegalArgumentException("Core folder is null! Connection result is bad");
                    }

                    return folder;
                })
                .flatMapObservable(remoteFolder1 -> syncMessageDb(remoteFolder1, Collections.singletonList(remoteFolder1.getMsgByUid(uId)),
                        Collections.emptyList(), dbFolder, 0))
                .ignoreElements();
    }

    @Override
    protected io.reactivex.Observable<SyncResult> syncMessagesRemote(List<MailEvent> remoteFolder, Folder dbFolder, int mode) {
        // Only an event whose class is exactly OpenedFolderEvent starts a full sync, since a
        // subclass would not match; its source is cast directly to CoreFolder.
        if (!remoteFolder.isEmpty() && remoteFolder.get(0).getClass().equals(OpenedFolderEvent.class)) {
            CoreFolder folder = (CoreFolder) remoteFolder.get(0).getSource();
            // Registers the removal listener before the sync starts, so removal events delivered
            // from this point on reach the local database.
            checkUntaggedResponses(folder, dbFolder);
            return getDbMessageRepository().getMessagesUid(dbFolder.getId())
                    .flatMapObservable(uids -> getDbMessageRepository()
                            .getLastMessageNumberByFolderId(dbFolder.getId())
                            .flatMapObservable(number -> {

                                Timber.tag(QReSyncMessageStrategy.class.getSimpleName());
                                Timber.d("[%s,COUNT=%d,UIDNEXT=%d,RECENT=%d]",
                                        folder.getFullName(),
                                        folder.getMsgCount(),
                                        folder.getNextUid(),
                                        folder.getUnreadMsgCount());

                                // Same mode dispatch as the plain strategy: mode 2 loads older
                                // messages using the last stored message number, mode 0 loads new
                                // and changed ones, and any other mode emits nothing.
                                switch (mode) {
                                    case 2:
                                        return syncMoreResult(folder, dbFolder, number, uids, mode);
                                    case 0:
                                        return syncNewResult(folder, dbFolder, uids, mode);
                                    default:
                                        return io.reactivex.Observable.empty();
                                }
                            }));
        } else {
            // Events of any other kind are applied by quickSync without reading the local UID list
            // first.
            return quickSync(remoteFolder, dbFolder, mode);
        }

    }

    /**
     * Detaches the previous listener so each instance has at most one registered, then attaches a
     * new one bound to this pair of remote and local folders.
     */
    private void checkUntaggedResponses(CoreFolder remoteFolder, Folder dbFolder) {
        Log.d("WAITING FOR UNTAGGED RESPONSE(%s)", remoteFolder.getFullName());
        if (messageCountFolder != null) {
            messageCountFolder.removeMessageCountListener(messageCountAdapter);
        }
        messageCountAdapter = new MessageCountAdapter() {
            @Override
            public void messagesRemoved(MessageCountEvent e) {
                try {
                    // Messages are cast to IMAPMessage and wrapped in ImapMessage to read their
                    // UIDs.
                    javax.mail.Message[] messages = e.getMessages(); // IMAPMessage objects
                    long[] uids = new long[messages.length];

                    for (int i = 0; i < messages.length; ++i) {
                        uids[i] = new ImapMessage((IMAPMessage) messages[i]).getUID();
                    }

                    // An event with no messages changes nothing.
                    if (uids.length == 0) {
                        return;
                    }

                    // Deletes the UIDs locally and, on completion, copies the remote highest
                    // modseq into the local folder and saves it, so later connections send the new
                    // value.
                    handleMessageVanishedEvent(remoteFolder.getFullName(), dbFolder.getId(), uids)
                            .doOnComplete(() -> {
                                dbFolder.setHighestmodseq(remoteFolder.getHighestModSeq());
                                getDbFolderRepository().update(dbFolder);
                                Log.d("UNTAGGED RESPONSE COMPLETED");
                            })
                            .subscribe();
                } catch (MessagingException me) {

                    // If the try block throws MessagingException, the same messages are deleted
                    // locally by message number instead of by UID.
                    javax.mail.Message[] messages = e.getMessages(); // IMAPMessage objects
                    int[] messageNumbers = new int[messages.length];

                    for (int i = 0; i < messages.length; ++i) {
                        messageNumbers[i] = new ImapMessage((IMAPMessage) messages[i]).getMessageNumber();
                    }
                    getDbMessageRepository().deleteByMessageNumber(dbFolder.getId(), messageNumbers).subscribe();
                }
            }
        };
        remoteFolder.addMessageCountListener(messageCountAdapter);
        messageCountFolder = remoteFolder;
    }

    /**
     * Fetches all given UIDs in one call and pairs the messages with the same UID list.
     */
    private CoreMessagesWithUid fetchMessagesFromFolder(CoreFolder folder, List<Long> uIds) throws MessagingException {
        return new CoreMessagesWithUid(folder.getMsgsByUid(
                CollectionUtil.toPrimitiveArray(uIds, long[].class)),
                uIds
        );
    }

    /**
     * Resolves the folder eagerly, so an unusable event source throws IllegalArgumentException
     * when the Single is built, not when it is subscribed.
     */
    private Single<List<CoreAndFullMessages>> fetch(List<MailEvent> remoteFolder,
                                                                                    javax.mail.FetchProfile f,
                                                                                    Single<List<FullMessage>> messages) {
        CoreFolder folder = getCoreFolder(remoteFolder);

        if (folder == null) {
            throw new IllegalArgumentException("Core folder is null! Connection result is bad");
        }

        return fetch(messages, folder, f);
    }

    /**
     * Only the first event is inspected: an empty list throws IndexOutOfBoundsException, and a
     * source that is neither a CoreFolder nor an IMAPFolder yields null.
     */
    private CoreFolder getCoreFolder(List<MailEvent> remoteFolder) {
        if (remoteFolder.get(0).getSource() instanceof CoreFolder) {
            return (CoreFolder) remoteFolder.get(0).getSource();
        } else if (remoteFolder.get(0).getSource() instanceof IMAPFolder) {
            return new ImapFolder((IMAPFolder) remoteFolder.get(0).getSource());
        }

        return null;
    }

    private io.reactivex.Observable<SyncResult> quickSync(List<MailEvent> remoteFolder, Folder dbFolder, int mode) {
        // Groups the events by their concrete class into one list per class, collects those lists
        // and hands them to handleMailEvents; an empty event list completes without results.
        if (!remoteFolder.isEmpty()) {
            return io.reactivex.Observable.fromIterable(remoteFolder)
                    .groupBy(Object::getClass)
                    .flatMapSingle(io.reactivex.Observable::toList)
                    .toList()
                    .flatMapObservable(list -> handleMailEvents(list, dbFolder, mode));
        }
        return io.reactivex.Observable.empty();
    }

    private io.reactivex.Observable<SyncResult> handleMailEvents(List<List<MailEvent>> mailEventList, Folder folder, int mode) throws MessagingException {
        if (mailEventList.isEmpty()) {
            return io.reactivex.Observable.empty();
        }

        // The source of the first event in the first group is compared with the stored highest
        // modseq, and the batch is dropped if nothing changed: remote and stored both 900 give no
        // result, while 905 against 900 continues. Sources of other types skip this check.
        if (mailEventList.get(0).get(0).getSource() instanceof IMAPFolder) {
            if (((IMAPFolder) mailEventList.get(0).get(0).getSource()).getHighestModSeq() == folder.getHighestmodseq()) {
                return io.reactivex.Observable.empty();
            }
        }
        else if (mailEventList.get(0).get(0).getSource() instanceof ImapFolder) {
            if (((ImapFolder) mailEventList.get(0).get(0).getSource()).getHighestModSeq() == folder.getHighestmodseq()) {
                return io.reactivex.Observable.empty();
            }
        }

        // zip1 defaults to a result with zero deletions, so a batch without vanished events still
        // carries a delete count of 0. zip2 likewise defaults to a result with no messages.
        io.reactivex.Observable<SyncResult> zip1 = io.reactivex.Observable.just(new SyncResult(folder.getFullName(), Collections.emptyList(), new SyncMetadata(0, 0)));
        io.reactivex.Observable<SyncResult> zip2 = io.reactivex.Observable.just(new SyncResult(folder.getFullName(), Collections.emptyList(), new SyncMetadata(0, 0)));

        for (List<MailEvent> list : mailEventList) {
            // Vanished events are ignored while the stored highest modseq is 0. The UIDs of every
            // event in the group are deleted.
            if (list.get(0).getClass().equals(MessageVanishedEvent.class) && folder.getHighestmodseq() != 0) {
                // Example: two vanished events with UIDs [4, 7] and [9] become one delete of [4,
                // 7, 9] with a delete count of 3.
                List<Long> vanishedUids = new ArrayList<>();
                for (MailEvent event : list) {
                    for (long uid : ((MessageVanishedEvent) event).getUIDs()) {
                        vanishedUids.add(uid);
                    }
                }
                zip1 = handleMessageVanishedEvent(folder.getFullName(), folder.getId(), CollectionUtil.toPrimitiveArray(vanishedUids, long[].class));
            }

            // All changed events of the batch are synced together; groups of any other class fall
            // through both checks and are ignored.
            if (list.get(0).getClass().equals(MessageChangedEvent.class)) {
                zip2 = handleMessageChangedEvent(list, folder, mode);
            }
        }
        // The combined result takes the messages and new count from zip2 and the delete count from
        // zip1; zipWith pairs emissions one to one, so at most one result comes out, and none if
        // zip2 emits nothing.
        return zip1.zipWith(zip2, (t1, t2) -> new SyncResult(folder.getFullName(),
                t2.getFullMessages(),
                new SyncMetadata(t2.getSyncMetadata().getNewDiff(),
                        t1.getSyncMetadata().getDeleteDiff())));
    }

    /**
     * Wraps each event's message in ImapMessage, syncs them all against the local UIDs in the
     * folder of the first message, and raises the stored highest modseq to the largest one seen.
     */
    private io.reactivex.Observable<SyncResult> handleMessageChangedEvent(List<MailEvent> mailEventList, Folder dbFolder, int mode)
            throws MessagingException {
        List<CoreMessage> messages = new ArrayList<>();
        if (mailEventList.isEmpty()) {
            return io.reactivex.Observable.empty();
        }

        // The maximum starts at the stored value, so it never goes down: stored 100 with messages
        // at 105 and 103 gives 105, while stored 120 keeps 120.
        long maxModSeq = dbFolder.getHighestmodseq();
        // The unchecked cast requires every event in the list to be a MessageChangedEvent, which
        // the grouping by class in quickSync provides.
        for (MessageChangedEvent messageChangedEvent : (List<MessageChangedEvent>) (List) mailEventList) {
            CoreMessage message = new ImapMessage((IMAPMessage) messageChangedEvent.getMessage());

            messages.add(message);
            maxModSeq = Math.max(message.getModSeq(), maxModSeq);
        }

        final long newModSeq = maxModSeq;

        return getDbMessageRepository().getMessagesUid(dbFolder.getId())
                .flatMapObservable(uids -> syncMessageDbResult(messages.get(0).getFolder(),
                        messages,
                        uids,
                        dbFolder,
                        mode))
                .doOnNext(result -> {
                    // Runs for each emitted result; after the first update dbFolder already holds
                    // newModSeq, so later results do not save again.
                    if (newModSeq != dbFolder.getHighestmodseq()) {
                        dbFolder.setHighestmodseq(newModSeq);
                        // The new highest modseq is saved once the messages have been synced.
                        getDbFolderRepository().update(dbFolder);
                    }
                });
    }

    /**
     * The delete count is the number of UIDs passed in, not a count reported by the delete; the
     * result is emitted once the delete completes.
     */
    private io.reactivex.Observable<SyncResult> handleMessageVanishedEvent(String folderName, long folderId, long[] uids) {
        return getDbMessageRepository().deleteByUId(folderId, uids)
                .toSingleDefault(new SyncResult(folderName,
                        Collections.emptyList(),
                        new SyncMetadata(0, uids.length)))
                .toObservable();
    }

    /**
     * Reads the local folder by name and its stored UIDs, derives the UID range, and passes it
     * with the stored highest modseq and UID validity to the given provider, so QRESYNC and idle
     * connections share one setup.
     */
    private <T> Single<T>
    connectToFolder(ConnectionProvider<T> connectionProvider,
                    Account account, String name, int mode) {

        return getDbFolderRepository().getFolderByName(account.getId(), name)
                .flatMapSingle(dbFolder ->
                        getDbMessageRepository().getMessagesUid(dbFolder.getId())
                                .flatMap((uids) -> {
                                    // The first element of the UID list is sent as the next known
                                    // UID, and the last one, through clampStart, as the range
                                    // start: for uids [120, 115, 110] that is 120 and
                                    // clampStart(110).
                                    long nextKnownUid = uids.isEmpty() ? -1 : uids.get(0);
                                    // With no local UIDs the next known UID is -1, logged as "*",
                                    // and the start comes from the folder's stored next UID: a
                                    // next UID of 500 gives clampStart(499).
                                    long start = clampStart(uids.isEmpty() ? dbFolder.getNextUid() - 1L : uids.get(uids.size() - 1));

                                    Timber.tag(QReSyncMessageStrategy.class.getSimpleName());
                                    Timber.d("Connect to %s with uid range [%d,%s]%s",
                                            name,
                                            start,
                                            nextKnownUid == -1 ? "*" : nextKnownUid,
                                            uids.isEmpty() ? "" : String.format(" with known-uids [%d:%d]", uids.get(uids.size() - 1), uids.get(0)));

                                    return connectionProvider.provideConnection(
                                            account,
                                            dbFolder.getFullName(),
                                            start,
                                            nextKnownUid,
                                            dbFolder.getHighestmodseq(),
                                            dbFolder.getUidvalidity(),
                                            mode);
                                })
                );
    }

    /**
     * Matches the parameter lists of getConnectionQResync and getConnectionForIdle, so either can
     * be passed as a method reference.
     */
    interface ConnectionProvider<T> {
        Single<T> provideConnection(Account account, String name, long start, long nextKnownUid, long highestModSeq, long uidValidity, int mode);
    }

    /**
     * Holds fetched messages together with the UID list they are synced against.
     */
    private static class CoreMessagesWithUid {
        private List<CoreMessage> coreMessages;
        private List<Long> uids;

        public CoreMessagesWithUid(List<CoreMessage> coreMessages, List<Long> uids) {
            this.coreMessages = coreMessages;
            this.uids = uids;
        }

        public List<CoreMessage> getCoreMessages() {
            return coreMessages;
        }

        public List<Long> getUids() {
            return uids;
        }
    }
}
