/*
 * Yields the String-keyed LDAP Protocol by calling AccountModule.provideLdapProtocol, which takes
 * no arguments. get() goes through provideInstance to the proxy method, where the result is
 * checked for null. There is no caching, so each get() calls the module once.
 */
package com.bravenix.mail.di;

import com.bravenix.contactsync.domain.protocol.Protocol;
import com.bravenix.contactsync.ldap.LdapInfoWithPassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProvideLdapProtocolFactory implements Factory<Protocol<String, LdapInfoWithPassword>> {
  private final AccountModule module;

  public AccountModule_ProvideLdapProtocolFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public Protocol<String, LdapInfoWithPassword> get() {
    return provideInstance(module);
  }

  public static AccountModule_ProvideLdapProtocolFactory create(AccountModule module) {
    return new AccountModule_ProvideLdapProtocolFactory(module);
  }

  public static Protocol<String, LdapInfoWithPassword> provideInstance(AccountModule module) {
    // No providers are involved, so this step only forwards the module to the proxy method.
    return proxyProvideLdapProtocol(module);
  }

  public static Protocol<String, LdapInfoWithPassword> proxyProvideLdapProtocol(
      AccountModule instance) {
    return Preconditions.<Protocol<String, LdapInfoWithPassword>>checkNotNull(instance.provideLdapProtocol(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
