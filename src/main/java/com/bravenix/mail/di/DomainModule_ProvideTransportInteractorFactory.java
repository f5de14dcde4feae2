/*
 * Supplies a MessageTransportInteractor, built by DomainModule.provideTransportInteractor from
 * twelve dependencies: SMTP and IMAP gateways, the folder, message, contact, attachment and
 * account repositories, the scheduler, attachment storage, a message factory and two interactors.
 * The constructor or create stores the module with one Provider per dependency. get() and
 * provideInstance each resolve all twelve in a fixed order and pass the values to
 * proxyProvideTransportInteractor, which calls the module and throws on a null result. No instance
 * is kept, so every request resolves every Provider again. The fields, constructor, create, get,
 * provideInstance and proxy all rely on the same positional order, so they must change together.
 */
package com.bravenix.mail.di;

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.mail.core.compose.MessageTransportInteractor;
import com.bravenix.mail.domain.message.ProvideMessageIntearctor;
import com.bravenix.mail.model.message.MessageFactory;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.protocol.smtp.ISmtpGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideTransportInteractorFactory implements Factory<MessageTransportInteractor> {
  /**
   * Held for every get(); construction is delegated to its provideTransportInteractor method.
   */
  private final DomainModule module;

  /**
   * The two gateways come first in every argument list, SMTP before IMAP, in step with the module
   * method's parameters.
   */
  private final Provider<ISmtpGateway> smtpGatewayProvider;

  private final Provider<IImapGateway> imapGatewayProvider;

  private final Provider<IDBFolderRepository> idbFolderRepositoryProvider;

  private final Provider<IDBMessageRepository> idbMessageRepositoryProvider;

  private final Provider<IDBContactRepository> idbContactRepositoryProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  /**
   * Three attachment-related dependencies travel separately, each with its own Provider and slot:
   * this storage interactor, the DB repository below it and the AttachmentInteractor last.
   */
  private final Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider;

  private final Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider;

  private final Provider<MessageFactory> messageFactoryProvider;

  private final Provider<IDBAccountRepository> accountRepositoryProvider;

  private final Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider;

  private final Provider<AttachmentInteractor> attachmentInteractorProvider;

  /**
   * Only stores references. No Provider is resolved and nothing is null-checked until get().
   */
  public DomainModule_ProvideTransportInteractorFactory(DomainModule module,
      Provider<ISmtpGateway> smtpGatewayProvider,
      Provider<IImapGateway> imapGatewayProvider,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<IDBMessageRepository> idbMessageRepositoryProvider,
      Provider<IDBContactRepository> idbContactRepositoryProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider,
      Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider,
      Provider<MessageFactory> messageFactoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider,
      Provider<AttachmentInteractor> attachmentInteractorProvider) {
    this.module = module;
    this.smtpGatewayProvider = smtpGatewayProvider;
    this.imapGatewayProvider = imapGatewayProvider;
    this.idbFolderRepositoryProvider = idbFolderRepositoryProvider;
    this.idbMessageRepositoryProvider = idbMessageRepositoryProvider;
    this.idbContactRepositoryProvider = idbContactRepositoryProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
    this.attachmentsStorageInteractorProvider = attachmentsStorageInteractorProvider;
    this.dbAttachmentRepositoryProvider = dbAttachmentRepositoryProvider;
    this.messageFactoryProvider = messageFactoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.provideMessageIntearctorProvider = provideMessageIntearctorProvider;
    this.attachmentInteractorProvider = attachmentInteractorProvider;
  }

  @Override
  public MessageTransportInteractor get() {
    // Resolves all twelve Providers left to right, the SMTP gateway first and the attachment
    // interactor last. If one throws, the later ones are not resolved and the module is not
    // called.
    return proxyProvideTransportInteractor(module, smtpGatewayProvider.get(), imapGatewayProvider.get(), idbFolderRepositoryProvider.get(), idbMessageRepositoryProvider.get(), idbContactRepositoryProvider.get(), rxSchedulerProvider.get(), attachmentsStorageInteractorProvider.get(), dbAttachmentRepositoryProvider.get(), messageFactoryProvider.get(), accountRepositoryProvider.get(), provideMessageIntearctorProvider.get(), attachmentInteractorProvider.get());
  }

  /**
   * Static counterpart of the constructor, with an identical argument order.
   */
  public static DomainModule_ProvideTransportInteractorFactory create(DomainModule module,
      Provider<ISmtpGateway> smtpGatewayProvider,
      Provider<IImapGateway> imapGatewayProvider,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<IDBMessageRepository> idbMessageRepositoryProvider,
      Provider<IDBContactRepository> idbContactRepositoryProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider,
      Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider,
      Provider<MessageFactory> messageFactoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider,
      Provider<AttachmentInteractor> attachmentInteractorProvider) {
    return new DomainModule_ProvideTransportInteractorFactory(module, smtpGatewayProvider, imapGatewayProvider, idbFolderRepositoryProvider, idbMessageRepositoryProvider, idbContactRepositoryProvider, rxSchedulerProvider, attachmentsStorageInteractorProvider, dbAttachmentRepositoryProvider, messageFactoryProvider, accountRepositoryProvider, provideMessageIntearctorProvider, attachmentInteractorProvider);
  }
  /**
   * Static path with the same resolution order as get(), for callers that have the Providers but
   * no factory object.
   */
  public static MessageTransportInteractor provideInstance(DomainModule module,
      Provider<ISmtpGateway> smtpGatewayProvider,
      Provider<IImapGateway> imapGatewayProvider,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<IDBMessageRepository> idbMessageRepositoryProvider,
      Provider<IDBContactRepository> idbContactRepositoryProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider,
      Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider,
      Provider<MessageFactory> messageFactoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider,
      Provider<AttachmentInteractor> attachmentInteractorProvider) {
    return proxyProvideTransportInteractor(module, smtpGatewayProvider.get(), imapGatewayProvider.get(), idbFolderRepositoryProvider.get(), idbMessageRepositoryProvider.get(), idbContactRepositoryProvider.get(), rxSchedulerProvider.get(), attachmentsStorageInteractorProvider.get(), dbAttachmentRepositoryProvider.get(), messageFactoryProvider.get(), accountRepositoryProvider.get(), provideMessageIntearctorProvider.get(), attachmentInteractorProvider.get());
  }

  /**
   * Shared final step for get() and provideInstance. Because it takes resolved values, a caller
   * already holding all twelve dependencies can build the interactor directly.
   */
  public static MessageTransportInteractor proxyProvideTransportInteractor(DomainModule instance,
      ISmtpGateway smtpGateway,
      IImapGateway imapGateway,
      IDBFolderRepository idbFolderRepository,
      IDBMessageRepository idbMessageRepository,
      IDBContactRepository idbContactRepository,
      RxScheduler rxScheduler,
      AttachmentsStorageInteractor attachmentsStorageInteractor,
      DBAttachmentRepository dbAttachmentRepository,
      MessageFactory messageFactory,
      IDBAccountRepository accountRepository,
      ProvideMessageIntearctor provideMessageInteractor,
      AttachmentInteractor attachmentInteractor) {
    // The module's result goes to Preconditions.checkNotNull with the non-@Nullable @Provides message, so the module is
    // expected to always return an interactor.
    MessageTransportInteractor interactor = instance.provideTransportInteractor(smtpGateway, imapGateway, idbFolderRepository, idbMessageRepository, idbContactRepository, rxScheduler, attachmentsStorageInteractor, dbAttachmentRepository, messageFactory, accountRepository, provideMessageInteractor, attachmentInteractor);
    // On null, checkNotNull throws a NullPointerException with this message rather than handing
    // null to the injection site.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
