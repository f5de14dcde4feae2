/*
 * Declares how the dependency graph builds three mail viewer objects: a signature-checking
 * interactor, a decrypting interactor and the viewer presenter. The two interactor methods carry
 * no scope annotation, so each request builds a new object. The presenter carries MailViewerScope
 * and is built once per component of that scope. The presenter method takes
 * DecryptMessageInteractor and CheckSignInteractor as parameters, which the graph fills from the
 * two methods above.
 */
package com.bravenix.newmail.di.module.component;

import android.content.Context;

import com.bravenix.cloudoffice.storage.android.AndroidInternalFileCache;
import com.bravenix.cloudoffice.storage.android.StorageIntent;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.crypto.CryptoSettingsProvider;
import com.bravenix.crypto.SignInteractor;
import com.bravenix.crypto.decryption.interactor.DecryptInteractor;
import com.bravenix.crypto.model.CertificateHolder;
import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.crypto.repositories.certificate.CertificateValidator;
import com.bravenix.crypto.repositories.store.RxStoreRepository;
import com.bravenix.crypto.repositories.store.TrustedStoreRepository;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.model.MessageTransport;
import com.bravenix.mail.domain.message.CheckSignInteractor;
import com.bravenix.mail.domain.message.DecryptMessageInteractor;
import com.bravenix.mail.domain.message.MailCheckSignInteractor;
import com.bravenix.mail.domain.message.MailDecryptMessageInteractor;
import com.bravenix.mail.domain.message.ProvideMessageIntearctor;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.viewer.IMailViewerContract;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;
import com.bravenix.mail.viewer.domain.interactor.CalendarInteractor;
import com.bravenix.mail.viewer.domain.presenter.MailViewerPresenter;
import com.bravenix.newmail.crypto.RxSecuritySettingsRepository;
import com.bravenix.newmail.di.scopes.MailViewerScope;
import com.bravenix.remote.repositories.AttachmentRepository;

import dagger.Provides;

@dagger.Module
public class MailViewerModule {

  /**
   * Builds the concrete MailCheckSignInteractor behind the CheckSignInteractor type. Constructor
   * arguments are positional, so edits must follow MailCheckSignInteractor's constructor order
   * rather than this method's parameter list.
   */
  @Provides
  CheckSignInteractor provideCheckSignatureInteractor(
      IDBFolderRepository folderRepository,
      AttachmentRepository attachmentRepository,
      IDBAccountRepository accountRepository,
      IMailBoxController imapController,
      SignInteractor signInteractor,
      CertificateValidator certificateValidator,
      TrustedStoreRepository trustedStoreRepository,
      RxSecuritySettingsRepository rxSecuritySettingsRepository,
      CertificateHolder certificateHolder) {
    return new MailCheckSignInteractor(
        folderRepository,
        attachmentRepository,
        accountRepository,
        imapController,
        signInteractor,
        trustedStoreRepository,
        rxSecuritySettingsRepository,
        certificateHolder
    );
  }

  /**
   * Builds MailDecryptMessageInteractor with its arguments reordered relative to the parameters:
   * the folder repository comes first and the decrypt interactor third. Keep the constructor's
   * order when adding inputs. Context is used only to create the file cache.
   */
  @Provides
  DecryptMessageInteractor provideDecryptMessageInteractor(
      DecryptInteractor decryptInteractor,
      AttachmentRepository attachmentRepository,
      IDBFolderRepository folderRepository,
      IDBMessageRepository messageRepository,
      Context context,
      AttachmentsStorageInteractor attachmentsStorageInteractor,
      RxStoreRepository rxStoreRepository,
      CryptoSettingsProvider cryptoSettingsProvider,
      CertificateInfoRepository certificateInfoRepository,
      IDBAccountRepository accountRepository,
      CertificateValidator certificateValidator) {
    // Because this method is unscoped, a new AndroidInternalFileCache named attach_cache is
    // created for every interactor it builds. All caches created this way share that name.
    return new MailDecryptMessageInteractor(
        folderRepository,
        attachmentRepository,
        decryptInteractor,
        messageRepository,
        attachmentsStorageInteractor,
        rxStoreRepository,
        new AndroidInternalFileCache(context, "attach_cache"),
        cryptoSettingsProvider,
        certificateInfoRepository,
        accountRepository,
        certificateValidator
    );
  }

  /**
   * MailViewerScope makes the graph keep one presenter per scoped component, so every injection
   * inside that component sees the same presenter and its state.
   */
  @MailViewerScope
  @Provides
  MailViewerPresenter provideMailViewerPresenter(
      IMailViewerContract.IMessageInteractor messageInteractor,
      IMailViewerContract.IAnalyticsInteractor analyticsInteractor,
      IDBMessageRepository messageRepository,
      AttachmentInteractor attachmentInteractor,
      RxScheduler scheduler,
      IComposeContractor.IAccountComposeInteractor composeInteractor,
      ProvideMessageIntearctor provideMessageInteractor,
      INetworkStateGateway networkStateGateway,
      IDBFolderRepository folderRepository,
      MessageTransport messageTransport,
      DecryptMessageInteractor decryptMessageInteractor,
      CheckSignInteractor checkSignInteractor,
      StorageIntent storageIntent,
      ContentTypeValidator contentTypeValidator) {
    // CalendarInteractor is constructed here with no arguments instead of being injected, so it
    // cannot be replaced through the graph. The constructor order also differs from the
    // parameters, with networkStateGateway in fourth position.
    return new MailViewerPresenter(
        messageInteractor,
        analyticsInteractor,
        new CalendarInteractor(),
        networkStateGateway,
        messageRepository,
        attachmentInteractor,
        scheduler,
        composeInteractor,
        provideMessageInteractor,
        folderRepository,
        messageTransport,
        decryptMessageInteractor,
        checkSignInteractor,
        storageIntent,
        contentTypeValidator);
  }
}
