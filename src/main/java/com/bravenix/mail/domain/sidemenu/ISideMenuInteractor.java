package com.bravenix.mail.domain.sidemenu;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.sidemenu.SMAccount;
import com.bravenix.mail.model.sidemenu.SMFolder;

import f.b.b;
import f.b.i_2;

import java.util.List;

/**
 * Side-menu data streams plus the commands that change the current account or folder, or reset
 * sending attempts.
 */
public interface ISideMenuInteractor {

    b changeFolder(long folderId);

    i_2<List<SMAccount>> getAccounts();

    i_2<Account> getCurrentAccount();

    i_2<List<SMFolder>> getFolders();

    b resetSendingAttempts();

    b selectAccount(long accountId);

    b selectFolder(long folderId);
}
