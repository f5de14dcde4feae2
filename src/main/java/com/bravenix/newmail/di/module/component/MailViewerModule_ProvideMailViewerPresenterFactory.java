/*
 * Supplies a MailViewerPresenter to Dagger by delegating construction to
 * MailViewerModule.provideMailViewerPresenter with fourteen dependencies. The factory only stores
 * the module and its providers until get() is called. Each get() runs provideInstance, which
 * resolves every provider in parameter order. It then passes the resulting objects to
 * proxyProvideMailViewerPresenter, which invokes the module and rejects a null presenter. One
 * dependency is a DecryptMessageInteractor provider, so a presenter request can in turn trigger
 * the full resolution chain of whatever factory supplies that interactor.
 */
package com.bravenix.newmail.di.module.component;

import com.bravenix.cloudoffice.storage.android.StorageIntent;
import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.mail.compose.IComposeContractor.IAccountComposeInteractor;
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
import com.bravenix.mail.viewer.domain.presenter.MailViewerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MailViewerModule_ProvideMailViewerPresenterFactory implements Factory<MailViewerPresenter> {
  /**
   * The module whose provide method builds the presenter; it is called once per get(), so the
   * presenter is not reused by this class.
   */
  private final MailViewerModule module;

  /**
   * The two IMailViewerContract providers are typed by nested interfaces, so any implementation
   * bound to those interfaces in the component can be supplied here.
   */
  private final Provider<IMailViewerContract.IMessageInteractor> messageInteractorProvider;

  private final Provider<IMailViewerContract.IAnalyticsInteractor> analyticsInteractorProvider;

  private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

  private final Provider<AttachmentInteractor> attachmentInteractorProvider;

  private final Provider<RxScheduler> rxSchedulerProvider;

  private final Provider<IAccountComposeInteractor> accountComposeInteractorProvider;

  /**
   * Supplies the ProvideMessageIntearctor type under its own spelling; the parameter and field
   * names follow that type name.
   */
  private final Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider;

  private final Provider<INetworkStateGateway> networkStateGatewayProvider;

  private final Provider<IDBFolderRepository> idbFolderRepositoryProvider;

  private final Provider<MessageTransport> messageTransportProvider;

  /**
   * Accepts any Provider of the interactor, including
   * MailViewerModule_ProvideDecryptMessageInteractorFactory, because a Dagger Factory is itself a
   * Provider. Wired that way and unwrapped, one presenter get() makes 14 provider calls here plus
   * 11 inside that factory, 25 in all, and two module calls.
   */
  private final Provider<DecryptMessageInteractor> decryptMessageInteractorProvider;

  private final Provider<CheckSignInteractor> checkSignInteractorProvider;

  private final Provider<StorageIntent> storageIntentProvider;

  private final Provider<ContentTypeValidator> contentTypeValidatorProvider;

  /**
   * Stores all fifteen arguments as given without null checks; a null provider surfaces only as a
   * NullPointerException on the first get().
   */
  public MailViewerModule_ProvideMailViewerPresenterFactory(MailViewerModule module,
      Provider<IMailViewerContract.IMessageInteractor> messageInteractorProvider,
      Provider<IMailViewerContract.IAnalyticsInteractor> analyticsInteractorProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<AttachmentInteractor> attachmentInteractorProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<IAccountComposeInteractor> accountComposeInteractorProvider,
      Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider,
      Provider<INetworkStateGateway> networkStateGatewayProvider,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<MessageTransport> messageTransportProvider,
      Provider<DecryptMessageInteractor> decryptMessageInteractorProvider,
      Provider<CheckSignInteractor> checkSignInteractorProvider,
      Provider<StorageIntent> storageIntentProvider,
      Provider<ContentTypeValidator> contentTypeValidatorProvider) {
    this.module = module;
    this.messageInteractorProvider = messageInteractorProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    this.attachmentInteractorProvider = attachmentInteractorProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
    this.accountComposeInteractorProvider = accountComposeInteractorProvider;
    this.provideMessageIntearctorProvider = provideMessageIntearctorProvider;
    this.networkStateGatewayProvider = networkStateGatewayProvider;
    this.idbFolderRepositoryProvider = idbFolderRepositoryProvider;
    this.messageTransportProvider = messageTransportProvider;
    this.decryptMessageInteractorProvider = decryptMessageInteractorProvider;
    this.checkSignInteractorProvider = checkSignInteractorProvider;
    this.storageIntentProvider = storageIntentProvider;
    this.contentTypeValidatorProvider = contentTypeValidatorProvider;
  }

  /**
   * Creates a new presenter on every call; nothing here remembers a previous result, so holding
   * the presenter across calls is up to the caller or an enclosing scope.
   */
  @Override
  public MailViewerPresenter get() {
    // Hands over the stored providers unchanged so that resolution and the null check stay in the
    // static methods, which callers can also use without an instance.
    return provideInstance(module, messageInteractorProvider, analyticsInteractorProvider, dbMessageRepositoryProvider, attachmentInteractorProvider, rxSchedulerProvider, accountComposeInteractorProvider, provideMessageIntearctorProvider, networkStateGatewayProvider, idbFolderRepositoryProvider, messageTransportProvider, decryptMessageInteractorProvider, checkSignInteractorProvider, storageIntentProvider, contentTypeValidatorProvider);
  }

  /**
   * Static equivalent of the constructor with the same argument order; swapping two providers of
   * the same type would go unnoticed by the compiler, so order matters.
   */
  public static MailViewerModule_ProvideMailViewerPresenterFactory create(MailViewerModule module,
      Provider<IMailViewerContract.IMessageInteractor> messageInteractorProvider,
      Provider<IMailViewerContract.IAnalyticsInteractor> analyticsInteractorProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<AttachmentInteractor> attachmentInteractorProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<IAccountComposeInteractor> accountComposeInteractorProvider,
      Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider,
      Provider<INetworkStateGateway> networkStateGatewayProvider,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<MessageTransport> messageTransportProvider,
      Provider<DecryptMessageInteractor> decryptMessageInteractorProvider,
      Provider<CheckSignInteractor> checkSignInteractorProvider,
      Provider<StorageIntent> storageIntentProvider,
      Provider<ContentTypeValidator> contentTypeValidatorProvider) {
    return new MailViewerModule_ProvideMailViewerPresenterFactory(module, messageInteractorProvider, analyticsInteractorProvider, dbMessageRepositoryProvider, attachmentInteractorProvider, rxSchedulerProvider, accountComposeInteractorProvider, provideMessageIntearctorProvider, networkStateGatewayProvider, idbFolderRepositoryProvider, messageTransportProvider, decryptMessageInteractorProvider, checkSignInteractorProvider, storageIntentProvider, contentTypeValidatorProvider);
  }

  /**
   * Calls get() on each provider in the listed order, from messageInteractorProvider to
   * contentTypeValidatorProvider. An exception from one provider, such as
   * networkStateGatewayProvider, leaves every later provider unresolved and the module uncalled.
   */
  public static MailViewerPresenter provideInstance(MailViewerModule module,
      Provider<IMailViewerContract.IMessageInteractor> messageInteractorProvider,
      Provider<IMailViewerContract.IAnalyticsInteractor> analyticsInteractorProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<AttachmentInteractor> attachmentInteractorProvider,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<IAccountComposeInteractor> accountComposeInteractorProvider,
      Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider,
      Provider<INetworkStateGateway> networkStateGatewayProvider,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<MessageTransport> messageTransportProvider,
      Provider<DecryptMessageInteractor> decryptMessageInteractorProvider,
      Provider<CheckSignInteractor> checkSignInteractorProvider,
      Provider<StorageIntent> storageIntentProvider,
      Provider<ContentTypeValidator> contentTypeValidatorProvider) {
    return proxyProvideMailViewerPresenter(module, messageInteractorProvider.get(), analyticsInteractorProvider.get(), dbMessageRepositoryProvider.get(), attachmentInteractorProvider.get(), rxSchedulerProvider.get(), accountComposeInteractorProvider.get(), provideMessageIntearctorProvider.get(), networkStateGatewayProvider.get(), idbFolderRepositoryProvider.get(), messageTransportProvider.get(), decryptMessageInteractorProvider.get(), checkSignInteractorProvider.get(), storageIntentProvider.get(), contentTypeValidatorProvider.get());
  }

  /**
   * Takes resolved objects rather than providers, so the module method can be exercised directly
   * with chosen instances, bypassing provider resolution entirely.
   */
  public static MailViewerPresenter proxyProvideMailViewerPresenter(MailViewerModule instance,
      IMailViewerContract.IMessageInteractor messageInteractor,
      IMailViewerContract.IAnalyticsInteractor analyticsInteractor,
      IDBMessageRepository dbMessageRepository, AttachmentInteractor attachmentInteractor,
      RxScheduler rxScheduler, IAccountComposeInteractor accountComposeInteractor,
      ProvideMessageIntearctor provideMessageIntearctor,
      INetworkStateGateway networkStateGateway, IDBFolderRepository idbFolderRepository,
      MessageTransport messageTransport, DecryptMessageInteractor decryptMessageInteractor,
      CheckSignInteractor checkSignInteractor, StorageIntent storageIntent,
      ContentTypeValidator contentTypeValidator) {
    // Preconditions.checkNotNull turns a null presenter into a NullPointerException with the
    // quoted message, so callers of get() can rely on a non-null result; a non-null presenter is
    // returned as produced by the module.
    return Preconditions.checkNotNull(instance.provideMailViewerPresenter(messageInteractor, analyticsInteractor, dbMessageRepository, attachmentInteractor, rxScheduler, accountComposeInteractor, provideMessageIntearctor, networkStateGateway, idbFolderRepository, messageTransport, decryptMessageInteractor, checkSignInteractor, storageIntent, contentTypeValidator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
