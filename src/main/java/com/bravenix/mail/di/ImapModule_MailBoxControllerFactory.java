/*
 * Dagger Factory for IMailBoxController: it takes an ImapController from its provider and returns
 * what ImapModule.mailBoxController gives back, which in that module is the same controller
 * object. get runs through provideInstance and proxyMailBoxController, and the latter rejects a
 * null result.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.protocol.controller.ImapController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImapModule_MailBoxControllerFactory implements Factory<IMailBoxController> {
    private final ImapModule module;

    private final Provider<ImapController> imapControllerProvider;

    public ImapModule_MailBoxControllerFactory(ImapModule module, Provider<ImapController> imapControllerProvider) {
        this.module = module;
        this.imapControllerProvider = imapControllerProvider;
    }

    @Override
    public IMailBoxController get() {
        return provideInstance(module, imapControllerProvider);
    }

    public static IMailBoxController provideInstance(ImapModule module, Provider<ImapController> imapControllerProvider) {
        // The ImapController is fetched from its provider on every call; the factory holds only
        // the module and the provider.
        return proxyMailBoxController(module, imapControllerProvider.get());
    }

    public static ImapModule_MailBoxControllerFactory create(ImapModule module, Provider<ImapController> imapControllerProvider) {
        return new ImapModule_MailBoxControllerFactory(module, imapControllerProvider);
    }

    /**
     * Being static, this lets a caller that already holds a module and a controller skip the
     * provider, while keeping the null check.
     */
    public static IMailBoxController proxyMailBoxController(ImapModule instance, ImapController imapController) {
        IMailBoxController mailBoxController = instance.mailBoxController(imapController);
        Preconditions.checkNotNull(mailBoxController, "Cannot return null from a non-@Nullable @Provides method");
        return mailBoxController;
    }
}
