/*
 * Supplies CacheContactSuggestionRepository by resolving an IDBContactRepository and passing it to
 * DatabaseModule.provideCacheContactSuggestionRepository. get() goes through provideInstance,
 * which resolves the provider, and then through the proxy method, which calls the module and
 * throws if it returns null. Each get() reaches the module method again. Any reuse of a single
 * instance depends on the scope where this factory is wrapped.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.contacts.model.repo.contacts.CacheContactSuggestionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideCacheContactSuggestionRepositoryFactory implements Factory<CacheContactSuggestionRepository> {
  private final DatabaseModule module;

  private final Provider<IDBContactRepository> idbContactRepositoryProvider;

  public DatabaseModule_ProvideCacheContactSuggestionRepositoryFactory(DatabaseModule module, Provider<IDBContactRepository> idbContactRepositoryProvider) {
    this.module = module;
    this.idbContactRepositoryProvider = idbContactRepositoryProvider;
  }

  public static DatabaseModule_ProvideCacheContactSuggestionRepositoryFactory create(
      DatabaseModule module, Provider<IDBContactRepository> idbContactRepositoryProvider) {
    return new DatabaseModule_ProvideCacheContactSuggestionRepositoryFactory(module, idbContactRepositoryProvider);
  }

  public static CacheContactSuggestionRepository provideInstance(
      DatabaseModule module, Provider<IDBContactRepository> idbContactRepositoryProvider) {
    // The contact repository provider is resolved here, once per request.
    return proxyProvideCacheContactSuggestionRepository(module, idbContactRepositoryProvider.get());
  }

  public static CacheContactSuggestionRepository proxyProvideCacheContactSuggestionRepository(
      DatabaseModule instance, IDBContactRepository idbContactRepository) {
    // A null result raises a NullPointerException with this message instead of being handed on.
    return Preconditions.checkNotNull(instance.provideCacheContactSuggestionRepository(idbContactRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CacheContactSuggestionRepository get() {
    return provideInstance(module, idbContactRepositoryProvider);
  }
}
