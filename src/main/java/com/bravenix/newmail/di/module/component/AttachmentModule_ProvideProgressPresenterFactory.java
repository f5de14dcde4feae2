/*
 * Builds a ProgressPresenter by resolving an RxScheduler, the DownloadAttachmentInteractor and a
 * StatusReceiver, then calling AttachmentModule.provideProgressPresenter. The path is get(),
 * provideInstance and then proxyProvideProgressPresenter, which rejects a null result. The binding
 * is unscoped in the module, so each injection of a presenter runs this construction again.
 */
package com.bravenix.newmail.di.module.component;

import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.attachment.DownloadAttachmentInteractor;
import com.bravenix.newmail.presentation.presenter.common.ProgressPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttachmentModule_ProvideProgressPresenterFactory implements Factory<ProgressPresenter> {
  private final AttachmentModule module;
  private final Provider<RxScheduler> rxSchedulerProvider;
  private final Provider<DownloadAttachmentInteractor> downloadAttachmentInteractorProvider;
  /**
   * Supplies the StatusReceiver that the presenter is constructed with; this factory only forwards
   * it.
   */
  private final Provider<StatusReceiver> downloadStatusReceiverProvider;

  public AttachmentModule_ProvideProgressPresenterFactory(AttachmentModule module,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<DownloadAttachmentInteractor> downloadAttachmentInteractorProvider,
      Provider<StatusReceiver> downloadStatusReceiverProvider) {
    this.module = module;
    this.rxSchedulerProvider = rxSchedulerProvider;
    this.downloadAttachmentInteractorProvider = downloadAttachmentInteractorProvider;
    this.downloadStatusReceiverProvider = downloadStatusReceiverProvider;
  }

  @Override
  public ProgressPresenter get() {
    // Delegates to the static path, which resolves all three providers on every call.
    return provideInstance(module, rxSchedulerProvider, downloadAttachmentInteractorProvider,
        downloadStatusReceiverProvider);
  }

  public static AttachmentModule_ProvideProgressPresenterFactory create(AttachmentModule module,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<DownloadAttachmentInteractor> downloadAttachmentInteractorProvider,
      Provider<StatusReceiver> downloadStatusReceiverProvider) {
    // Static equivalent of the constructor, adding no checks or caching.
    return new AttachmentModule_ProvideProgressPresenterFactory(module, rxSchedulerProvider, downloadAttachmentInteractorProvider, downloadStatusReceiverProvider);
  }

  public static ProgressPresenter provideInstance(AttachmentModule module,
      Provider<RxScheduler> rxSchedulerProvider,
      Provider<DownloadAttachmentInteractor> downloadAttachmentInteractorProvider,
      Provider<StatusReceiver> downloadStatusReceiverProvider) {
    // Resolves left to right: scheduler, then download interactor, then status receiver; a
    // provider that throws stops construction before the module is called.
    return proxyProvideProgressPresenter(module, rxSchedulerProvider.get(), downloadAttachmentInteractorProvider.get(), downloadStatusReceiverProvider.get());
  }

  public static ProgressPresenter proxyProvideProgressPresenter(AttachmentModule instance,
      RxScheduler rxScheduler,
      DownloadAttachmentInteractor downloadAttachmentInteractor,
      StatusReceiver downloadStatusReceiver) {
    ProgressPresenter presenter = instance.provideProgressPresenter(rxScheduler, downloadAttachmentInteractor, downloadStatusReceiver);
    // Rejects a null presenter with a NullPointerException carrying this message.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
