/*
 * Keeps the smart account and its folders away from message storage. Each override checks whether
 * the account or folder id belongs to the smart repository and, if so, returns an empty list, zero
 * or an empty stream without touching the DAOs. Only resetSendAttemptsForAccount does real work
 * for the smart account, fanning the reset out to every stored account. All other ids go straight
 * to DBMessageRepository.
 */
package com.bravenix.mail.repositories.smart;

import com.bravenix.mail.data.db.message.dao.MessageContactJoinDao;
import com.bravenix.mail.data.db.message.dao.MessageDao;
import com.bravenix.mail.data.db.message.dao.OutgoingMessageParentDao;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.ShortMessage;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.DBMessageRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class SmartDBMessageRepository extends DBMessageRepository {

    private final ISmartRepository smartRepository;

    public SmartDBMessageRepository(
            ISmartRepository smartRepository,
            MessageDao messageDao,
            MessageContactJoinDao messageContactDao,
            IDBAccountRepository dbAccountRepository,
            IDBFolderRepository dbFolderRepository,
            OutgoingMessageParentDao outgoingMessageParentDao
    ) {
        super(
                messageDao,
                messageContactDao,
                dbAccountRepository,
                dbFolderRepository,
                outgoingMessageParentDao
        );
        this.smartRepository = smartRepository;
    }

    @Override
    public Single<List<FullMessage>> getMessagesByFolderId(long folderId) {
        if (smartRepository.isSmartFolder(folderId)) {
            return Single.just(Collections.emptyList());
        }
        return super.getMessagesByFolderId(folderId);
    }

    @Override
    public Single<List<FullMessage>> getMessagesForAccount(long accountId) {
        if (smartRepository.isSmartAccount(accountId)) {
            return Single.just(Collections.emptyList());
        }
        return super.getMessagesForAccount(accountId);
    }

    @Override
    public Maybe<Long> getMinUidOfMessageInFolder(long folderId) {
        if (smartRepository.isSmartFolder(folderId)) {
            // A smart folder reports 0 as its minimum uid rather than an empty Maybe, so callers
            // always receive a value.
            return Maybe.just(0L);
        }
        return super.getMinUidOfMessageInFolder(folderId);
    }

    @Override
    public Single<List<FullMessage>> getOutboxMessagesForAccount(long accountId) {
        if (smartRepository.isSmartAccount(accountId)) {
            return Single.just(Collections.emptyList());
        }
        return super.getOutboxMessagesForAccount(accountId);
    }

    @Override
    public Flowable<List<ShortMessage>> getShortMessagesByFoldersFlowable(List<Folder> folders) {
        // A single smart folder anywhere in the list suppresses the whole query, even when real
        // folders are present too.
        boolean containsSmartFolder = false;
        for (Folder folder : folders) {
            if (smartRepository.isSmartFolder(folder.getId())) {
                containsSmartFolder = true;
                break;
            }
        }

        if (containsSmartFolder) {
            // Flowable.empty completes at once without emitting any list, unlike the Single
            // overrides, which emit an empty list.
            return Flowable.empty();
        }
        return super.getShortMessagesByFoldersFlowable(folders);
    }

    @Override
    public Maybe<Integer> getUnsentMessageCount(long accountId) {
        if (smartRepository.isSmartAccount(accountId)) {
            return Maybe.just(0);
        }
        return super.getUnsentMessageCount(accountId);
    }

    @Override
    public Completable resetSendAttemptsForAccount(Account account) {
        if (smartRepository.isSmartAccount(account.getId())) {
            // For the smart account, every account from the account repository gets the base
            // reset. Each account becomes a Completable, and concat runs them one after another,
            // so the first failure stops the rest. Using super:: sends each account straight to
            // the base implementation, skipping this override's smart check.
            return getDbAccountRepository()
                    .getAllAccountListSingle()
                    .flatMapObservable(Observable::fromIterable)
                    .map(super::resetSendAttemptsForAccount)
                    .toList()
                    .flatMapCompletable(Completable::concat);
        }
        return super.resetSendAttemptsForAccount(account);
    }

    @Override
    public Single<List<ShortMessage>> searchMessages(long accountId, String query) {
        if (smartRepository.isSmartAccount(accountId)) {
            return Single.just(Collections.emptyList());
        }
        return super.searchMessages(accountId, query);
    }
}
