/*
 * Supplies a CheckSignInteractor by resolving nine dependencies and passing them to
 * MailViewerModule.provideCheckSignatureInteractor. get() forwards the stored module and providers
 * to the static provideInstance, which calls each provider once, left to right. It hands the
 * values to proxyProvideCheckSignatureInteractor, where the module builds the interactor and a
 * null result is rejected with NullPointerException. The module method has no scope and nothing is
 * cached here, so every get() builds a new MailCheckSignInteractor.
 */
package com.bravenix.newmail.di.module.component;

import com.bravenix.crypto.SignInteractor;
import com.bravenix.crypto.model.CertificateHolder;
import com.bravenix.crypto.repositories.certificate.CertificateValidator;
import com.bravenix.crypto.repositories.store.TrustedStoreRepository;
import com.bravenix.mail.domain.message.CheckSignInteractor;
import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.newmail.crypto.RxSecuritySettingsRepository;
import com.bravenix.remote.repositories.AttachmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MailViewerModule_ProvideCheckSignatureInteractorFactory
    implements Factory<CheckSignInteractor> {
  /**
   * Receiver for provideCheckSignatureInteractor. One module reference is kept and reused for
   * every request.
   */
  private final MailViewerModule module;

  private final Provider<IDBFolderRepository> idbFolderRepositoryProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<IDBAccountRepository> accountRepositoryProvider;

  /**
   * Resolves the IMailBoxController that the module receives under the parameter name
   * imapController.
   */
  private final Provider<IMailBoxController> mailBoxControllerProvider;

  private final Provider<SignInteractor> signInteractorProvider;

  private final Provider<CertificateValidator> certificateValidatorProvider;

  private final Provider<TrustedStoreRepository> trustedStoreRepositoryProvider;

  private final Provider<RxSecuritySettingsRepository> rxSecuritySettingsRepositoryProvider;

  /**
   * Last of the nine providers. The resolution order in provideInstance follows this declaration
   * order, so the certificate holder is resolved last.
   */
  private final Provider<CertificateHolder> certificateHolderProvider;

  /**
   * Stores references only and calls none of the providers, so building the factory does not build
   * any dependency.
   */
  public MailViewerModule_ProvideCheckSignatureInteractorFactory(
      MailViewerModule module,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IMailBoxController> mailBoxControllerProvider,
      Provider<SignInteractor> signInteractorProvider,
      Provider<CertificateValidator> certificateValidatorProvider,
      Provider<TrustedStoreRepository> trustedStoreRepositoryProvider,
      Provider<RxSecuritySettingsRepository> rxSecuritySettingsRepositoryProvider,
      Provider<CertificateHolder> certificateHolderProvider) {
    this.module = module;
    this.idbFolderRepositoryProvider = idbFolderRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.mailBoxControllerProvider = mailBoxControllerProvider;
    this.signInteractorProvider = signInteractorProvider;
    this.certificateValidatorProvider = certificateValidatorProvider;
    this.trustedStoreRepositoryProvider = trustedStoreRepositoryProvider;
    this.rxSecuritySettingsRepositoryProvider = rxSecuritySettingsRepositoryProvider;
    this.certificateHolderProvider = certificateHolderProvider;
  }

  /**
   * Delegates to provideInstance so the instance path and static callers share one construction
   * path.
   */
  @Override
  public CheckSignInteractor get() {
    return provideInstance(
        module,
        idbFolderRepositoryProvider,
        attachmentRepositoryProvider,
        accountRepositoryProvider,
        mailBoxControllerProvider,
        signInteractorProvider,
        certificateValidatorProvider,
        trustedStoreRepositoryProvider,
        rxSecuritySettingsRepositoryProvider,
        certificateHolderProvider);
  }

  /**
   * Static counterpart of the constructor with the same parameter order and no extra checks. A
   * null provider is only noticed when provideInstance calls get() on it.
   */
  public static MailViewerModule_ProvideCheckSignatureInteractorFactory create(
      MailViewerModule module,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IMailBoxController> mailBoxControllerProvider,
      Provider<SignInteractor> signInteractorProvider,
      Provider<CertificateValidator> certificateValidatorProvider,
      Provider<TrustedStoreRepository> trustedStoreRepositoryProvider,
      Provider<RxSecuritySettingsRepository> rxSecuritySettingsRepositoryProvider,
      Provider<CertificateHolder> certificateHolderProvider) {
    return new MailViewerModule_ProvideCheckSignatureInteractorFactory(
        module,
        idbFolderRepositoryProvider,
        attachmentRepositoryProvider,
        accountRepositoryProvider,
        mailBoxControllerProvider,
        signInteractorProvider,
        certificateValidatorProvider,
        trustedStoreRepositoryProvider,
        rxSecuritySettingsRepositoryProvider,
        certificateHolderProvider);
  }

  public static CheckSignInteractor provideInstance(
      MailViewerModule module,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<IDBAccountRepository> accountRepositoryProvider,
      Provider<IMailBoxController> mailBoxControllerProvider,
      Provider<SignInteractor> signInteractorProvider,
      Provider<CertificateValidator> certificateValidatorProvider,
      Provider<TrustedStoreRepository> trustedStoreRepositoryProvider,
      Provider<RxSecuritySettingsRepository> rxSecuritySettingsRepositoryProvider,
      Provider<CertificateHolder> certificateHolderProvider) {
    // Arguments are evaluated left to right, so the folder repository is resolved first and the
    // certificate holder last. An exception from any provider stops the rest, and nothing is
    // built.
    return proxyProvideCheckSignatureInteractor(
        module,
        idbFolderRepositoryProvider.get(),
        attachmentRepositoryProvider.get(),
        accountRepositoryProvider.get(),
        mailBoxControllerProvider.get(),
        signInteractorProvider.get(),
        certificateValidatorProvider.get(),
        trustedStoreRepositoryProvider.get(),
        rxSecuritySettingsRepositoryProvider.get(),
        certificateHolderProvider.get());
  }

  /**
   * Takes already resolved values, so a caller that holds the dependencies can apply the module's
   * construction without any providers.
   */
  public static CheckSignInteractor proxyProvideCheckSignatureInteractor(
      MailViewerModule instance,
      IDBFolderRepository folderRepository,
      AttachmentRepository attachmentRepository,
      IDBAccountRepository accountRepository,
      IMailBoxController mailBoxController,
      SignInteractor signInteractor,
      CertificateValidator certificateValidator,
      TrustedStoreRepository trustedStoreRepository,
      RxSecuritySettingsRepository rxSecuritySettingsRepository,
      CertificateHolder certificateHolder) {
    // Passes the values in the module method's parameter order. The module then arranges them for
    // the MailCheckSignInteractor constructor.
    CheckSignInteractor interactor = instance.provideCheckSignatureInteractor(
            folderRepository,
            attachmentRepository,
            accountRepository,
            mailBoxController,
            signInteractor,
            certificateValidator,
            trustedStoreRepository,
            rxSecuritySettingsRepository,
            certificateHolder);
    // Turns a null from the module into a NullPointerException with this message at provision
    // time, so injection sites never receive null.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
