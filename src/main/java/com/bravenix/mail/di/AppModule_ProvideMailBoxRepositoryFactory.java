/*
 * Supplies a MailBoxRepository by calling AppModule.provideMailBoxRepository with an
 * IResourceInteractor. get() resolves that dependency through its provider on every call, then the
 * proxy method calls the module method and throws a NullPointerException if it returns null.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.newmail.repositories.mailbox.MailBoxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMailBoxRepositoryFactory implements Factory<MailBoxRepository> {
  private final AppModule module;

  /**
   * The only dependency; it is not resolved until get() or provideInstance runs, so building the
   * factory never touches it.
   */
  private final Provider<IResourceInteractor> resourceInteractorProvider;

  public AppModule_ProvideMailBoxRepositoryFactory(AppModule module,
      Provider<IResourceInteractor> resourceInteractorProvider) {
    this.module = module;
    this.resourceInteractorProvider = resourceInteractorProvider;
  }

  @Override
  public MailBoxRepository get() {
    return provideInstance(module, resourceInteractorProvider);
  }

  public static AppModule_ProvideMailBoxRepositoryFactory create(AppModule module,
      Provider<IResourceInteractor> resourceInteractorProvider) {
    return new AppModule_ProvideMailBoxRepositoryFactory(module, resourceInteractorProvider);
  }

  public static MailBoxRepository provideInstance(AppModule module,
      Provider<IResourceInteractor> resourceInteractorProvider) {
    // The provider is called once per call, before the module method; whether the interactor is
    // shared between calls depends on that provider.
    return proxyProvideMailBoxRepository(module, resourceInteractorProvider.get());
  }

  public static MailBoxRepository proxyProvideMailBoxRepository(AppModule instance,
      IResourceInteractor resourceInteractor) {
    MailBoxRepository repository = instance.provideMailBoxRepository(resourceInteractor);
    // A null repository from the module is reported here instead of being handed to the injection
    // site.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
