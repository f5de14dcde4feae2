/*
 * Supplies an LdapConnectionRepository built from three dependencies: an AccountsHelper, an
 * IPrivateDataStore and a TLSConnectionBlocked. All three are handed to
 * AccountModule.provideLdapConnectionRepository. get() forwards to provideInstance, which resolves
 * each provider in turn and passes the values to the proxy method. The proxy method calls the
 * module and rejects a null repository. The factory caches nothing, so each get() resolves all
 * three dependencies and calls the module afresh.
 */
package com.bravenix.mail.di;

import com.bravenix.contactsync.ldap.LdapConnectionRepository;
import com.bravenix.crypto.tls.TLSConnectionBlocked;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.domain.letters.AccountsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideLdapConnectionRepositoryFactory implements Factory<LdapConnectionRepository> {
  private final AccountModule module;

  private final Provider<AccountsHelper> accountsHelperProvider;

  private final Provider<IPrivateDataStore> privateDataStoreProvider;

  /**
   * Supplies the TLSConnectionBlocked value, which the module receives as its third argument.
   */
  private final Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider;

  public AccountModule_ProvideLdapConnectionRepositoryFactory(AccountModule module,
      Provider<AccountsHelper> accountsHelperProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider) {
    this.module = module;
    this.accountsHelperProvider = accountsHelperProvider;
    this.privateDataStoreProvider = privateDataStoreProvider;
    this.tlsConnectionBlockedProvider = tlsConnectionBlockedProvider;
  }

  @Override
  public LdapConnectionRepository get() {
    return provideInstance(module, accountsHelperProvider, privateDataStoreProvider, tlsConnectionBlockedProvider);
  }

  public static AccountModule_ProvideLdapConnectionRepositoryFactory create(AccountModule module,
      Provider<AccountsHelper> accountsHelperProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider) {
    return new AccountModule_ProvideLdapConnectionRepositoryFactory(module, accountsHelperProvider, privateDataStoreProvider, tlsConnectionBlockedProvider);
  }

  public static LdapConnectionRepository provideInstance(AccountModule module,
      Provider<AccountsHelper> accountsHelperProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider) {
    // The providers are resolved left to right: first the accounts helper, then the private data
    // store, then the TLS value. If any get() throws, the module is never called.
    return proxyProvideLdapConnectionRepository(module, accountsHelperProvider.get(), privateDataStoreProvider.get(), tlsConnectionBlockedProvider.get());
  }

  public static LdapConnectionRepository proxyProvideLdapConnectionRepository(AccountModule instance,
      AccountsHelper accountsHelper, IPrivateDataStore privateDataStore,
      TLSConnectionBlocked tlsConnectionBlocked) {
    // checkNotNull throws a NullPointerException with this message if
    // provideLdapConnectionRepository returns null.
    return Preconditions.<LdapConnectionRepository>checkNotNull(instance.provideLdapConnectionRepository(accountsHelper, privateDataStore, tlsConnectionBlocked), "Cannot return null from a non-@Nullable @Provides method");
  }
}
