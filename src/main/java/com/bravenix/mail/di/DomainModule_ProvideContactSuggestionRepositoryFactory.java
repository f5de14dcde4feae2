/*
 * Produces the contact-suggestion interactor from three repository providers (cache, local and
 * LDAP) through DomainModule.provideContactSuggestionRepository. get passes the stored providers
 * to provideInstance, which resolves them in that order and calls the static proxy, where the
 * module method's result is checked for null. Consumers see only the IContactSuggestionInteractor
 * interface, not the three concrete repositories behind it.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.compose.model.interactor.contacts.IContactSuggestionInteractor;
import com.bravenix.mail.contacts.model.repo.contacts.CacheContactSuggestionRepository;
import com.bravenix.mail.contacts.model.repo.contacts.LdapContactSuggestionRepository;
import com.bravenix.mail.contacts.model.repo.contacts.LocalContactSuggestionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideContactSuggestionRepositoryFactory implements Factory<IContactSuggestionInteractor> {
  private final DomainModule module;

  /**
   * All three repository providers yield concrete classes. The module method receives those
   * classes, while the result is exposed only as the interface.
   */
  private final Provider<CacheContactSuggestionRepository> cacheContactSuggestionRepositoryProvider;

  private final Provider<LocalContactSuggestionRepository> localContactSuggestionRepositoryProvider;

  private final Provider<LdapContactSuggestionRepository> ldapContactSuggestionRepositoryProvider;

  /**
   * Stores the module and the three providers without calling them, so no repository is created at
   * construction.
   */
  public DomainModule_ProvideContactSuggestionRepositoryFactory(DomainModule module, Provider<CacheContactSuggestionRepository> cacheContactSuggestionRepositoryProvider, Provider<LocalContactSuggestionRepository> localContactSuggestionRepositoryProvider, Provider<LdapContactSuggestionRepository> ldapContactSuggestionRepositoryProvider) {
    this.module = module;
    this.cacheContactSuggestionRepositoryProvider = cacheContactSuggestionRepositoryProvider;
    this.localContactSuggestionRepositoryProvider = localContactSuggestionRepositoryProvider;
    this.ldapContactSuggestionRepositoryProvider = ldapContactSuggestionRepositoryProvider;
  }

  public static DomainModule_ProvideContactSuggestionRepositoryFactory create(DomainModule module, Provider<CacheContactSuggestionRepository> cacheContactSuggestionRepositoryProvider, Provider<LocalContactSuggestionRepository> localContactSuggestionRepositoryProvider, Provider<LdapContactSuggestionRepository> ldapContactSuggestionRepositoryProvider) {
    return new DomainModule_ProvideContactSuggestionRepositoryFactory(module, cacheContactSuggestionRepositoryProvider, localContactSuggestionRepositoryProvider, ldapContactSuggestionRepositoryProvider);
  }

  /** Proxies {@link DomainModule#provideContactSuggestionRepository(CacheContactSuggestionRepository, LocalContactSuggestionRepository, LdapContactSuggestionRepository)}. */
  public static IContactSuggestionInteractor proxyProvideContactSuggestionRepository(DomainModule instance, CacheContactSuggestionRepository cacheContactSuggestionRepository, LocalContactSuggestionRepository localContactSuggestionRepository, LdapContactSuggestionRepository ldapContactSuggestionRepository) {
    // The three arguments have distinct types, so the compiler rejects a swapped cache, local or
    // LDAP argument.
    IContactSuggestionInteractor provided = instance.provideContactSuggestionRepository(cacheContactSuggestionRepository, localContactSuggestionRepository, ldapContactSuggestionRepository);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public IContactSuggestionInteractor get() {
    return provideInstance(module, cacheContactSuggestionRepositoryProvider, localContactSuggestionRepositoryProvider, ldapContactSuggestionRepositoryProvider);
  }

  public static IContactSuggestionInteractor provideInstance(DomainModule module, Provider<CacheContactSuggestionRepository> cacheContactSuggestionRepositoryProvider2, Provider<LocalContactSuggestionRepository> localContactSuggestionRepositoryProvider3, Provider<LdapContactSuggestionRepository> ldapContactSuggestionRepositoryProvider4) {
    // Resolution runs cache, then local, then LDAP. If the cache provider throws, neither the
    // local nor the LDAP repository is fetched.
    return proxyProvideContactSuggestionRepository(module, cacheContactSuggestionRepositoryProvider2.get(), localContactSuggestionRepositoryProvider3.get(), ldapContactSuggestionRepositoryProvider4.get());
  }
}
