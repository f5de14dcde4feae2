/*
 * Syncs a folder over plain IMAP connections, where the connection value is itself a CoreFolder
 * rather than a list of mail events. Normal, idle and open-folder connections all come from
 * getConnection, the last with mode 2. syncMessagesRemote reads the local UIDs and the last stored
 * message number. It then routes mode 2 to syncMoreResult for older messages and mode 0 to
 * syncNewResult for new ones. The fetch methods look up local messages, fetch them from the remote
 * folder with the given FetchProfile, and write the full messages back to the database.
 */
package com.bravenix.newmail.domain.sync.strategies;

import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.SyncResult;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import javax.mail.FetchProfile;

/**
 * Synchronizes a folder with the common protocols of IMAP.
 */
public class FullSyncMessageStrategy extends AbstractSyncMessagesStrategy<CoreFolder> {

    FullSyncMessageStrategy(IDBContactRepository dbContactRepository,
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

    @Override
    public Single<CoreFolder> connectToFolder(Account account, String folderName, int mode) {
        return getConnectionRepository().getConnection(account, folderName, mode);
    }

    /**
     * Idle connections use the same getConnection call as normal ones.
     */
    @Override
    protected Single<CoreFolder> connectToFolderForIdle(Account account, String name, int mode) {
        return getConnectionRepository().getConnection(account, name, mode);
    }


    @Override
    protected Single<CoreFolder> openFolderInternal(Account account, String name) {
        return connectToFolder(account, name, 2);
    }

    /**
     * Idle handling is the inherited syncIdleInternal, with no strategy-specific setup.
     */
    @Override
    protected io.reactivex.Observable<List<FullMessage>> startIdle(Account account, CoreFolder folder, Folder dbFolder) {
        return syncIdleInternal(account, folder, dbFolder);
    }

    /**
     * Fetches existing messages (with ids) from the remote folder and stores the full messages
     * in the local database.
     *
     * @param folder Remote folder
     * @param ids Ids of messages that should be fetched
     */
    @Override
    public Completable fetch(CoreFolder folder, FetchProfile f, final List<Long> ids) {
        // Loads the stored messages for the ids, fetches their content from the folder with
        // profile f, converts them to full messages and saves them with updateFull; the
        // Completable finishes once that update action has run.
        return toFullMessages(fetch(getDbMessageRepository().getMessagesById(ids),
                folder,
                f))
                .flatMapCompletable(messages -> Completable.fromAction(() -> getDbMessageRepository().updateFull(messages)));
    }

    @Override
    protected Single<CoreAndFullMessages> fetchMessage(CoreFolder remoteFolder, FetchProfile f, long uId) {
        // Wraps the message built by createMessageForFetch for the UID in a one-element list,
        // fetches it and returns the only result.
        return fetch(createMessageForFetch(uId).map(Collections::singletonList), remoteFolder, f)
                .map(t -> t.get(0));
    }

    @Override
    Completable fetchMessageCore(CoreFolder remoteFolder, long uId, Folder dbFolder) {
        // Reads the message by UID on subscription, then syncs it alone with an empty known-UID
        // list and connection mode 0; emitted SyncResults are discarded, so callers see only
        // completion or error.
        return Single.fromCallable(() -> remoteFolder.getMsgByUid(uId))
                .flatMapObservable(m -> syncMessageDb(remoteFolder, Collections.singletonList(m),
                        Collections.emptyList(), dbFolder, 0))
                .ignoreElements();
    }

    @Override
    protected io.reactivex.Observable<SyncResult> syncMessagesRemote(CoreFolder remoteFolder, Folder dbFolder, int mode) {
        // Both lookups are keyed by the local folder id; the last message number is used only by
        // the mode 2 branch.
        return getDbMessageRepository().getMessagesUid(dbFolder.getId())
                .flatMapObservable(uids -> getDbMessageRepository()
                        .getLastMessageNumberByFolderId(dbFolder.getId())
                        .flatMapObservable(number -> {
                            switch (mode) {
                                case 2:
                                    return syncMoreResult(remoteFolder, dbFolder, number, uids, mode);
                                case 0:
                                    return syncNewResult(remoteFolder, dbFolder, uids, mode);
                                // Any mode other than 0 or 2 syncs nothing and completes at once.
                                default:
                                    return io.reactivex.Observable.empty();
                            }
                        }));
    }

}
