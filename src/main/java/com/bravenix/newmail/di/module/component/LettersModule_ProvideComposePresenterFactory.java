/*
 * A Dagger factory that produces compose presenters by resolving each dependency of
 * LettersModule.provideComposePresenter from its own Provider and then calling that module method.
 * The constructor, or the static create, stores the module and one Provider per parameter without
 * resolving anything. get() delegates to provideInstance, which calls get() on every provider and
 * passes the results to proxyProvideComposePresenter. That method invokes the module and rejects a
 * null result. Nothing is cached in this class, so each get() runs the module method again and
 * yields a new presenter; the fields, the three parameter lists and the module signature must stay
 * aligned one to one.
 */
package com.bravenix.newmail.di.module.component;

import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.crypto.CryptoSettingsProvider;
import com.bravenix.crypto.repositories.certificate.CertificateValidator;
import com.bravenix.crypto.repositories.certificate.RxCertificateRepository;
import com.bravenix.crypto.repositories.store.RxStoreRepository;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.model.MessageTransport;
import com.bravenix.mail.compose.model.interactor.AnalyticsInteractor;
import com.bravenix.mail.compose.model.interactor.contacts.IContactSuggestionInteractor;
import com.bravenix.mail.domain.message.DraftInteractor;
import com.bravenix.mail.domain.message.MessageInteractor;
import com.bravenix.mail.domain.message.ProvideMessageIntearctor;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.viewer.IMailViewerContract;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;
import com.bravenix.newmail.crypto.RxPersonalCertificateRepository;
import com.bravenix.newmail.crypto.RxSecuritySettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LettersModule_ProvideComposePresenterFactory implements Factory<IComposeContractor.IComposePresenter> {
  /**
   * This module's provideComposePresenter is invoked on every get(). It is the only place the
   * presenter is actually constructed; this class only gathers the arguments.
   */
  private final LettersModule module;

  /**
   * Each Provider field stands for one parameter of provideComposePresenter, in the same order.
   * Calling get() on one may create a fresh object or return a shared one, depending on how that
   * dependency is bound in the component.
   */
  private final Provider<IComposeContractor.IAccountComposeInteractor> accountComposeInteractorProvider;

  private final Provider<IComposeContractor.ILoadMessageComposeInteractor> loadMessageComposeInteractorProvider;

  private final Provider<IComposeContractor.IFillComposeInteractor> fillComposeInteractorProvider;

  private final Provider<IComposeContractor.ISignatureComposeInteractor> signatureComposeInteractorProvider;

  private final Provider<IComposeContractor.IMainComposeInteractor> mainComposeInteractorProvider;

  private final Provider<IContactSuggestionInteractor> contactSuggestionInteractorProvider;

  private final Provider<DraftInteractor> draftInteractorProvider;

  private final Provider<AnalyticsInteractor> analyticsInteractorProvider;

  private final Provider<IResourceInteractor> resourceInteractorProvider;

  private final Provider<RxScheduler> rx2SchedulerProvider;

  private final Provider<Feedback> feedbackProvider;

  private final Provider<MessageInteractor> messageInteractorProvider;

  private final Provider<IMailViewerContract.IMessageInteractor> iMessageInteractorProvider;

  private final Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider;

  private final Provider<DBAttachmentRepository> dBAttachmentRepositoryProvider;

  private final Provider<AttachmentsStorageInteractor> storageInteractorProvider;

  private final Provider<IDBFolderRepository> iDBFolderRepositoryProvider;

  private final Provider<MessageTransport> messageTransportProvider;

  private final Provider<AttachmentInteractor> attachmentInteractorProvider;

  private final Provider<RxSecuritySettingsRepository> rxSecuritySettingsRepositoryProvider;

  private final Provider<RxStoreRepository> rxStoreRepositoryProvider;

  private final Provider<RxPersonalCertificateRepository> rxPersonalCertificateRepositoryProvider;

  /**
   * This field and the next three are named after the dependency rather than with a Provider
   * suffix, yet each holds a Provider. The name cryptoSettingsProvider ends in Provider only
   * because its type is CryptoSettingsProvider.
   */
  private final Provider<CryptoSettingsProvider> cryptoSettingsProvider;

  private final Provider<RxCertificateRepository> rxCertificateRepository;

  private final Provider<CertificateInfoRepository> certificateInfoRepository;

  private final Provider<CertificateValidator> certificateValidator;

  /**
   * Stores its arguments and calls none of the providers, so building the factory creates no
   * dependency; resolution waits until get(). Nothing is checked for null here, so a null provider
   * fails only later, with a NullPointerException when provideInstance calls get() on it.
   */
  public LettersModule_ProvideComposePresenterFactory(LettersModule module,
                                                      Provider<IComposeContractor.IAccountComposeInteractor> accountComposeInteractorProvider,
                                                      Provider<IComposeContractor.ILoadMessageComposeInteractor> loadMessageComposeInteractorProvider,
                                                      Provider<IComposeContractor.IFillComposeInteractor> fillComposeInteractorProvider,
                                                      Provider<IComposeContractor.ISignatureComposeInteractor> signatureComposeInteractorProvider,
                                                      Provider<IComposeContractor.IMainComposeInteractor> mainComposeInteractorProvider,
                                                      Provider<IContactSuggestionInteractor> contactSuggestionInteractorProvider,
                                                      Provider<DraftInteractor> draftInteractorProvider,
                                                      Provider<AnalyticsInteractor> analyticsInteractorProvider,
                                                      Provider<IResourceInteractor> resourceInteractorProvider,
                                                      Provider<RxScheduler> rx2SchedulerProvider,
                                                      Provider<Feedback> feedbackProvider,
                                                      Provider<MessageInteractor> messageInteractorProvider,
                                                      Provider<IMailViewerContract.IMessageInteractor> iMessageInteractorProvider,
                                                      Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider,
                                                      Provider<DBAttachmentRepository> dBAttachmentRepositoryProvider,
                                                      Provider<AttachmentsStorageInteractor> storageInteractorProvider,
                                                      Provider<IDBFolderRepository> iDBFolderRepositoryProvider,
                                                      Provider<MessageTransport> messageTransportProvider,
                                                      Provider<AttachmentInteractor> attachmentInteractorProvider,
                                                      Provider<RxSecuritySettingsRepository> rxSecuritySettingsRepositoryProvider,
                                                      Provider<RxStoreRepository> rxStoreRepositoryProvider,
                                                      Provider<RxPersonalCertificateRepository> rxPersonalCertificateRepositoryProvider,
                                                      Provider<CryptoSettingsProvider> cryptoSettingsProvider,
                                                      Provider<RxCertificateRepository> rxCertificateRepository,
                                                      Provider<CertificateInfoRepository> certificateInfoRepository,
                                                      Provider<CertificateValidator> certificateValidator) {
    this.module=module;
    this.accountComposeInteractorProvider=accountComposeInteractorProvider;
    this.loadMessageComposeInteractorProvider=loadMessageComposeInteractorProvider;
    this.fillComposeInteractorProvider=fillComposeInteractorProvider;
    this.signatureComposeInteractorProvider=signatureComposeInteractorProvider;
    this.mainComposeInteractorProvider=mainComposeInteractorProvider;
    this.contactSuggestionInteractorProvider=contactSuggestionInteractorProvider;
    this.draftInteractorProvider=draftInteractorProvider;
    this.analyticsInteractorProvider=analyticsInteractorProvider;
    this.resourceInteractorProvider=resourceInteractorProvider;
    this.rx2SchedulerProvider=rx2SchedulerProvider;
    this.feedbackProvider=feedbackProvider;
    this.messageInteractorProvider=messageInteractorProvider;
    this.iMessageInteractorProvider=iMessageInteractorProvider;
    this.provideMessageIntearctorProvider=provideMessageIntearctorProvider;
    this.dBAttachmentRepositoryProvider=dBAttachmentRepositoryProvider;
    this.storageInteractorProvider=storageInteractorProvider;
    this.iDBFolderRepositoryProvider=iDBFolderRepositoryProvider;
    this.messageTransportProvider=messageTransportProvider;
    this.attachmentInteractorProvider=attachmentInteractorProvider;
    this.rxSecuritySettingsRepositoryProvider=rxSecuritySettingsRepositoryProvider;
    this.rxStoreRepositoryProvider=rxStoreRepositoryProvider;
    this.rxPersonalCertificateRepositoryProvider=rxPersonalCertificateRepositoryProvider;
    this.cryptoSettingsProvider=cryptoSettingsProvider;
    this.rxCertificateRepository=rxCertificateRepository;
    this.certificateInfoRepository=certificateInfoRepository;
    this.certificateValidator=certificateValidator;
  }

  /**
   * Called each time a compose presenter is requested. It passes the stored fields to the static
   * provideInstance, so the resolution logic lives in one place that also works without a factory
   * instance.
   */
  @Override
  public IComposeContractor.IComposePresenter get() {
    return provideInstance(module, accountComposeInteractorProvider, loadMessageComposeInteractorProvider, fillComposeInteractorProvider, signatureComposeInteractorProvider, mainComposeInteractorProvider, contactSuggestionInteractorProvider, draftInteractorProvider, analyticsInteractorProvider, resourceInteractorProvider, rx2SchedulerProvider, feedbackProvider, messageInteractorProvider, iMessageInteractorProvider, provideMessageIntearctorProvider, dBAttachmentRepositoryProvider, storageInteractorProvider, iDBFolderRepositoryProvider, messageTransportProvider, attachmentInteractorProvider, rxSecuritySettingsRepositoryProvider, rxStoreRepositoryProvider, rxPersonalCertificateRepositoryProvider, cryptoSettingsProvider, rxCertificateRepository, certificateInfoRepository, certificateValidator);
  }

  /**
   * A static alternative to the constructor, taking the same arguments in the same order and doing
   * nothing else. Either path yields an equivalent factory.
   */
  public static LettersModule_ProvideComposePresenterFactory create(LettersModule module,
      Provider<IComposeContractor.IAccountComposeInteractor> accountComposeInteractorProvider,
      Provider<IComposeContractor.ILoadMessageComposeInteractor> loadMessageComposeInteractorProvider,
      Provider<IComposeContractor.IFillComposeInteractor> fillComposeInteractorProvider,
      Provider<IComposeContractor.ISignatureComposeInteractor> signatureComposeInteractorProvider,
      Provider<IComposeContractor.IMainComposeInteractor> mainComposeInteractorProvider,
      Provider<IContactSuggestionInteractor> contactSuggestionInteractorProvider,
      Provider<DraftInteractor> draftInteractorProvider,
      Provider<AnalyticsInteractor> analyticsInteractorProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<Feedback> feedbackProvider,
      Provider<MessageInteractor> messageInteractorProvider,
      Provider<IMailViewerContract.IMessageInteractor> iMessageInteractorProvider,
      Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider,
      Provider<DBAttachmentRepository> dBAttachmentRepositoryProvider,
      Provider<AttachmentsStorageInteractor> storageInteractorProvider,
      Provider<IDBFolderRepository> iDBFolderRepositoryProvider,
      Provider<MessageTransport> messageTransportProvider,
      Provider<AttachmentInteractor> attachmentInteractorProvider,
      Provider<RxSecuritySettingsRepository> rxSecuritySettingsRepositoryProvider,
      Provider<RxStoreRepository> rxStoreRepositoryProvider,
      Provider<RxPersonalCertificateRepository> rxPersonalCertificateRepositoryProvider,
      Provider<CryptoSettingsProvider> cryptoSettingsProvider,
      Provider<RxCertificateRepository> rxCertificateRepository,
      Provider<CertificateInfoRepository> certificateInfoRepository,
      Provider<CertificateValidator> certificateValidator) {
    return new LettersModule_ProvideComposePresenterFactory(module, accountComposeInteractorProvider, loadMessageComposeInteractorProvider, fillComposeInteractorProvider, signatureComposeInteractorProvider, mainComposeInteractorProvider, contactSuggestionInteractorProvider, draftInteractorProvider, analyticsInteractorProvider, resourceInteractorProvider, rx2SchedulerProvider, feedbackProvider, messageInteractorProvider, iMessageInteractorProvider, provideMessageIntearctorProvider, dBAttachmentRepositoryProvider, storageInteractorProvider, iDBFolderRepositoryProvider, messageTransportProvider, attachmentInteractorProvider, rxSecuritySettingsRepositoryProvider, rxStoreRepositoryProvider, rxPersonalCertificateRepositoryProvider, cryptoSettingsProvider, rxCertificateRepository, certificateInfoRepository, certificateValidator);
  }

  /**
   * Resolves every dependency on each call and hands the values to the module. Java evaluates
   * arguments left to right, so the providers are called in listed order, from
   * accountComposeInteractorProvider to certificateValidator. If any get() throws, the later
   * providers are never called and no presenter is built. A provider for a scoped binding, such as
   * the message transport, returns its shared instance each time; an unscoped one builds anew.
   */
  public static IComposeContractor.IComposePresenter provideInstance(LettersModule module,
      Provider<IComposeContractor.IAccountComposeInteractor> accountComposeInteractorProvider,
      Provider<IComposeContractor.ILoadMessageComposeInteractor> loadMessageComposeInteractorProvider,
      Provider<IComposeContractor.IFillComposeInteractor> fillComposeInteractorProvider,
      Provider<IComposeContractor.ISignatureComposeInteractor> signatureComposeInteractorProvider,
      Provider<IComposeContractor.IMainComposeInteractor> mainComposeInteractorProvider,
      Provider<IContactSuggestionInteractor> contactSuggestionInteractorProvider,
      Provider<DraftInteractor> draftInteractorProvider,
      Provider<AnalyticsInteractor> analyticsInteractorProvider,
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<Feedback> feedbackProvider,
      Provider<MessageInteractor> messageInteractorProvider,
      Provider<IMailViewerContract.IMessageInteractor> iMessageInteractorProvider,
      Provider<ProvideMessageIntearctor> provideMessageIntearctorProvider,
      Provider<DBAttachmentRepository> dBAttachmentRepositoryProvider,
      Provider<AttachmentsStorageInteractor> storageInteractorProvider,
      Provider<IDBFolderRepository> iDBFolderRepositoryProvider,
      Provider<MessageTransport> messageTransportProvider,
      Provider<AttachmentInteractor> attachmentInteractorProvider,
      Provider<RxSecuritySettingsRepository> rxSecuritySettingsRepositoryProvider,
      Provider<RxStoreRepository> rxStoreRepositoryProvider,
      Provider<RxPersonalCertificateRepository> rxPersonalCertificateRepositoryProvider,
      Provider<CryptoSettingsProvider> cryptoSettingsProvider,
      Provider<RxCertificateRepository> rxCertificateRepository,
      Provider<CertificateInfoRepository> certificateInfoRepository,
      Provider<CertificateValidator> certificateValidator) {
    return proxyProvideComposePresenter(module, accountComposeInteractorProvider.get(), loadMessageComposeInteractorProvider.get(), fillComposeInteractorProvider.get(), signatureComposeInteractorProvider.get(), mainComposeInteractorProvider.get(), contactSuggestionInteractorProvider.get(), draftInteractorProvider.get(), analyticsInteractorProvider.get(), resourceInteractorProvider.get(), rx2SchedulerProvider.get(), feedbackProvider.get(), messageInteractorProvider.get(), iMessageInteractorProvider.get(), provideMessageIntearctorProvider.get(), dBAttachmentRepositoryProvider.get(), storageInteractorProvider.get(), iDBFolderRepositoryProvider.get(), messageTransportProvider.get(), attachmentInteractorProvider.get(), rxSecuritySettingsRepositoryProvider.get(), rxStoreRepositoryProvider.get(), rxPersonalCertificateRepositoryProvider.get(), cryptoSettingsProvider.get(), rxCertificateRepository.get(), certificateInfoRepository.get(), certificateValidator.get());
  }

  /**
   * Calls the module directly with values already resolved, for callers that hold instances rather
   * than Providers. Its parameter order matches provideComposePresenter, not the ComposePresenter
   * constructor, whose order differs; a change to either method's signature must be mirrored here
   * and in provideInstance.
   */
  public static IComposeContractor.IComposePresenter proxyProvideComposePresenter(
      LettersModule instance,
      IComposeContractor.IAccountComposeInteractor accountComposeInteractor,
      IComposeContractor.ILoadMessageComposeInteractor loadMessageComposeInteractor,
      IComposeContractor.IFillComposeInteractor fillComposeInteractor,
      IComposeContractor.ISignatureComposeInteractor signatureComposeInteractor,
      IComposeContractor.IMainComposeInteractor mainComposeInteractor,
      IContactSuggestionInteractor contactSuggestionInteractor, DraftInteractor draftInteractor,
      AnalyticsInteractor analyticsInteractor, IResourceInteractor resourceInteractor,
      RxScheduler rx2Scheduler, Feedback feedback, MessageInteractor messageInteractor,
      IMailViewerContract.IMessageInteractor iMessageInteractor,
      ProvideMessageIntearctor provideMessageIntearctor, DBAttachmentRepository attachmentRepository,
      AttachmentsStorageInteractor storageInteractor, IDBFolderRepository folderRepository,
      MessageTransport messageTransport, AttachmentInteractor attachmentInteractor,
      RxSecuritySettingsRepository rxSecuritySettingsRepository, RxStoreRepository rxStoreRepository,
      RxPersonalCertificateRepository rxPersonalCertificateRepository,
      CryptoSettingsProvider cryptoSettingsProvider,
      RxCertificateRepository rxCertificateRepository,
      CertificateInfoRepository certificateInfoRepository,
      CertificateValidator certificateValidator) {
    // Preconditions.checkNotNull throws a NullPointerException carrying the given message when the
    // module returns null, because the binding is not marked @Nullable. provideComposePresenter
    // always returns a newly constructed ComposePresenter, so as written the check never fails.
    return Preconditions.checkNotNull(instance.provideComposePresenter(accountComposeInteractor, loadMessageComposeInteractor, fillComposeInteractor, signatureComposeInteractor, mainComposeInteractor, contactSuggestionInteractor, draftInteractor, analyticsInteractor, resourceInteractor, rx2Scheduler, feedback, messageInteractor, iMessageInteractor, provideMessageIntearctor, attachmentRepository, storageInteractor, folderRepository, messageTransport, attachmentInteractor, rxSecuritySettingsRepository, rxStoreRepository, rxPersonalCertificateRepository, cryptoSettingsProvider, rxCertificateRepository, certificateInfoRepository, certificateValidator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
