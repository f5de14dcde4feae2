/*
 * Binds the mail app's database-backed repositories as singletons. Most of them wrap a DAO taken
 * from the shared MailDatabase. The account, folder and message repositories also share
 * ISmartRepository. The message repository depends on the account and folder repositories from
 * this same module, so those must be resolvable before it. Higher-level bindings, such as the
 * compose message repository and the contact cache, are built on these.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.model.repo.MessageDBRepository;
import com.bravenix.mail.contacts.model.repo.contacts.CacheContactSuggestionRepository;
import com.bravenix.mail.contacts.model.repo.contacts.LocalContactSuggestionRepository;
import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.domain.message.interactor.DisabledFetchRepository;
import com.bravenix.mail.domain.message.interactor.DisabledImapFetchRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.contact.db.DBContactRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.repositories.smart.SmartDBAccountRepository;
import com.bravenix.mail.repositories.smart.SmartDBFolderRepository;
import com.bravenix.mail.repositories.smart.SmartDBMessageRepository;
import com.bravenix.mail.repositories.smart.SmartRepository;
import com.bravenix.mail.repositories.structure.RoomStructureRepository;
import com.bravenix.mail.repositories.structure.StructureRepository;
import com.bravenix.mail.service.bodies.FetchMessagesRepository;
import com.bravenix.mail.service.bodies.FetchNotLoadedMessagesRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.sync.SyncInteractor;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DatabaseModule {

    @Provides
    @Singleton
    IDBAccountRepository provideDBAccountRepository(MailDatabase mailDatabase, ISmartRepository smartRepository) {
        // Only the account DAO is taken from the database. The rest of the account behaviour goes
        // through the shared smart repository.
        return new SmartDBAccountRepository(mailDatabase.getAccountDao(), smartRepository);
    }

    @Provides
    @Singleton
    ISmartRepository provideSmartRepository(SmartRepository smartRepository) {
        // Returns the injected SmartRepository itself under its interface, so every
        // ISmartRepository user shares that one object.
        return smartRepository;
    }

    @Provides
    @Singleton
    IDBContactRepository provideDBContactRepository(MailDatabase mailDatabase) {
        return new DBContactRepository(mailDatabase.getContactDao());
    }

    @Provides
    @Singleton
    IDBFolderRepository provideDBFolderRepository(MailDatabase mailDatabase, ISmartRepository smartRepository, IResourceInteractor resourceInteractor) {
        // The folder repository also receives the resource interactor as well as the folder DAO
        // and the smart repository.
        return new SmartDBFolderRepository(mailDatabase.getFolderDao(), smartRepository, resourceInteractor);
    }

    @Provides
    @Singleton
    IDBMessageRepository provideDBMessageRepository(ISmartRepository smartRepository, MailDatabase mailDatabase, IDBAccountRepository accountRepo, IDBFolderRepository folderRepo) {
        // Pulls three DAOs from the database: messages, message-contact joins and outgoing message
        // parents. It combines them with the smart repository and the account and folder
        // repositories bound above.
        return new SmartDBMessageRepository(smartRepository, mailDatabase.getMessageDao(), mailDatabase.getMessageContactJoinDao(), accountRepo, folderRepo, mailDatabase.getOutgoingMessageParentDao());
    }

    @Provides
    @Singleton
    IComposeContractor.IMessageDBRepository provideComposeDbMessageRepository(IDBMessageRepository idbMessageRepository) {
        // Wraps the singleton message repository so the compose screen goes through its own
        // IMessageDBRepository interface.
        return new MessageDBRepository(idbMessageRepository);
    }

    @Provides
    @Singleton
    StructureRepository provideStructureRepository(MailDatabase mailDatabase) {
        return new RoomStructureRepository(mailDatabase.getStructureDao());
    }

    @Singleton
    @Provides
    LocalContactSuggestionRepository provideLocalContactSuggestionRepository(Context applicationContext) {
        return new LocalContactSuggestionRepository(applicationContext);
    }

    @Singleton
    @Provides
    CacheContactSuggestionRepository provideCacheContactSuggestionRepository(IDBContactRepository contactRepository) {
        // Builds the suggestion cache on top of the contact repository from
        // provideDBContactRepository.
        return new CacheContactSuggestionRepository(contactRepository);
    }

    @Provides
    @Singleton
    DisabledFetchRepository provideDisabledFetchRepository() {
        // Any request for DisabledFetchRepository receives the IMAP implementation, which takes no
        // dependencies.
        return new DisabledImapFetchRepository();
    }

    @Provides
    @Singleton
    FetchMessagesRepository provideFetchMessagesRepository(RxScheduler rxScheduler, IDBMessageRepository idbMessageRepository, DBAttachmentRepository dbAttachmentRepository, AttachmentsStorageInteractor attachmentsStorageInteractor, SyncInteractor syncInteractor) {
        // Passes the scheduler, message repository, attachment repository, attachment storage and
        // sync interactor through in the same order they were received.
        return new FetchNotLoadedMessagesRepository(rxScheduler, idbMessageRepository, dbAttachmentRepository, attachmentsStorageInteractor, syncInteractor);
    }
}
