/*
 * Holds the one in-memory smart account and its three virtual folders, built once in the
 * constructor and returned as the same objects to every caller. All of them use fixed negative
 * ids. isSmartAccount compares against the account id, while isSmartFolder scans the folder list.
 */
package com.bravenix.mail.repositories.smart;

import com.bravenix.mail.R;
import com.bravenix.mail.model.AccountStatus;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.utils.IResourceInteractor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SmartRepository implements ISmartRepository {

    /**
     * The inbox folder also uses -1, but account and folder ids are checked by separate methods,
     * so they never clash.
     */
    private static final long ACCOUNT_ID = -1;

    private static final long FOLDER_INBOX_ID = -1;
    private static final long FOLDER_SENT_ID = -2;
    private static final long FOLDER_DRAFT_ID = -3;

    private final Account smartAccount;
    private final List<Folder> folders;
    private final IResourceInteractor resourceInteractor;

    @Inject
    public SmartRepository(IResourceInteractor resourceInteractor) {
        this.resourceInteractor = resourceInteractor;
        // resourceInteractor must already be assigned here, because createSmartAccount reads the
        // display name from it.
        smartAccount = createSmartAccount();
        folders = createSmartFolders();
    }

    private Account createSmartAccount() {
        String name = resourceInteractor.getString(R.string.name_of_smart);

        Account account = new Account();
        account.setId(ACCOUNT_ID);
        account.setAccountType(AccountType.SMART);
        account.setHasOutboxProblem(false);
        account.setName(name);
        // The localized smart name fills the email field as well.
        account.setEmail(name);
        account.setStatus(AccountStatus.NORMAL);

        return account;
    }

    private Folder createSmartFolder(long id, int type) {
        Folder folder = new Folder();
        folder.setId(id);
        folder.setAccountId(ACCOUNT_ID);
        folder.setFolderType(type);

        return folder;
    }

    private List<Folder> createSmartFolders() {
        // Types 4, 0 and 3 pair with the inbox, sent and draft ids. The list is unmodifiable, so
        // callers must copy it before changing it; the Folder objects inside stay mutable.
        List<Folder> realFolders = new ArrayList<>(3);
        realFolders.add(createSmartFolder(FOLDER_INBOX_ID, 4));
        realFolders.add(createSmartFolder(FOLDER_SENT_ID, 0));
        realFolders.add(createSmartFolder(FOLDER_DRAFT_ID, 3));
        return Collections.unmodifiableList(realFolders);
    }

    @Override
    public Account getSmartAccount() {
        return smartAccount;
    }

    @Override
    public Folder getSmartFolder(long folderId) {
        // Scans the three folders in order and returns null when none has the id; isSmartFolder
        // turns that null into false.
        for (Folder folder : folders) {
            if (folder.getId() == folderId) {
                return folder;
            }
        }
        return null;
    }

    @Override
    public List<Folder> getSmartFolders() {
        return folders;
    }

    @Override
    public boolean isSmartFolder(long folderId) {
        return getSmartFolder(folderId) != null;
    }

    @Override
    public boolean isSmartAccount(long accountId) {
        return accountId == ACCOUNT_ID;
    }
}
