/*
 * Produces a ContactStore from two dependencies: a String-keyed LDAP protocol typed by
 * LdapInfoWithPassword, and an LdapConnectionRepository. Both are handed to
 * AccountModule.provideContactStore. get() forwards to provideInstance, which resolves both
 * providers and passes them to the proxy method. The proxy method calls the module and refuses a
 * null store. No result is stored, so each get() resolves both dependencies and calls the module
 * again.
 */
package com.bravenix.mail.di;

import com.bravenix.contactsync.domain.protocol.ContactStore;
import com.bravenix.contactsync.domain.protocol.Protocol;
import com.bravenix.contactsync.ldap.LdapConnectionRepository;
import com.bravenix.contactsync.ldap.LdapInfoWithPassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideContactStoreFactory implements Factory<ContactStore> {
  private final AccountModule module;

  /**
   * Yields the Protocol<String, LdapInfoWithPassword> that is passed to the module as its first
   * argument.
   */
  private final Provider<Protocol<String, LdapInfoWithPassword>> protocolProvider;

  private final Provider<LdapConnectionRepository> ldapConnectionRepositoryProvider;

  public AccountModule_ProvideContactStoreFactory(AccountModule module,
      Provider<Protocol<String, LdapInfoWithPassword>> protocolProvider,
      Provider<LdapConnectionRepository> ldapConnectionRepositoryProvider) {
    this.module = module;
    this.protocolProvider = protocolProvider;
    this.ldapConnectionRepositoryProvider = ldapConnectionRepositoryProvider;
  }

  @Override
  public ContactStore get() {
    return provideInstance(module, protocolProvider, ldapConnectionRepositoryProvider);
  }

  public static AccountModule_ProvideContactStoreFactory create(AccountModule module,
      Provider<Protocol<String, LdapInfoWithPassword>> protocolProvider,
      Provider<LdapConnectionRepository> ldapConnectionRepositoryProvider) {
    return new AccountModule_ProvideContactStoreFactory(module, protocolProvider, ldapConnectionRepositoryProvider);
  }

  public static ContactStore provideInstance(AccountModule module,
      Provider<Protocol<String, LdapInfoWithPassword>> protocolProvider,
      Provider<LdapConnectionRepository> ldapConnectionRepositoryProvider) {
    // Java evaluates arguments left to right, so the protocol provider is always resolved before
    // the connection repository provider. Any side effects of those get() calls happen in that
    // order.
    return proxyProvideContactStore(module, protocolProvider.get(), ldapConnectionRepositoryProvider.get());
  }

  public static ContactStore proxyProvideContactStore(AccountModule instance,
      Protocol<String, LdapInfoWithPassword> protocol,
      LdapConnectionRepository ldapConnectionRepository) {
    // If provideContactStore returns null, checkNotNull throws a NullPointerException with the
    // message shown instead of returning.
    return Preconditions.<ContactStore>checkNotNull(instance.provideContactStore(protocol, ldapConnectionRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
