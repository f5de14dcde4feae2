package com.bravenix.mail.repositories.smart;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;

import java.util.List;

/**
 * The "smart" account and folders that gather the mail of all accounts and live only in the app.
 */
public interface ISmartRepository {

    Account getSmartAccount();

    Folder getSmartFolder(long folderId);

    List<Folder> getSmartFolders();

    boolean isSmartFolder(long folderId);

    boolean isSmartAccount(long accountId);
}
