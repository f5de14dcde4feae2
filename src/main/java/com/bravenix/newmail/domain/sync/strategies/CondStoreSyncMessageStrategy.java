/*
 * Reuses the QRESYNC strategy's event handling but opens folders through the CONDSTORE connection,
 * which takes only the account, folder name and mode, with no known-UID range, highest modseq or
 * UID validity. The opened connection yields a list of mail events. The inherited
 * syncMessagesRemote sends an OpenedFolderEvent at the head of that list to a full sync and any
 * other events to the event-driven quick sync. In the full sync with mode 0, the overridden
 * syncNewResult pulls new messages by sequence number or UID and passes them to
 * syncMessageDbResult, without the parent's changed-since query or dirty-message refetch.
 */
package com.bravenix.newmail.domain.sync.strategies;

import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.SyncResult;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.protocol.repo.entities.folder.ImapFolder;
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.sun.mail.imap.IMAPFolder;

import io.reactivex.Single;

import java.util.List;

import javax.mail.MessagingException;
import javax.mail.event.MailEvent;

import timber.log.Timber;

/**
 * Synchronizes a folder over CONDSTORE connections.
 */
public class CondStoreSyncMessageStrategy extends QReSyncMessageStrategy {

    CondStoreSyncMessageStrategy(IDBContactRepository dbContactRepository,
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
     * Returns the raw event list from the CONDSTORE connection; unlike the parent, no local UIDs
     * are read first, and only the account, name and mode are sent.
     */
    @Override
    public Single<List<MailEvent>> connectToFolder(Account account, String folderName, int mode) {
        return getConnectionRepository().getConnectionCondStore(account, folderName, mode);
    }


    /**
     * Opens with mode 2 and takes the folder from the source of the first event: a CoreFolder is
     * returned as is, and an IMAPFolder is wrapped in ImapFolder; an empty list or any other
     * source fails the Single with MessagingException.
     */
    @Override
    protected Single<CoreFolder> openFolderInternal(Account account, String name) {
        return getConnectionRepository().getConnectionCondStore(account, name, 2)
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

    /**
     * Synchronizes new remote messages to database.
     *
     * @param remoteFolder Remote folder from which should be in sync
     * @param dbFolder Local folder that corresponds to the remote one
     * @param uids Uids of messages that already exist in local database
     * @return Result of process of synchronization
     */
    @Override
    protected io.reactivex.Observable<SyncResult> syncNewResult(CoreFolder remoteFolder, Folder dbFolder, List<Long> uids, int connectionMode)
            throws MessagingException {
        List<CoreMessage> messages;
        // With no local UIDs, sequence numbers are used: a folder of 50 messages requests the
        // range from clampStart(30) to 50.
        if (uids.isEmpty()) {
            int number = remoteFolder.getMsgCount() ;
            int start = clampStart(remoteFolder.getMsgCount() - 20);
            Timber.d("Start sync folder with range [%d,%d]", start, number);
            messages = remoteFolder.getMsgs(start, number);
        } else {
            // Otherwise the last element of the local UID list, passed through clampStart, starts
            // an open-ended UID range, with -1L as the end.
            long startUid = clampStart(uids.get(uids.size() - 1));
            Timber.d("Start sync folder with uid range [%d,*]", startUid);
            messages = remoteFolder.getMsgs(startUid, -1L);
        }
        // Unlike the parent, no dirty messages are added, so only the messages fetched above are
        // synced against the known UIDs.
        return syncMessageDbResult(remoteFolder, messages, uids, dbFolder, connectionMode);
    }
}
