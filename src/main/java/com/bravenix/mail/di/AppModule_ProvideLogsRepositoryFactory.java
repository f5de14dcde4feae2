/*
 * Supplies a LogsRepository from AppModule.provideLogsRepository, which takes no dependencies.
 * get() runs through provideInstance into the proxy method on every call, with no caching, and a
 * null result from the module becomes a NullPointerException.
 */
package com.bravenix.mail.di;

import com.bravenix.newmail.repositories.files.LogsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLogsRepositoryFactory implements Factory<LogsRepository> {
  private final AppModule module;

  public AppModule_ProvideLogsRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LogsRepository get() {
    return provideInstance(module);
  }

  public static AppModule_ProvideLogsRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideLogsRepositoryFactory(module);
  }

  public static LogsRepository provideInstance(AppModule module) {
    return proxyProvideLogsRepository(module);
  }

  public static LogsRepository proxyProvideLogsRepository(AppModule instance) {
    LogsRepository repository = instance.provideLogsRepository();
    // This is the only check on the module's result; the message names the non-nullable rule that
    // a null breaks.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
