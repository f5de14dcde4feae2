/*
 * Dagger module that maps the sync implementations onto their interfaces and assembles the avatar
 * interactor. The folder sync, message sync and syncable-folders bindings each return the injected
 * implementation unchanged. GetAvatarFromSourcesInteractor is instead built here from two database
 * repositories and the contacts interactor.
 */
package com.bravenix.newmail.di.module.common;

import com.bravenix.contactsync.domain.protocol.GetContactsInteractor;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.newmail.domain.sync.GetAvatarFromSourcesInteractor;
import com.bravenix.newmail.domain.sync.GetAvatarFromSourcesInteractorImpl;
import com.bravenix.newmail.domain.sync.SyncFolderModule;
import com.bravenix.newmail.domain.sync.SyncFolderModuleImpl;
import com.bravenix.newmail.domain.sync.SyncMessageModule;
import com.bravenix.newmail.domain.sync.SyncMessageModuleImpl;
import com.bravenix.newmail.domain.sync.SyncableFoldersRepository;
import com.bravenix.newmail.domain.sync.SyncableFoldersRepositoryImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SyncModule {

    @Provides
    @Singleton
    SyncFolderModule provideSyncFolderModule(SyncFolderModuleImpl repo) {
        return repo;
    }

    @Provides
    @Singleton
    SyncMessageModule provideSyncMessageModule(SyncMessageModuleImpl module) {
        return module;
    }

    @Provides
    @Singleton
    SyncableFoldersRepository provideSyncableFoldersRepository(SyncableFoldersRepositoryImpl repo) {
        return repo;
    }

    @Provides
    GetAvatarFromSourcesInteractor provideGetAvatarFromSourcesInteractor(
            IDBFolderRepository folderRepository,
            IDBAccountRepository accountRepository,
            GetContactsInteractor getContactsInteractor) {

        // The constructor takes the account repository before the folder repository, the reverse
        // of this method's parameter order.
        return new GetAvatarFromSourcesInteractorImpl(accountRepository, folderRepository, getContactsInteractor);
    }
}
