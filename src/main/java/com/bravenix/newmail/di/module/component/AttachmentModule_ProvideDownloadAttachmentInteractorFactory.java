/*
 * Supplies DownloadAttachmentInteractor by taking the concrete Impl from its provider and passing
 * it through AttachmentModule.provideDownloadAttachmentInteractor, which returns it unchanged as
 * the interface. A null result is rejected before it is handed out.
 */
package com.bravenix.newmail.di.module.component;

import com.bravenix.newmail.domain.attachment.DownloadAttachmentInteractor;
import com.bravenix.newmail.domain.attachment.DownloadAttachmentInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttachmentModule_ProvideDownloadAttachmentInteractorFactory implements Factory<DownloadAttachmentInteractor> {
  private final AttachmentModule module;
  /**
   * Supplies the concrete Impl; the module returns that same object typed as the interface.
   */
  private final Provider<DownloadAttachmentInteractorImpl> interactorProvider;

  public AttachmentModule_ProvideDownloadAttachmentInteractorFactory(AttachmentModule module,
      Provider<DownloadAttachmentInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DownloadAttachmentInteractor get() {
    return provideInstance(module, interactorProvider);
  }

  public static AttachmentModule_ProvideDownloadAttachmentInteractorFactory create(
      AttachmentModule module,
      Provider<DownloadAttachmentInteractorImpl> interactorProvider) {
    return new AttachmentModule_ProvideDownloadAttachmentInteractorFactory(module, interactorProvider);
  }

  public static DownloadAttachmentInteractor provideInstance(AttachmentModule module,
      Provider<DownloadAttachmentInteractorImpl> interactorProvider) {
    // Each call asks the provider for an Impl once, so whether it is new or shared depends
    // entirely on that provider.
    return proxyProvideDownloadAttachmentInteractor(module, interactorProvider.get());
  }

  public static DownloadAttachmentInteractor proxyProvideDownloadAttachmentInteractor(
      AttachmentModule instance, DownloadAttachmentInteractorImpl downloadAttachmentInteractor) {
    DownloadAttachmentInteractor interactor = instance.provideDownloadAttachmentInteractor(downloadAttachmentInteractor);
    // Guards against a null Impl or a null module result with a NullPointerException carrying this
    // message.
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
