/*
 * Exposes CreateFolderPresenterImpl as the CreateFolderPresenter interface by resolving the
 * implementation's provider and passing that object through
 * DomainModule.provideCreateFolderPresenter, with a null check on the result.
 */
package com.bravenix.mail.di;

import com.bravenix.newmail.presentation.presenter.folders.CreateFolderPresenter;
import com.bravenix.newmail.presentation.presenter.folders.CreateFolderPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideCreateFolderPresenterFactory implements Factory<CreateFolderPresenter> {
  private final DomainModule module;

  /**
   * This provider yields the concrete implementation, while callers of get see only the
   * CreateFolderPresenter interface.
   */
  private final Provider<CreateFolderPresenterImpl> createFolderPresenterProvider;

  public DomainModule_ProvideCreateFolderPresenterFactory(DomainModule module, Provider<CreateFolderPresenterImpl> createFolderPresenterProvider) {
    this.module = module;
    this.createFolderPresenterProvider = createFolderPresenterProvider;
  }

  public static DomainModule_ProvideCreateFolderPresenterFactory create(DomainModule module, Provider<CreateFolderPresenterImpl> createFolderPresenterProvider) {
    return new DomainModule_ProvideCreateFolderPresenterFactory(module, createFolderPresenterProvider);
  }

  /** Proxies {@link DomainModule#provideCreateFolderPresenter(CreateFolderPresenterImpl)}. */
  public static CreateFolderPresenter proxyProvideCreateFolderPresenter(DomainModule instance, CreateFolderPresenterImpl createFolderPresenter) {
    CreateFolderPresenter provided = instance.provideCreateFolderPresenter(createFolderPresenter);
    // A null presenter from the module method raises a NullPointerException with this message
    // instead of reaching the caller.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public CreateFolderPresenter get() {
    return provideInstance(module, createFolderPresenterProvider);
  }

  public static CreateFolderPresenter provideInstance(DomainModule module, Provider<CreateFolderPresenterImpl> createFolderPresenterProvider2) {
    // Every get resolves the implementation provider once and passes that object straight to the
    // module method.
    return proxyProvideCreateFolderPresenter(module, createFolderPresenterProvider2.get());
  }
}
