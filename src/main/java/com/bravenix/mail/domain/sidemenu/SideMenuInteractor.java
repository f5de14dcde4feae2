package com.bravenix.mail.domain.sidemenu;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.sidemenu.SMAccount;
import com.bravenix.mail.model.sidemenu.SMFolder;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import f.b.a;
import f.b.f_2;
import f.b.i_2;
import f.b.k0.b;
import f.b.k0.c_2;
import f.b.l0.g_2;
import f.b.l0.o;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Supplies the side menu with accounts, the folders of the current account, and the current
 * selection, and switches the current account or folder.
 */
public class SideMenuInteractor implements ISideMenuInteractor {

    private final ICurrentMailboxInfoRepository currentMailboxRepo;
    private final IDBAccountRepository accountRepository;
    private final IDBFolderRepository folderRepository;
    private final IDBMessageRepository dbMessageRepository;
    private final SMAccountMapper accountMapper;
    private final SMFolderMapper folderMapper;
    private final SideMenuInteractorHelper helper;

    @Inject
    public SideMenuInteractor(
            ICurrentMailboxInfoRepository currentMailboxRepo,
            IDBAccountRepository accountRepository,
            IDBFolderRepository folderRepository,
            IDBMessageRepository dbMessageRepository,
            SideMenuInteractorHelper helper,
            SMAccountMapper accountMapper,
            SMFolderMapper folderMapper) {
        this.currentMailboxRepo = currentMailboxRepo;
        this.accountRepository = accountRepository;
        this.folderRepository = folderRepository;
        this.dbMessageRepository = dbMessageRepository;
        this.accountMapper = accountMapper;
        this.helper = helper;
        this.folderMapper = folderMapper;
    }

    // Drops the previous account's folder subscription whenever the current account changes.
    private i_2<List<SMFolder>> getFoldersOfCurrentAccount()  {
        b accountChangeDisposables = new b();
        return currentMailboxRepo.getCurrentAccountFlowable()
                .a((g_2<Account>) account -> accountChangeDisposables.a())
                .a((f.b.l0.a) accountChangeDisposables::a)
                .a((o<Account, k.a.b<? extends List<SMFolder>>>) account -> i_2.a(
                        emitter -> {
                            // The folder list is sorted in place by Folder's natural order before
                            // mapping, so menu order follows Folder's compareTo.
                            c_2 subscription =
                                    folderRepository.getFoldersByAccountIdFlowable(account.getId())
                                            .a((g_2<List<Folder>>) Collections::sort)
                                            .e(folders -> folderMapper.map(account, folders))
                                            .b((g_2<List<SMFolder>>) emitter::onNext);
                            // Registered here so that the next account emission can drop this
                            // subscription. Otherwise folders of an earlier account could keep
                            // feeding this stream.
                            accountChangeDisposables.b(subscription);
                        }, a.LATEST)
                );
    }

    /**
     * Marks exactly the folders whose id equals the current folder's id. The same list is changed
     * in place and returned.
     */
    private List<SMFolder> setSelectedForFolders(Folder currentFolder, List<SMFolder> folderList) {
        for (SMFolder folder : folderList) {
            folder.setSelected(currentFolder.getId() == folder.getId());
        }

        return folderList;
    }

    @Override
    public f.b.b changeFolder(long folderId) {
        // Same steps as selectFolder. The current folder is set only inside the lambda, from the
        // folder returned by the id lookup.
        return folderRepository.getFolderById(folderId)
                .b((o<Folder, f_2>) folder -> f.b.b.d(
                        () -> currentMailboxRepo.setCurrentFolder(folder)));
    }

    @Override
    public i_2<List<SMAccount>> getAccounts() {

        // Joins the current account, all accounts and the inbox unread counts. The counts pair
        // with accounts by index in SMAccountMapper, and the smart entry is added after mapping.
        return i_2.a(
                currentMailboxRepo.getCurrentAccountFlowable(),
                accountRepository.getAllAccountsListFlowable(),
                folderRepository.getUnreadCountForAllInboxes(),
                (account, accounts, unreadCount) -> helper.addSmartAccount(accountMapper.map(account, accounts, unreadCount), account));
    }

    @Override
    public i_2<Account> getCurrentAccount() {
        return currentMailboxRepo.getCurrentAccountFlowable();
    }

    @Override
    public i_2<List<SMFolder>> getFolders() {
        // Selection comes from the current folder's id, applied to the folder list of the current
        // account.
        return i_2.a(
                currentMailboxRepo.getCurrentFolderFlowable(),
                getFoldersOfCurrentAccount(),
                this::setSelectedForFolders
        );
    }

    @Override
    public f.b.b resetSendingAttempts() {
        // Resets send attempts for the account obtained from getCurrentAccountFlowable.
        return currentMailboxRepo.getCurrentAccountFlowable()
                .b()
                .b(dbMessageRepository::resetSendAttemptsForAccount);
    }

    @Override
    public f.b.b selectAccount(long accountId) {
        // The current account changes only inside the lambda, to the account loaded for accountId.
        return accountRepository.getAccountByIdMaybe(accountId)
                .b((o<Account, f_2>) account -> f.b.b.d(
                        () -> currentMailboxRepo.setCurrentAccount(account)));
    }

    @Override
    public f.b.b selectFolder(long folderId) {
        return folderRepository.getFolderById(folderId)
                .b((o<Folder, f_2>) folder -> f.b.b.d(
                        () -> currentMailboxRepo.setCurrentFolder(folder)));
    }
}
