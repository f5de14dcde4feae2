/*
 * Supplies a FolderSettingsRepository by calling AppModule.provideFolderSettingsRepository with a
 * Context. get() goes through provideInstance, which calls contextProvider.get(), and then through
 * the proxy method, which calls the module method and throws a NullPointerException on a null
 * result.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.mail.repositories.folder.FolderSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFolderSettingsRepositoryFactory implements Factory<FolderSettingsRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideFolderSettingsRepositoryFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FolderSettingsRepository get() {
    return provideInstance(module, contextProvider);
  }

  public static AppModule_ProvideFolderSettingsRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideFolderSettingsRepositoryFactory(module, contextProvider);
  }

  public static FolderSettingsRepository provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched again on every call, so this class keeps no Context of its own
    // between calls, only the provider.
    return proxyProvideFolderSettingsRepository(module, contextProvider.get());
  }

  public static FolderSettingsRepository proxyProvideFolderSettingsRepository(AppModule instance,
      Context context) {
    FolderSettingsRepository repository = instance.provideFolderSettingsRepository(context);
    // A null repository from the module method stops here with a NullPointerException.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
