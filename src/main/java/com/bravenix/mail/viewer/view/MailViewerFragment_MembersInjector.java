/*
 * Dagger MembersInjector that fills the injectable fields of a MailViewerFragment from nineteen
 * Providers. The constructor and create only store the providers. The work happens in
 * injectMembers, which calls get() on each provider and hands each value to a static inject method
 * that writes one fragment field. Two providers each feed two fields, so twenty-one fields are set
 * from nineteen providers. The fields are assigned directly, which means MailViewerFragment must
 * keep them visible to this package.
 */
package com.bravenix.mail.viewer.view;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;
import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.compose.model.MessageIntentTransformer;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.domain.message.ProvideAttachmentsInteractor;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.utils.rx.RxSchedulerManager;
import com.bravenix.mail.viewer.domain.presenter.MailViewerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailViewerFragment_MembersInjector implements MembersInjector<MailViewerFragment> {
  /**
   * Feeds both accountInfoRepository and currentMailboxInfoRepository, because both fields are of
   * type ICurrentMailboxInfoRepository and share this one binding.
   */
  private final Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryAndCurrentMailboxInfoRepositoryProvider;

  private final Provider<IImapGateway> imapGatewayProvider;

  /**
   * Supplies rxSchedulerManager. That is a separate type and field from the RxScheduler supplied
   * by rx2SchedulerProvider.
   */
  private final Provider<RxSchedulerManager> rxSchedulerManagerProvider;

  private final Provider<StatusReceiver> downloadStatusReceiverProvider;

  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  private final Provider<AnalyticsSendUtils> analyticsSendUtilsProvider;

  private final Provider<ProvideAttachmentsInteractor> provideAttachmentsInteractorProvider;

  private final Provider<IDBAccountRepository> accountRepositoryProvider;

  private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;

  private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

  private final Provider<IDBContactRepository> dbContactRepositoryProvider;

  private final Provider<IResourceInteractor> resourceInteractorProvider;

  /**
   * Supplies the rx2Scheduler field. It is kept apart from rxSchedulerManagerProvider because the
   * two fields have different types.
   */
  private final Provider<RxScheduler> rx2SchedulerProvider;

  private final Provider<MessageIntentTransformer> transformerProvider;

  private final Provider<IMessageInteractor> messageInteractorProvider;

  /**
   * Feeds both attachmentRepository and dbAttachmentRepository, because both fields are of type
   * DBAttachmentRepository and share this binding.
   */
  private final Provider<DBAttachmentRepository> attachmentRepositoryAndDbAttachmentRepositoryProvider;

  private final Provider<AccountsRepository> accountsRepositoryProvider;

  /**
   * get() on this provider runs during injectMembers, so the presenter is obtained when the
   * fragment is injected rather than on first use.
   */
  private final Provider<MailViewerPresenter> mailViewerPresenterProvider;

  private final Provider<ContentTypeValidator> contentTypeValidatorProvider;

  /**
   * Only stores the providers and calls no get(), so no dependency is created until injectMembers
   * runs. The parameter order must match create, which forwards its arguments positionally.
   */
  public MailViewerFragment_MembersInjector(
      Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryAndCurrentMailboxInfoRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider,
      Provider<RxSchedulerManager> rxSchedulerManagerProvider,
      Provider<StatusReceiver> downloadStatusReceiverProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<AnalyticsSendUtils> analyticsSendUtilsProvider,
      Provider<ProvideAttachmentsInteractor> provideAttachmentsInteractorProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IDBContactRepository> dbContactRepositoryProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<MessageIntentTransformer> transformerProvider,
      Provider<IMessageInteractor> messageInteractorProvider,
      Provider<DBAttachmentRepository> attachmentRepositoryAndDbAttachmentRepositoryProvider,
      Provider<AccountsRepository> accountsRepositoryProvider,
      Provider<MailViewerPresenter> mailViewerPresenterProvider,
      Provider<ContentTypeValidator> contentTypeValidatorProvider) {
    this.accountInfoRepositoryAndCurrentMailboxInfoRepositoryProvider = accountInfoRepositoryAndCurrentMailboxInfoRepositoryProvider;
    this.imapGatewayProvider = imapGatewayProvider;
    this.rxSchedulerManagerProvider = rxSchedulerManagerProvider;
    this.downloadStatusReceiverProvider = downloadStatusReceiverProvider;
    this.analyticsGatewayProvider = analyticsGatewayProvider;
    this.analyticsSendUtilsProvider = analyticsSendUtilsProvider;
    this.provideAttachmentsInteractorProvider = provideAttachmentsInteractorProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
    this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    this.dbContactRepositoryProvider = dbContactRepositoryProvider;
    this.resourceInteractorProvider = resourceInteractorProvider;
    this.rx2SchedulerProvider = rx2SchedulerProvider;
    this.transformerProvider = transformerProvider;
    this.messageInteractorProvider = messageInteractorProvider;
    this.attachmentRepositoryAndDbAttachmentRepositoryProvider = attachmentRepositoryAndDbAttachmentRepositoryProvider;
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.mailViewerPresenterProvider = mailViewerPresenterProvider;
    this.contentTypeValidatorProvider = contentTypeValidatorProvider;
  }

  /**
   * Static factory that forwards its nineteen providers in the same order to the constructor.
   * Swapping two providers of the same type would compile but fill the wrong field.
   */
  public static MembersInjector<MailViewerFragment> create(
      Provider<ICurrentMailboxInfoRepository> accountInfoRepositoryAndCurrentMailboxInfoRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider,
      Provider<RxSchedulerManager> rxSchedulerManagerProvider,
      Provider<StatusReceiver> downloadStatusReceiverProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<AnalyticsSendUtils> analyticsSendUtilsProvider,
      Provider<ProvideAttachmentsInteractor> provideAttachmentsInteractorProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IDBContactRepository> dbContactRepositoryProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<MessageIntentTransformer> transformerProvider,
      Provider<IMessageInteractor> messageInteractorProvider,
      Provider<DBAttachmentRepository> attachmentRepositoryAndDbAttachmentRepositoryProvider,
      Provider<AccountsRepository> accountsRepositoryProvider,
      Provider<MailViewerPresenter> mailViewerPresenterProvider,
      Provider<ContentTypeValidator> contentTypeValidatorProvider) {
    return new MailViewerFragment_MembersInjector(accountInfoRepositoryAndCurrentMailboxInfoRepositoryProvider, imapGatewayProvider, rxSchedulerManagerProvider, downloadStatusReceiverProvider, analyticsGatewayProvider, analyticsSendUtilsProvider, provideAttachmentsInteractorProvider, accountRepositoryProvider, dbFolderRepositoryProvider, dbMessageRepositoryProvider, dbContactRepositoryProvider, resourceInteractorProvider, rx2SchedulerProvider, transformerProvider, messageInteractorProvider, attachmentRepositoryAndDbAttachmentRepositoryProvider, accountsRepositoryProvider, mailViewerPresenterProvider, contentTypeValidatorProvider);
  }

  /**
   * Writes the value straight into the fragment field. Like every inject method here, it does no
   * null check and keeps whatever value it is given.
   */
  public static void injectAccountInfoRepository(MailViewerFragment instance,
      ICurrentMailboxInfoRepository accountInfoRepository) {
    instance.accountInfoRepository = accountInfoRepository;
  }

  public static void injectAccountRepository(MailViewerFragment instance,
      IDBAccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectAccountsRepository(MailViewerFragment instance,
      AccountsRepository accountsRepository) {
    instance.accountsRepository = accountsRepository;
  }

  public static void injectAnalyticsGateway(MailViewerFragment instance,
      AnalyticsGateway analyticsGateway) {
    instance.analyticsGateway = analyticsGateway;
  }

  public static void injectAnalyticsSendUtils(MailViewerFragment instance,
      AnalyticsSendUtils analyticsSendUtils) {
    instance.analyticsSendUtils = analyticsSendUtils;
  }

  /**
   * Sets attachmentRepository; dbAttachmentRepository is set by a separate method from the same
   * provider.
   */
  public static void injectAttachmentRepository(MailViewerFragment instance,
      DBAttachmentRepository attachmentRepository) {
    instance.attachmentRepository = attachmentRepository;
  }

  public static void injectContentTypeValidator(MailViewerFragment instance,
      ContentTypeValidator contentTypeValidator) {
    instance.contentTypeValidator = contentTypeValidator;
  }

  /**
   * Sets the second ICurrentMailboxInfoRepository field. injectMembers fills it from the same
   * provider as accountInfoRepository.
   */
  public static void injectCurrentMailboxInfoRepository(MailViewerFragment instance,
      ICurrentMailboxInfoRepository currentMailboxInfoRepository) {
    instance.currentMailboxInfoRepository = currentMailboxInfoRepository;
  }

  /**
   * Sets the second DBAttachmentRepository field. injectMembers fills it last, from the provider
   * shared with attachmentRepository.
   */
  public static void injectDbAttachmentRepository(MailViewerFragment instance,
      DBAttachmentRepository dbAttachmentRepository) {
    instance.dbAttachmentRepository = dbAttachmentRepository;
  }

  public static void injectDbContactRepository(MailViewerFragment instance,
      IDBContactRepository dbContactRepository) {
    instance.dbContactRepository = dbContactRepository;
  }

  public static void injectDbFolderRepository(MailViewerFragment instance,
      IDBFolderRepository dbFolderRepository) {
    instance.dbFolderRepository = dbFolderRepository;
  }

  public static void injectDbMessageRepository(MailViewerFragment instance,
      IDBMessageRepository dbMessageRepository) {
    instance.dbMessageRepository = dbMessageRepository;
  }

  public static void injectDownloadStatusReceiver(MailViewerFragment instance,
      StatusReceiver downloadStatusReceiver) {
    instance.downloadStatusReceiver = downloadStatusReceiver;
  }

  /**
   * Assigns the IImapGateway field. The gateway is stored and not invoked here.
   */
  public static void injectImapGateway(MailViewerFragment instance, IImapGateway imapGateway) {
    instance.imapGateway = imapGateway;
  }

  /**
   * The presenter is assigned like any other field. Whatever it needs from the fragment must be
   * arranged by the fragment after injection.
   */
  public static void injectMailViewerPresenter(MailViewerFragment instance,
      MailViewerPresenter mailViewerPresenter) {
    instance.mailViewerPresenter = mailViewerPresenter;
  }

  public static void injectMessageInteractor(MailViewerFragment instance,
      IMessageInteractor messageInteractor) {
    instance.messageInteractor = messageInteractor;
  }

  public static void injectProvideAttachmentsInteractor(MailViewerFragment instance,
      ProvideAttachmentsInteractor provideAttachmentsInteractor) {
    instance.provideAttachmentsInteractor = provideAttachmentsInteractor;
  }

  public static void injectResourceInteractor(MailViewerFragment instance,
      IResourceInteractor resourceInteractor) {
    instance.resourceInteractor = resourceInteractor;
  }

  /**
   * Assigns rx2Scheduler. It is independent of the rxSchedulerManager field set by
   * injectRxSchedulerManager.
   */
  public static void injectRx2Scheduler(MailViewerFragment instance, RxScheduler rx2Scheduler) {
    instance.rx2Scheduler = rx2Scheduler;
  }

  public static void injectRxSchedulerManager(MailViewerFragment instance,
      RxSchedulerManager rxSchedulerManager) {
    instance.rxSchedulerManager = rxSchedulerManager;
  }

  public static void injectTransformer(MailViewerFragment instance,
      MessageIntentTransformer transformer) {
    instance.transformer = transformer;
  }

  /**
   * Resolves every provider in turn and assigns the results in this fixed order. If a get() call
   * throws, the fields assigned before it stay set and the fields after it keep their earlier
   * values.
   */
  @Override
  public void injectMembers(MailViewerFragment instance) {
    // The first get() on the shared ICurrentMailboxInfoRepository provider. A second call follows
    // for currentMailboxInfoRepository.
    injectAccountInfoRepository(instance, accountInfoRepositoryAndCurrentMailboxInfoRepositoryProvider.get());
    injectImapGateway(instance, imapGatewayProvider.get());
    injectRxSchedulerManager(instance, rxSchedulerManagerProvider.get());
    injectDownloadStatusReceiver(instance, downloadStatusReceiverProvider.get());
    // A second get() on the shared provider. Both fields hold the same object only if that binding
    // returns one instance; an unscoped binding would give two.
    injectCurrentMailboxInfoRepository(instance, accountInfoRepositoryAndCurrentMailboxInfoRepositoryProvider.get());
    injectAnalyticsGateway(instance, analyticsGatewayProvider.get());
    injectAnalyticsSendUtils(instance, analyticsSendUtilsProvider.get());
    injectProvideAttachmentsInteractor(instance, provideAttachmentsInteractorProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectDbFolderRepository(instance, dbFolderRepositoryProvider.get());
    injectDbMessageRepository(instance, dbMessageRepositoryProvider.get());
    injectDbContactRepository(instance, dbContactRepositoryProvider.get());
    injectResourceInteractor(instance, resourceInteractorProvider.get());
    injectRx2Scheduler(instance, rx2SchedulerProvider.get());
    injectTransformer(instance, transformerProvider.get());
    injectMessageInteractor(instance, messageInteractorProvider.get());
    // The first of two get() calls on the shared attachment provider. The second, for
    // dbAttachmentRepository, comes at the end of the method.
    injectAttachmentRepository(instance, attachmentRepositoryAndDbAttachmentRepositoryProvider.get());
    injectAccountsRepository(instance, accountsRepositoryProvider.get());
    // The presenter is resolved after the repositories and interactors above, but this order says
    // nothing about how the presenter's own dependencies are built.
    injectMailViewerPresenter(instance, mailViewerPresenterProvider.get());
    injectContentTypeValidator(instance, contentTypeValidatorProvider.get());
    // dbAttachmentRepository is assigned last, from its own get() call, so it matches
    // attachmentRepository only if the binding hands out one shared instance.
    injectDbAttachmentRepository(instance, attachmentRepositoryAndDbAttachmentRepositoryProvider.get());
  }
}
