/*
 * Contract for the side menu: streams of accounts, folders and the current account, plus
 * Completable actions that change the current account or folder and reset send attempts.
 */
package com.bravenix.mail.domain.sidemenu;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.sidemenu.SMAccount;
import com.bravenix.mail.model.sidemenu.SMFolder;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

public interface ISideMenuInteractor {

    Completable changeFolder(long folderId);

    Flowable<List<SMAccount>> getAccounts();

    Flowable<Account> getCurrentAccount();

    Flowable<List<SMFolder>> getFolders();

    Completable resetSendingAttempts();

    Completable selectAccount(long accountId);

    Completable selectFolder(long folderId);
}
