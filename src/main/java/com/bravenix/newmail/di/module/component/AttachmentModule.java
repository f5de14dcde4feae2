/*
 * Declares the Dagger bindings for mail attachment handling: the attachment content source, the
 * attachment repository, the storage interactor, the storage intent, the download interactor and
 * the progress presenter, each built from dependencies elsewhere in the graph. The bindings feed
 * each other: the storage intent and the attachment content go into the storage interactor, which
 * goes into the attachment repository, and the download interactor goes into the progress
 * presenter. Every binding except the presenter is @Singleton, so within one component it is built
 * once and shared.
 */
package com.bravenix.newmail.di.module.component;

import android.content.Context;

import com.bravenix.cloudoffice.storage.android.StorageIntent;
import com.bravenix.cloudoffice.storage.attachments.AttachementIntent;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.cloudoffice.storage.attachments.MailAttachmentsStorageInteractor;
import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;
import com.bravenix.cloudoffice.storage.domain.AttachmentContent;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.domain.message.interactor.MailAttachmentContent;
import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.attachment.MailAttachmentRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;
import com.bravenix.newmail.domain.attachment.DownloadAttachmentInteractor;
import com.bravenix.newmail.domain.attachment.DownloadAttachmentInteractorImpl;
import com.bravenix.newmail.presentation.presenter.common.AttachemntProgressPresenter;
import com.bravenix.newmail.presentation.presenter.common.ProgressPresenter;
import com.bravenix.remote.repositories.AttachmentRepository;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AttachmentModule {

    @Provides
    @Singleton
    AttachmentContent provideAttachmentContent(DBAttachmentRepository attachmentRepository,
                                               FetchInteractor fetchInteractor,
                                               IDBMessageRepository messageRepository,
                                               IDBAccountRepository accountRepository,
                                               IDBFolderRepository folderRepository,
                                               IImapGateway imapGateway) {
        // The six dependencies reach MailAttachmentContent in the order they arrive, and being
        // @Singleton this one object is what the storage interactor below is given as its content.
        return new MailAttachmentContent(attachmentRepository, fetchInteractor,
                messageRepository, accountRepository, folderRepository, imapGateway);
    }

    @Provides
    @Singleton
    AttachmentRepository provideAttachmentRepository(DBAttachmentRepository dbAttachmentRepository,
                                                     IDBAccountRepository accountRepository,
                                                     IDBMessageRepository messageRepository,
                                                     IDBFolderRepository folderRepository,
                                                     AttachmentInteractor attachmentInteractor,
                                                     AttachmentsStorageInteractor attachmentsStorageInteractor,
                                                     IMailBoxController imapController) {
        // The first two constructor arguments are in the opposite order from the parameter list:
        // account repository first, then the DB attachment repository, so keep both sides in step
        // when editing either. The storage interactor argument is the one built by
        // provideAttachmentStorageInteractor in this module.
        return new MailAttachmentRepository(accountRepository, dbAttachmentRepository, messageRepository,
                folderRepository, attachmentInteractor, attachmentsStorageInteractor, imapController);
    }

    @Provides
    @Singleton
    AttachmentsStorageInteractor provideAttachmentStorageInteractor(Context context,
                                                                    AttachmentContent content,
                                                                    StorageIntent intent) {
        // The fourth argument is the fixed literal "attach_cache", so every storage interactor
        // built here receives that same value.
        return new MailAttachmentsStorageInteractor(context, content, intent, "attach_cache");
    }

    /**
     * Unscoped, so each injection point asking for a ProgressPresenter gets a fresh
     * AttachemntProgressPresenter, while the download interactor it receives is the shared one
     * from provideDownloadAttachmentInteractor.
     */
    @Provides
    ProgressPresenter provideProgressPresenter(RxScheduler rxScheduler,
                                               DownloadAttachmentInteractor downloadAttachmentInteractor,
                                               StatusReceiver downloadStatusReceiver) {
        return new AttachemntProgressPresenter(rxScheduler, downloadAttachmentInteractor, downloadStatusReceiver);
    }

    @Provides
    @Singleton
    StorageIntent provideStorageIntent() {
        // Needs no dependencies; the single AttachementIntent created here is the StorageIntent
        // handed to the storage interactor above.
        return new AttachementIntent();
    }

    @Provides
    @Singleton
    DownloadAttachmentInteractor provideDownloadAttachmentInteractor(DownloadAttachmentInteractorImpl downloadAttachmentInteractor) {
        // Only narrows the type: the Impl comes from the graph and is returned as the interface.
        // Because this binding is @Singleton, every user of DownloadAttachmentInteractor shares
        // the first Impl obtained here, even if the Impl binding itself is unscoped.
        return downloadAttachmentInteractor;
    }
}
