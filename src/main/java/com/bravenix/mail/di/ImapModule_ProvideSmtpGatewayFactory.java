/*
 * Supplies ISmtpGateway by taking an IPrivateDataStore and a TLSConnectionBlocked from their
 * providers and passing them to ImapModule.provideSmtpGateway. get() calls the static
 * provideInstance, which resolves both providers and calls proxyProvideSmtpGateway. That last step
 * throws a NullPointerException with a fixed message if the module returns null.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.tls.TLSConnectionBlocked;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.protocol.smtp.ISmtpGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImapModule_ProvideSmtpGatewayFactory implements Factory<ISmtpGateway> {
  private final ImapModule module;

  private final Provider<IPrivateDataStore> privateDataStoreProvider;

  private final Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider;

  public ImapModule_ProvideSmtpGatewayFactory(
      ImapModule module,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider) {
    this.module = module;
    this.privateDataStoreProvider = privateDataStoreProvider;
    this.tlsConnectionBlockedProvider = tlsConnectionBlockedProvider;
  }

  @Override
  public ISmtpGateway get() {
    // Nothing is cached here, so each call resolves both providers again and asks the module for a
    // new gateway; any reuse comes from a scope applied where this factory is wired.
    return provideInstance(module, privateDataStoreProvider, tlsConnectionBlockedProvider);
  }

  public static ImapModule_ProvideSmtpGatewayFactory create(
      ImapModule module,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider) {
    return new ImapModule_ProvideSmtpGatewayFactory(
        module, privateDataStoreProvider, tlsConnectionBlockedProvider);
  }

  public static ISmtpGateway provideInstance(
      ImapModule module,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider) {
    // Both providers are resolved just before the module method runs, the data store first and
    // then the TLS object; if either throws, the module method is never called.
    return proxyProvideSmtpGateway(
        module, privateDataStoreProvider.get(), tlsConnectionBlockedProvider.get());
  }

  public static ISmtpGateway proxyProvideSmtpGateway(
      ImapModule instance,
      IPrivateDataStore privateDataStore,
      TLSConnectionBlocked tlsConnectionBlocked) {
    return Preconditions.checkNotNull(
        instance.provideSmtpGateway(privateDataStore, tlsConnectionBlocked),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
