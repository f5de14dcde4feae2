/*
 * Supplies a MessageFactory by calling DomainModule.provideMessageFactory, which takes no
 * arguments. The only state held is the module, and each get() calls the module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.model.message.MessageFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideMessageFactoryFactory implements Factory<MessageFactory> {
    private final DomainModule module;

    public DomainModule_ProvideMessageFactoryFactory(DomainModule module) {
        this.module = module;
    }

    public static DomainModule_ProvideMessageFactoryFactory create(DomainModule module) {
        return new DomainModule_ProvideMessageFactoryFactory(module);
    }

    public static MessageFactory provideInstance(DomainModule module) {
        // There are no dependencies to resolve, so provideInstance passes the module straight to
        // the proxy.
        return proxyProvideMessageFactory(module);
    }

    public static MessageFactory proxyProvideMessageFactory(DomainModule instance) {
        MessageFactory factory = instance.provideMessageFactory();
        // A null factory from the module throws a NullPointerException with this message.
        Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }

    @Override
    public MessageFactory get() {
        return provideInstance(module);
    }
}
