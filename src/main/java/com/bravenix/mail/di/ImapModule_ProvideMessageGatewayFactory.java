/*
 * Dagger Factory for MessageGateway: it resolves an IDBAccountRepository and an IMailBoxController
 * from their providers and passes both to ImapModule.provideMessageGateway, which builds a
 * MailMessageGateway. get goes through provideInstance, which does the lookups, then through
 * proxyProvideMessageGateway, which calls the module and rejects null.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.remote.repositories.MessageGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImapModule_ProvideMessageGatewayFactory implements Factory<MessageGateway> {
    private final ImapModule module;

    private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

    /**
     * The controller behind this provider is the same IMailBoxController binding that
     * ImapModule_ProvideImapGatewayFactory uses.
     */
    private final Provider<IMailBoxController> mailBoxControllerProvider;

    public ImapModule_ProvideMessageGatewayFactory(ImapModule module, Provider<IDBAccountRepository> dbAccountRepositoryProvider, Provider<IMailBoxController> mailBoxControllerProvider) {
        this.module = module;
        this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
        this.mailBoxControllerProvider = mailBoxControllerProvider;
    }

    @Override
    public MessageGateway get() {
        return provideInstance(module, dbAccountRepositoryProvider, mailBoxControllerProvider);
    }

    public static MessageGateway provideInstance(ImapModule module, Provider<IDBAccountRepository> dbAccountRepositoryProvider, Provider<IMailBoxController> mailBoxControllerProvider) {
        // Account repository first, mailbox controller second, in the same order the module method
        // expects; both are resolved anew on each call.
        return proxyProvideMessageGateway(module, dbAccountRepositoryProvider.get(), mailBoxControllerProvider.get());
    }

    public static ImapModule_ProvideMessageGatewayFactory create(ImapModule module, Provider<IDBAccountRepository> dbAccountRepositoryProvider, Provider<IMailBoxController> mailBoxControllerProvider) {
        return new ImapModule_ProvideMessageGatewayFactory(module, dbAccountRepositoryProvider, mailBoxControllerProvider);
    }

    /**
     * Usable directly when both dependencies are already at hand; a null gateway from the module
     * throws with the message shown.
     */
    public static MessageGateway proxyProvideMessageGateway(ImapModule instance, IDBAccountRepository accountRepository, IMailBoxController mailBoxController) {
        MessageGateway gateway = instance.provideMessageGateway(accountRepository, mailBoxController);
        Preconditions.checkNotNull(gateway, "Cannot return null from a non-@Nullable @Provides method");
        return gateway;
    }
}
