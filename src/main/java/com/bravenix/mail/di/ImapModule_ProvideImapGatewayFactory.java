/*
 * Dagger Factory for IImapGateway: it resolves an ISmartRepository and an IMailBoxController from
 * their providers and passes them to ImapModule.provideImapGateway, which wraps them in a
 * SmartImapGateway. get goes through provideInstance to proxyProvideImapGateway, which throws if
 * the module returns null.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.smart.ISmartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImapModule_ProvideImapGatewayFactory implements Factory<IImapGateway> {
    private final ImapModule module;

    private final Provider<ISmartRepository> smartRepositoryProvider;

    private final Provider<IMailBoxController> mailBoxControllerProvider;

    public ImapModule_ProvideImapGatewayFactory(ImapModule module, Provider<ISmartRepository> smartRepositoryProvider, Provider<IMailBoxController> mailBoxControllerProvider) {
        this.module = module;
        this.smartRepositoryProvider = smartRepositoryProvider;
        this.mailBoxControllerProvider = mailBoxControllerProvider;
    }

    @Override
    public IImapGateway get() {
        return provideInstance(module, smartRepositoryProvider, mailBoxControllerProvider);
    }

    public static IImapGateway provideInstance(ImapModule module, Provider<ISmartRepository> smartRepositoryProvider, Provider<IMailBoxController> mailBoxControllerProvider) {
        // Both providers are resolved on every call, smart repository first and mailbox controller
        // second, matching the module method's parameter order.
        return proxyProvideImapGateway(module, smartRepositoryProvider.get(), mailBoxControllerProvider.get());
    }

    public static ImapModule_ProvideImapGatewayFactory create(ImapModule module, Provider<ISmartRepository> smartRepositoryProvider, Provider<IMailBoxController> mailBoxControllerProvider) {
        return new ImapModule_ProvideImapGatewayFactory(module, smartRepositoryProvider, mailBoxControllerProvider);
    }

    /**
     * Usable without providers when the smart repository and controller are already at hand; the
     * module call and null check are the same as through get.
     */
    public static IImapGateway proxyProvideImapGateway(ImapModule instance, ISmartRepository smartRepository, IMailBoxController mailBoxController) {
        IImapGateway gateway = instance.provideImapGateway(smartRepository, mailBoxController);
        Preconditions.checkNotNull(gateway, "Cannot return null from a non-@Nullable @Provides method");
        return gateway;
    }
}
