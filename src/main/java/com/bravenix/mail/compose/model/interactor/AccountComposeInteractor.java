/*
 * Finds mail accounts for the compose screen by walking from a folder or a message through the
 * database repositories to the owning account. The folder, message, list and by-id lookups block
 * on their results with blockingGet or direct calls, returning null when a step finds nothing.
 * Only getCurrentAccount() stays asynchronous and returns a Maybe.
 */
package com.bravenix.mail.compose.model.interactor;

import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.LinkedList;
import java.util.List;

public class AccountComposeInteractor
        implements IComposeContractor.IAccountComposeInteractor {
    private final ICurrentMailboxInfoRepository accountInfoRepository;
    private final IDBAccountRepository accountRepository;
    private final IDBFolderRepository dbFolderRepository;
    private final IDBMessageRepository dbMessageRepository;

    public AccountComposeInteractor(
            ICurrentMailboxInfoRepository accountInfoRepository,
            IDBAccountRepository accountRepository,
            IDBFolderRepository dbFolderRepository,
            IDBMessageRepository dbMessageRepository) {
        this.accountInfoRepository = accountInfoRepository;
        this.accountRepository = accountRepository;
        this.dbFolderRepository = dbFolderRepository;
        this.dbMessageRepository = dbMessageRepository;
    }

    @Override
    public Account getAccountForFolder(long folderId) {
        Folder folderData = dbFolderRepository.getFolderById(folderId).blockingGet();
        if (folderData == null) {
            return null;
        }
        return accountRepository.getAccountByIdMaybe(folderData.getAccountId()).blockingGet();
    }

    @Override
    public Account getAccountForMessage(long messageId) {
        FullMessage dbMessage = dbMessageRepository.getMessageById(messageId).blockingGet();

        if (dbMessage != null) {
            Folder folder = dbFolderRepository.getFolderById(dbMessage.getFolderId()).blockingGet();
            if (folder != null) {
                return accountRepository.getAccountById(folder.getAccountId());
            }
        }
        return null;
    }

    @Override
    public LinkedList<Account> getAllAvailableAccounts() {
        List<Account> accounts = accountRepository.getAllAccounts();
        return new LinkedList<>(accounts);
    }

    @Override
    public Account getCurrentAccount(int accountId) {
        return accountRepository.getAccountById(accountId);
    }

    @Override
    public Maybe<Account> getCurrentAccount() {
        return accountInfoRepository.getCurrentAccountFlowable()
                .firstElement()
                .flatMap((Function<Account, MaybeSource<? extends Account>>) account ->
                        accountRepository.getAccountByIdMaybe(account.getId()));
    }
}
