/*
 * Builds an RxSecuritySettingsRepository from a SecuritySettingsRepository by passing it to
 * AppModule.provideRxSecuritySettingsRepository. The plain repository is held as a Provider and
 * resolved on each get call, then handed to the module method, whose result is null-checked. No
 * instance is kept here, so repeated get calls ask the module again each time.
 */
package com.bravenix.mail.di;

import com.bravenix.newmail.crypto.RxSecuritySettingsRepository;
import com.bravenix.newmail.crypto.SecuritySettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRxSecuritySettingsRepositoryFactory implements Factory<RxSecuritySettingsRepository> {
  private final AppModule module;

  /**
   * Resolved only inside provideInstance, so constructing the factory never creates the underlying
   * repository.
   */
  private final Provider<SecuritySettingsRepository> securitySettingsRepositoryProvider;

  public AppModule_ProvideRxSecuritySettingsRepositoryFactory(AppModule module,
      Provider<SecuritySettingsRepository> securitySettingsRepositoryProvider) {
    this.module = module;
    this.securitySettingsRepositoryProvider = securitySettingsRepositoryProvider;
  }

  public static AppModule_ProvideRxSecuritySettingsRepositoryFactory create(AppModule module,
      Provider<SecuritySettingsRepository> securitySettingsRepositoryProvider) {
    return new AppModule_ProvideRxSecuritySettingsRepositoryFactory(module, securitySettingsRepositoryProvider);
  }

  public static RxSecuritySettingsRepository provideInstance(AppModule module,
      Provider<SecuritySettingsRepository> securitySettingsRepositoryProvider) {
    // The plain repository must be resolved before the module method can run; if its provider
    // throws, the module is never called.
    return proxyProvideRxSecuritySettingsRepository(module, securitySettingsRepositoryProvider.get());
  }

  public static RxSecuritySettingsRepository proxyProvideRxSecuritySettingsRepository(AppModule instance,
      SecuritySettingsRepository securitySettingsRepository) {
    RxSecuritySettingsRepository repository = instance.provideRxSecuritySettingsRepository(securitySettingsRepository);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public RxSecuritySettingsRepository get() {
    return provideInstance(module, securitySettingsRepositoryProvider);
  }
}
