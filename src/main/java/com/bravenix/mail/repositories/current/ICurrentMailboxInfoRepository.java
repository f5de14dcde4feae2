package com.bravenix.mail.repositories.current;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;

import f.b.i_2;
import f.b.n;

public interface ICurrentMailboxInfoRepository {

    /**
     * Placeholders compared by reference. The repository starts with them and its getters never
     * emit them.
     */
    Account STUB_ACCOUNT = new Account();
    Folder STUB_FOLDER = new Folder();

    n<Account> getCurrentAccount();

    i_2<Account> getCurrentAccountFlowable();

    @Deprecated
    Account getCurrentAccountLegacy();

    n<Folder> getCurrentFolder();

    i_2<Folder> getCurrentFolderFlowable();

    @Deprecated
    Folder getCurrentFolderLegacy();

    void init();

    void setCurrentAccount(Account account);

    void setCurrentFolder(Folder folder);
}
