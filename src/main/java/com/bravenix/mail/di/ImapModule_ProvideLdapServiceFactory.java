/*
 * Dagger Factory for ILDAPService: it resolves an LDAPConnector, an IPrivateDataStore and a
 * TLSConnectionBlocked from three providers and hands them to ImapModule.provideLdapService, which
 * builds an LDAPServiceImpl. get forwards to the static provideInstance, which fetches all three
 * values and then calls proxyProvideLdapService for the module call and the null check. The module
 * and the providers are fixed at construction.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.tls.TLSConnectionBlocked;
import com.bravenix.mail.contacts.model.net.ILDAPService;
import com.bravenix.mail.contacts.model.net.LDAPConnector;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImapModule_ProvideLdapServiceFactory implements Factory<ILDAPService> {
    private final ImapModule module;

    /**
     * Supplies the connector that provideLdapService wraps; in ImapModule its source is
     * provideLdapConnector.
     */
    private final Provider<LDAPConnector> ldapConnectorProvider;

    private final Provider<IPrivateDataStore> privateDataStoreProvider;

    /**
     * Supplies the TLSConnectionBlocked object, which is also a constructor argument of the SMTP
     * gateway and the store factory.
     */
    private final Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider;

    public ImapModule_ProvideLdapServiceFactory(ImapModule module, Provider<LDAPConnector> ldapConnectorProvider, Provider<IPrivateDataStore> privateDataStoreProvider, Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider) {
        this.module = module;
        this.ldapConnectorProvider = ldapConnectorProvider;
        this.privateDataStoreProvider = privateDataStoreProvider;
        this.tlsConnectionBlockedProvider = tlsConnectionBlockedProvider;
    }

    @Override
    public ILDAPService get() {
        return provideInstance(module, ldapConnectorProvider, privateDataStoreProvider, tlsConnectionBlockedProvider);
    }

    public static ILDAPService provideInstance(ImapModule module, Provider<LDAPConnector> ldapConnectorProvider, Provider<IPrivateDataStore> privateDataStoreProvider, Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider) {
        // Providers are resolved in the order connector, data store, TLS block provider, matching
        // the module method's parameters.
        return proxyProvideLdapService(module, ldapConnectorProvider.get(), privateDataStoreProvider.get(), tlsConnectionBlockedProvider.get());
    }

    public static ImapModule_ProvideLdapServiceFactory create(ImapModule module, Provider<LDAPConnector> ldapConnectorProvider, Provider<IPrivateDataStore> privateDataStoreProvider, Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider) {
        return new ImapModule_ProvideLdapServiceFactory(module, ldapConnectorProvider, privateDataStoreProvider, tlsConnectionBlockedProvider);
    }

    /**
     * A null service from the module throws here, so LdapContactSuggestionRepository is never
     * built on a missing service.
     */
    public static ILDAPService proxyProvideLdapService(ImapModule instance, LDAPConnector ldapConnector, IPrivateDataStore store, TLSConnectionBlocked blockProvider) {
        ILDAPService service = instance.provideLdapService(ldapConnector, store, blockProvider);
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
