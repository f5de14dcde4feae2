/*
 * Dagger factory that builds the attachment download interactor from a database attachment
 * repository and an attachment storage interactor. An instance holds two providers and resolves
 * them on each get(). The static helpers either wrap providers in a new factory or build the
 * interactor straight from providers or from ready instances.
 */
package com.bravenix.newmail.domain.attachment;

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadAttachmentInteractorImpl_Factory
    implements Factory<DownloadAttachmentInteractorImpl> {
  private final Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider;
  private final Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider;

  public DownloadAttachmentInteractorImpl_Factory(
      Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider,
      Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider) {
    this.dbAttachmentRepositoryProvider = dbAttachmentRepositoryProvider;
    this.attachmentsStorageInteractorProvider = attachmentsStorageInteractorProvider;
  }

  /**
   * Calls both providers every time, so each get() yields a new interactor; whether the
   * dependencies themselves are shared depends on what the providers return.
   */
  @Override
  public DownloadAttachmentInteractorImpl get() {
    return new DownloadAttachmentInteractorImpl(
        dbAttachmentRepositoryProvider.get(), attachmentsStorageInteractorProvider.get());
  }

  public static DownloadAttachmentInteractorImpl_Factory create(
      Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider,
      Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider) {
    return new DownloadAttachmentInteractorImpl_Factory(
        dbAttachmentRepositoryProvider, attachmentsStorageInteractorProvider);
  }

  /**
   * Builds directly from dependencies that are already resolved, with no providers involved.
   */
  public static DownloadAttachmentInteractorImpl newDownloadAttachmentInteractorImpl(
      DBAttachmentRepository dbAttachmentRepository,
      AttachmentsStorageInteractor attachmentsStorageInteractor) {
    return new DownloadAttachmentInteractorImpl(
        dbAttachmentRepository, attachmentsStorageInteractor);
  }

  /**
   * Same result as get() but static, resolving the passed providers at call time.
   */
  public static DownloadAttachmentInteractorImpl provideInstance(
      Provider<DBAttachmentRepository> dbAttachmentRepositoryProvider,
      Provider<AttachmentsStorageInteractor> attachmentsStorageInteractorProvider) {
    return new DownloadAttachmentInteractorImpl(
        dbAttachmentRepositoryProvider.get(), attachmentsStorageInteractorProvider.get());
  }
}
