/*
 * Builds MailViewerPresenter instances for Dagger from fifteen Provider objects, one per
 * constructor argument. The constructor and create only store providers. get hands them to
 * provideInstance, which resolves each one and calls the presenter constructor, while
 * newMailViewerPresenter skips providers and takes resolved objects. The same fifteen dependencies
 * appear in the same order in the fields and in every parameter and argument list, so adding or
 * reordering a presenter dependency means changing each of those lists together.
 */
package com.bravenix.mail.viewer.domain.presenter;

import com.bravenix.cloudoffice.storage.android.StorageIntent;
import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.model.MessageTransport;
import com.bravenix.mail.domain.message.CheckSignInteractor;
import com.bravenix.mail.domain.message.DecryptMessageInteractor;
import com.bravenix.mail.domain.message.ProvideMessageIntearctor;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.viewer.IMailViewerContract;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailViewerPresenter_Factory implements Factory<MailViewerPresenter> {
  /**
   * Providers are stored instead of resolved values, so nothing is fetched until get runs, and
   * each get fetches again; whether the same object comes back depends on the binding's scope.
   * MessageInteractor in the interactor package implements this interface.
   */
  private final Provider<IMailViewerContract.IMessageInteractor> messageInteractorProvider;

  private final Provider<IMailViewerContract.IAnalyticsInteractor> analyticsInteractorProvider;

  /**
   * Typed by the contract's CalendarInteractor interface, which the class of the same name in the
   * interactor package implements.
   */
  private final Provider<IMailViewerContract.CalendarInteractor> calendarInteractorProvider;

  private final Provider<INetworkStateGateway> networkStateGatewayProvider;

  private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

  /**
   * A concrete class rather than a contract interface, so the binding has to produce that class.
   */
  private final Provider<AttachmentInteractor> attachmentInteractorProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  /**
   * The fully qualified name refers to the same imported
   * IComposeContractor.IAccountComposeInteractor type used in the parameter lists.
   */
  private final Provider<com.bravenix.mail.compose.IComposeContractor.IAccountComposeInteractor>
      accountComposeInteractorProvider;

  /**
   * Named after the ProvideMessageIntearctor type with its spelling, and supplies the ninth
   * constructor argument.
   */
  private final Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider;

  /**
   * Tenth argument; newMailViewerPresenter calls the same dependency dbFolderRepository, so the
   * names differ between paths while the position stays the same.
   */
  private final Provider<IDBFolderRepository> idbFolderRepositoryProvider;

  private final Provider<MessageTransport> messageTransportProvider;

  /**
   * The twelfth to fifteenth arguments follow this field order: this provider, then the sign
   * check, the storage intent and the content-type validator.
   */
  private final Provider<DecryptMessageInteractor> decryptMessageInteractorProvider;

  private final Provider<CheckSignInteractor> checkSignInteractorProvider;

  private final Provider<StorageIntent> storageIntentProvider;

  private final Provider<ContentTypeValidator> contentTypeValidatorProvider;

  /**
   * Only stores the providers and never calls them, so building the factory creates no dependency.
   * A null provider passed here goes unnoticed until get or provideInstance calls it and a
   * NullPointerException follows.
   */
  public MailViewerPresenter_Factory(
      Provider<IMailViewerContract.IMessageInteractor> messageInteractorProvider,
      Provider<IMailViewerContract.IAnalyticsInteractor> analyticsInteractorProvider,
      Provider<IMailViewerContract.CalendarInteractor> calendarInteractorProvider,
      Provider<INetworkStateGateway> networkStateGatewayProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<AttachmentInteractor> attachmentInteractorProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<IComposeContractor.IAccountComposeInteractor> accountComposeInteractorProvider,
      Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<MessageTransport> messageTransportProvider,
      Provider<DecryptMessageInteractor> decryptMessageInteractorProvider,
      Provider<CheckSignInteractor> checkSignInteractorProvider,
      Provider<StorageIntent> storageIntentProvider,
      Provider<ContentTypeValidator> contentTypeValidatorProvider) {
    this.messageInteractorProvider = messageInteractorProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.calendarInteractorProvider = calendarInteractorProvider;
    this.networkStateGatewayProvider = networkStateGatewayProvider;
    this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    this.attachmentInteractorProvider = attachmentInteractorProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
    this.accountComposeInteractorProvider = accountComposeInteractorProvider;
    this.provideMessageIntearctorProvider = provideMessageIntearctorProvider;
    this.idbFolderRepositoryProvider = idbFolderRepositoryProvider;
    this.messageTransportProvider = messageTransportProvider;
    this.decryptMessageInteractorProvider = decryptMessageInteractorProvider;
    this.checkSignInteractorProvider = checkSignInteractorProvider;
    this.storageIntentProvider = storageIntentProvider;
    this.contentTypeValidatorProvider = contentTypeValidatorProvider;
  }

  @Override
  public MailViewerPresenter get() {
    // Each call builds a new presenter by resolving all fifteen providers through provideInstance.
    // The factory keeps no presenter, so two calls give two separate instances.
    return provideInstance(
        messageInteractorProvider,
        analyticsInteractorProvider,
        calendarInteractorProvider,
        networkStateGatewayProvider,
        dbMessageRepositoryProvider,
        attachmentInteractorProvider,
        rxSchedulerProvider,
        accountComposeInteractorProvider,
        provideMessageIntearctorProvider,
        idbFolderRepositoryProvider,
        messageTransportProvider,
        decryptMessageInteractorProvider,
        checkSignInteractorProvider,
        storageIntentProvider,
        contentTypeValidatorProvider);
  }

  /**
   * Static equivalent of the constructor that returns a new factory around the given providers
   * each time, with no check on them.
   */
  public static MailViewerPresenter_Factory create(
      Provider<IMailViewerContract.IMessageInteractor> messageInteractorProvider,
      Provider<IMailViewerContract.IAnalyticsInteractor> analyticsInteractorProvider,
      Provider<IMailViewerContract.CalendarInteractor> calendarInteractorProvider,
      Provider<INetworkStateGateway> networkStateGatewayProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<AttachmentInteractor> attachmentInteractorProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<IComposeContractor.IAccountComposeInteractor> accountComposeInteractorProvider,
      Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<MessageTransport> messageTransportProvider,
      Provider<DecryptMessageInteractor> decryptMessageInteractorProvider,
      Provider<CheckSignInteractor> checkSignInteractorProvider,
      Provider<StorageIntent> storageIntentProvider,
      Provider<ContentTypeValidator> contentTypeValidatorProvider) {
    return new MailViewerPresenter_Factory(
        messageInteractorProvider,
        analyticsInteractorProvider,
        calendarInteractorProvider,
        networkStateGatewayProvider,
        dbMessageRepositoryProvider,
        attachmentInteractorProvider,
        rxSchedulerProvider,
        accountComposeInteractorProvider,
        provideMessageIntearctorProvider,
        idbFolderRepositoryProvider,
        messageTransportProvider,
        decryptMessageInteractorProvider,
        checkSignInteractorProvider,
        storageIntentProvider,
        contentTypeValidatorProvider);
  }

  /**
   * Builds a presenter from objects that are already resolved, bypassing providers, and passes
   * them straight through in the constructor's parameter order.
   */
  public static MailViewerPresenter newMailViewerPresenter(
      IMailViewerContract.IMessageInteractor messageInteractor,
      IMailViewerContract.IAnalyticsInteractor analyticsInteractor,
      IMailViewerContract.CalendarInteractor calendarInteractor,
      INetworkStateGateway networkStateGateway,
      IDBMessageRepository dbMessageRepository,
      AttachmentInteractor attachmentInteractor,
      RxScheduler rxScheduler,
      IComposeContractor.IAccountComposeInteractor accountComposeInteractor,
      ProvideMessageIntearctor provideMessageIntearctor,
      IDBFolderRepository dbFolderRepository,
      MessageTransport messageTransport,
      DecryptMessageInteractor decryptMessageInteractor,
      CheckSignInteractor checkSignInteractor,
      StorageIntent storageIntent,
      ContentTypeValidator contentTypeValidator) {
    return new MailViewerPresenter(
        messageInteractor,
        analyticsInteractor,
        calendarInteractor,
        networkStateGateway,
        dbMessageRepository,
        attachmentInteractor,
        rxScheduler,
        accountComposeInteractor,
        provideMessageIntearctor,
        dbFolderRepository,
        messageTransport,
        decryptMessageInteractor,
        checkSignInteractor,
        storageIntent,
        contentTypeValidator);
  }

  /**
   * Shared by get; being static, it can build a presenter from any set of providers without a
   * factory instance.
   */
  public static MailViewerPresenter provideInstance(
      Provider<IMailViewerContract.IMessageInteractor> messageInteractorProvider,
      Provider<IMailViewerContract.IAnalyticsInteractor> analyticsInteractorProvider,
      Provider<IMailViewerContract.CalendarInteractor> calendarInteractorProvider,
      Provider<INetworkStateGateway> networkStateGatewayProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<AttachmentInteractor> attachmentInteractorProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<IComposeContractor.IAccountComposeInteractor> accountComposeInteractorProvider,
      Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<MessageTransport> messageTransportProvider,
      Provider<DecryptMessageInteractor> decryptMessageInteractorProvider,
      Provider<CheckSignInteractor> checkSignInteractorProvider,
      Provider<StorageIntent> storageIntentProvider,
      Provider<ContentTypeValidator> contentTypeValidatorProvider) {
    // Java evaluates these arguments left to right, so the providers are asked in this order, from
    // the message interactor to the content-type validator. If any get throws, later providers are
    // not asked and no presenter is created.
    return new MailViewerPresenter(
        messageInteractorProvider.get(),
        analyticsInteractorProvider.get(),
        calendarInteractorProvider.get(),
        networkStateGatewayProvider.get(),
        dbMessageRepositoryProvider.get(),
        attachmentInteractorProvider.get(),
        rxSchedulerProvider.get(),
        accountComposeInteractorProvider.get(),
        provideMessageIntearctorProvider.get(),
        idbFolderRepositoryProvider.get(),
        messageTransportProvider.get(),
        decryptMessageInteractorProvider.get(),
        checkSignInteractorProvider.get(),
        storageIntentProvider.get(),
        contentTypeValidatorProvider.get());
  }
}
