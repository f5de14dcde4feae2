/*
 * Dagger Factory for LDAPConnector that needs only the ImapModule: get runs through
 * provideInstance to proxyProvideLdapConnector, which calls provideLdapConnector and throws if it
 * returns null.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.contacts.model.net.LDAPConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImapModule_ProvideLdapConnectorFactory implements Factory<LDAPConnector> {
    private final ImapModule module;

    public ImapModule_ProvideLdapConnectorFactory(ImapModule module) {
        this.module = module;
    }

    @Override
    public LDAPConnector get() {
        return provideInstance(module);
    }

    public static LDAPConnector provideInstance(ImapModule module) {
        return proxyProvideLdapConnector(module);
    }

    public static ImapModule_ProvideLdapConnectorFactory create(ImapModule module) {
        return new ImapModule_ProvideLdapConnectorFactory(module);
    }

    /**
     * The module method creates a new LDAPConnector each time, and this factory caches nothing, so
     * sharing one connector depends on a scoped wrapper around this factory.
     */
    public static LDAPConnector proxyProvideLdapConnector(ImapModule instance) {
        LDAPConnector connector = instance.provideLdapConnector();
        Preconditions.checkNotNull(connector, "Cannot return null from a non-@Nullable @Provides method");
        return connector;
    }
}
