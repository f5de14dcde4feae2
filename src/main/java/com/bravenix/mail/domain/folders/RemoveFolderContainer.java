/*
 * Pairs a folder with its account, so removal can delete the local record and then ask that
 * account's server.
 */
package com.bravenix.mail.domain.folders;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;

final class RemoveFolderContainer {

    private final Folder folder;
    private final Account account;

    public RemoveFolderContainer(Folder folder, Account account) {
        this.folder = folder;
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public Folder getFolder() {
        return folder;
    }
}
