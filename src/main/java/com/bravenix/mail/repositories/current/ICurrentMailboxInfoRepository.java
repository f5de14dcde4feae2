/*
 * Contract for holding the current account and folder. STUB_ACCOUNT and STUB_FOLDER are shared
 * sentinel instances meaning nothing is selected; CurrentMailboxInfoRepository starts with them
 * and filters them out of its reactive getters by reference.
 */
package com.bravenix.mail.repositories.current;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

public interface ICurrentMailboxInfoRepository {

    Account STUB_ACCOUNT = new Account();
    Folder STUB_FOLDER = new Folder();

    Maybe<Account> getCurrentAccount();

    Flowable<Account> getCurrentAccountFlowable();

    @Deprecated
    Account getCurrentAccountLegacy();

    Maybe<Folder> getCurrentFolder();

    Flowable<Folder> getCurrentFolderFlowable();

    @Deprecated
    Folder getCurrentFolderLegacy();

    void init();

    void setCurrentAccount(Account account);

    void setCurrentFolder(Folder folder);
}
