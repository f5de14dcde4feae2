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

import f.b.b;
import f.b.d0;
import f.b.i_2;
import f.b.n;
import f.b.u;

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
    public d0<List<FullMessage>> getMessagesByFolderId(long folderId) {
        if (smartRepository.isSmartFolder(folderId)) {
            return d0.b(Collections.emptyList());
        }
        return super.getMessagesByFolderId(folderId);
    }

    @Override
    public d0<List<FullMessage>> getMessagesForAccount(long accountId) {
        if (smartRepository.isSmartAccount(accountId)) {
            return d0.b(Collections.emptyList());
        }
        return super.getMessagesForAccount(accountId);
    }

    @Override
    public n<Long> getMinUidOfMessageInFolder(long folderId) {
        if (smartRepository.isSmartFolder(folderId)) {
            return n.d(0L);
        }
        return super.getMinUidOfMessageInFolder(folderId);
    }

    @Override
    public d0<List<FullMessage>> getOutboxMessagesForAccount(long accountId) {
        if (smartRepository.isSmartAccount(accountId)) {
            return d0.b(Collections.emptyList());
        }
        return super.getOutboxMessagesForAccount(accountId);
    }

    @Override
    public i_2<List<ShortMessage>> getShortMessagesByFoldersFlowable(List<Folder> folders) {
        boolean containsSmartFolder = false;
        for (Folder folder : folders) {
            if (smartRepository.isSmartFolder(folder.getId())) {
                containsSmartFolder = true;
                break;
            }
        }

        if (containsSmartFolder) {
            return i_2.m();
        }
        return super.getShortMessagesByFoldersFlowable(folders);
    }

    @Override
    public n<Integer> getUnsentMessageCount(long accountId) {
        if (smartRepository.isSmartAccount(accountId)) {
            return n.d(0);
        }
        return super.getUnsentMessageCount(accountId);
    }

    @Override
    public b resetSendAttemptsForAccount(Account account) {
        if (smartRepository.isSmartAccount(account.getId())) {
            return getDbAccountRepository()
                    .getAllAccountListSingle()
                    .d(u::fromIterable)
                    .map(super::resetSendAttemptsForAccount)
                    .toList()
                    .b(b::b);
        }
        return super.resetSendAttemptsForAccount(account);
    }

    @Override
    public d0<List<ShortMessage>> searchMessages(long accountId, String query) {
        if (smartRepository.isSmartAccount(accountId)) {
            return d0.b(Collections.emptyList());
        }
        return super.searchMessages(accountId, query);
    }
}
