/*
 * Sync strategy that changes only the first fill of a folder: when the uid list is empty, it asks
 * the remote folder for messages since a fixed date and stores them through the parent's database
 * path. In any other case syncNewResult defers to the parent. The date is fixed when the strategy
 * is constructed.
 */
package com.bravenix.newmail.domain.sync.strategies;

import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.SyncResult;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import java.util.Date;
import java.util.List;

import io.reactivex.Observable;

import javax.mail.MessagingException;

/**
 * QRESYNC sync that fills a folder with no local messages from the messages received since the
 * given date, instead of the newest twenty. Later syncs go by mod-sequence as in QRESYNC.
 */
public class SinceDateSyncMessageStrategy extends QReSyncMessageStrategy {

    /**
     * Lower bound for the date-bounded fetch; set once and reused for every empty-folder sync by
     * this instance.
     */
    private final Date since;

    /**
     * Package-private, so instances are built from this package. All arguments except since go
     * unchanged to the parent, including period.
     */
    SinceDateSyncMessageStrategy(IDBContactRepository dbContactRepository,
                                 IDBFolderRepository dbFolderRepository,
                                 IDBMessageRepository dbMessageRepository,
                                 IConnectionRepository connectionRepository,
                                 DBAttachmentRepository dbAttachmentRepository,
                                 IImapMessagesSyncGateway gateway,
                                 FetchInteractor interactor,
                                 Date since,
                                 ContentTypeValidator contentTypeValidator,
                                 int period) {
        super(dbContactRepository, dbFolderRepository, dbMessageRepository, connectionRepository,
                dbAttachmentRepository, gateway, interactor, contentTypeValidator, period);
        this.since = since;
    }

    @Override
    protected Observable<SyncResult> syncNewResult(CoreFolder remoteFolder, Folder dbFolder, List<Long> uids, int connectionMode)
            throws MessagingException {
        // An empty uid list selects the date-bounded fetch.
        if (uids.isEmpty()) {
            // The empty uid list is passed along with the messages found since the date, and
            // connectionMode is forwarded unchanged. A MessagingException from the remote folder
            // propagates to the caller.
            return syncMessageDbResult(remoteFolder, remoteFolder.getMsgsSince(since), uids, dbFolder, connectionMode);
        }
        // A non-empty list keeps the parent's behaviour.
        return super.syncNewResult(remoteFolder, dbFolder, uids, connectionMode);
    }
}
