/*
 * Supplies a SelectionRepository straight from DomainModule.provideSelectionRepository, which
 * takes no dependencies. get() goes through provideInstance and then
 * proxyProvideSelectionRepository, which rejects null. Nothing is cached, so each get() calls the
 * module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.newmail.repositories.messages.SelectionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideSelectionRepositoryFactory
    implements Factory<SelectionRepository> {
  private final DomainModule module;

  public DomainModule_ProvideSelectionRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public SelectionRepository get() {
    return provideInstance(module);
  }

  public static DomainModule_ProvideSelectionRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideSelectionRepositoryFactory(module);
  }

  public static SelectionRepository provideInstance(DomainModule module) {
    return proxyProvideSelectionRepository(module);
  }

  public static SelectionRepository proxyProvideSelectionRepository(DomainModule instance) {
    SelectionRepository repository = instance.provideSelectionRepository();
    // A null from the module becomes a NullPointerException with this message rather than a null
    // return.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
