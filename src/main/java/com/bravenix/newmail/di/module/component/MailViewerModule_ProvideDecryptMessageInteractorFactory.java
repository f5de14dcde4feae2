/*
 * Supplies a DecryptMessageInteractor to Dagger by delegating construction to
 * MailViewerModule.provideDecryptMessageInteractor. The constructor or create stores the module
 * and eleven providers without calling any of them. Each get() passes those stored values to
 * provideInstance, which resolves every provider once, in parameter order. It then hands the
 * resulting objects to proxyProvideDecryptMessageInteractor, which calls the module and rejects a
 * null result, so the module method must never return null.
 */
package com.bravenix.newmail.di.module.component;

import android.content.Context;

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.crypto.CryptoSettingsProvider;
import com.bravenix.crypto.decryption.interactor.DecryptInteractor;
import com.bravenix.crypto.repositories.certificate.CertificateValidator;
import com.bravenix.crypto.repositories.store.RxStoreRepository;
import com.bravenix.mail.domain.message.DecryptMessageInteractor;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.remote.repositories.AttachmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MailViewerModule_ProvideDecryptMessageInteractorFactory implements Factory<DecryptMessageInteractor> {
  /**
   * Held by reference and called again on every get(); nothing is built when the factory itself is
   * constructed.
   */
  private final MailViewerModule module;

  /**
   * Providers are stored rather than resolved, so each dependency is requested at the first get()
   * and again on every later get(), subject to whatever scoping the supplying provider applies.
   */
  private final Provider<DecryptInteractor> decryptInteractorProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<IDBFolderRepository> idbFolderRepositoryProvider;

  private final Provider<IDBMessageRepository> idbMessageRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider;

  private final Provider<RxStoreRepository> storeRepositoryProvider;

  private final Provider<CryptoSettingsProvider> providerProvider;

  private final Provider<CertificateInfoRepository> certificateInfoRepositoryProvider;

  private final Provider<IDBAccountRepository> idbAccountRepositoryProvider;

  private final Provider<CertificateValidator> certificateValidatorProvider;

  /**
   * Stores each argument exactly as given, with no null checks; a null provider only fails later,
   * with a NullPointerException, when get() calls it.
   */
  public MailViewerModule_ProvideDecryptMessageInteractorFactory(MailViewerModule module,
      Provider<DecryptInteractor> decryptInteractorProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<IDBMessageRepository> idbMessageRepositoryProvider, 
      Provider<Context> contextProvider,
      Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider,
      Provider<RxStoreRepository> storeRepositoryProvider,
      Provider<CryptoSettingsProvider> providerProvider,
      Provider<CertificateInfoRepository> certificateInfoRepositoryProvider,
      Provider<IDBAccountRepository> idbAccountRepositoryProvider,
      Provider<CertificateValidator> certificateValidatorProvider) {
    this.module = module;
    this.decryptInteractorProvider = decryptInteractorProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.idbFolderRepositoryProvider = idbFolderRepositoryProvider;
    this.idbMessageRepositoryProvider = idbMessageRepositoryProvider;
    this.contextProvider = contextProvider;
    this.attachmentsStorageInteractorProvider = attachmentsStorageInteractorProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.providerProvider = providerProvider;
    this.certificateInfoRepositoryProvider = certificateInfoRepositoryProvider;
    this.idbAccountRepositoryProvider = idbAccountRepositoryProvider;
    this.certificateValidatorProvider = certificateValidatorProvider;
  }

  /**
   * Builds a new result through the module on each call instead of caching one here, so any reuse
   * of a single interactor has to come from the module method or from how the component wraps this
   * factory.
   */
  @Override
  public DecryptMessageInteractor get() {
    // Passes the fields rather than the resolved objects, so resolution happens inside
    // provideInstance on every call.
    return provideInstance(module, decryptInteractorProvider, attachmentRepositoryProvider, idbFolderRepositoryProvider, idbMessageRepositoryProvider, contextProvider, attachmentsStorageInteractorProvider, storeRepositoryProvider, providerProvider, certificateInfoRepositoryProvider, idbAccountRepositoryProvider, certificateValidatorProvider);
  }

  /**
   * Static entry point equivalent to the constructor; it performs no resolution or validation and
   * returns a fresh factory each time.
   */
  public static MailViewerModule_ProvideDecryptMessageInteractorFactory create(MailViewerModule module,
      Provider<DecryptInteractor> decryptInteractorProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<IDBMessageRepository> idbMessageRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider,
      Provider<RxStoreRepository> storeRepositoryProvider,
      Provider<CryptoSettingsProvider> providerProvider,
      Provider<CertificateInfoRepository> certificateInfoRepositoryProvider,
      Provider<IDBAccountRepository> idbAccountRepositoryProvider,
      Provider<CertificateValidator> certificateValidatorProvider) {
    return new MailViewerModule_ProvideDecryptMessageInteractorFactory(module, decryptInteractorProvider, attachmentRepositoryProvider, idbFolderRepositoryProvider, idbMessageRepositoryProvider, contextProvider, attachmentsStorageInteractorProvider, storeRepositoryProvider, providerProvider, certificateInfoRepositoryProvider, idbAccountRepositoryProvider, certificateValidatorProvider);
  }

  /**
   * Resolves the eleven providers strictly left to right, so if one throws, the ones after it are
   * never called and the module is not reached. For example, a failing contextProvider.get() stops
   * before attachmentsStorageInteractorProvider, storeRepositoryProvider and the four later
   * providers are touched.
   */
  public static DecryptMessageInteractor provideInstance(MailViewerModule module,
      Provider<DecryptInteractor> decryptInteractorProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<IDBFolderRepository> idbFolderRepositoryProvider,
      Provider<IDBMessageRepository> idbMessageRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider,
      Provider<RxStoreRepository> storeRepositoryProvider,
      Provider<CryptoSettingsProvider> providerProvider,
      Provider<CertificateInfoRepository> certificateInfoRepositoryProvider,
      Provider<IDBAccountRepository> idbAccountRepositoryProvider,
      Provider<CertificateValidator> certificateValidatorProvider) {
    return proxyProvideDecryptMessageInteractor(module, decryptInteractorProvider.get(), attachmentRepositoryProvider.get(), idbFolderRepositoryProvider.get(), idbMessageRepositoryProvider.get(), contextProvider.get(), attachmentsStorageInteractorProvider.get(), storeRepositoryProvider.get(), providerProvider.get(), certificateInfoRepositoryProvider.get(), idbAccountRepositoryProvider.get(), certificateValidatorProvider.get());
  }

  /**
   * Accepts already-resolved dependencies, so it can be called directly with hand-built objects
   * without wrapping any of them in a Provider.
   */
  public static DecryptMessageInteractor proxyProvideDecryptMessageInteractor(
      MailViewerModule instance, DecryptInteractor decryptInteractor,
      AttachmentRepository attachmentRepository,
      IDBFolderRepository idbFolderRepository,
      IDBMessageRepository idbMessageRepository,
      Context context,
      AttachmentsStorageInteractor attachmentsStorageInteractor,
      RxStoreRepository rxStoreRepository,
      CryptoSettingsProvider cryptoSettingsProvider,
      CertificateInfoRepository certificateInfoRepository,
      IDBAccountRepository idbAccountRepository,
      CertificateValidator certificateValidator) {
    // Preconditions.checkNotNull throws a NullPointerException carrying the quoted message when
    // the module returns null, so a null never reaches an injection site; otherwise the module's
    // return value is passed through unchanged.
    return Preconditions.checkNotNull(instance.provideDecryptMessageInteractor(decryptInteractor, attachmentRepository, idbFolderRepository, idbMessageRepository, context, attachmentsStorageInteractor, rxStoreRepository, cryptoSettingsProvider, certificateInfoRepository, idbAccountRepository, certificateValidator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
