/*
 * Supplies the IMessageInteractor interface by passing a concrete MessageInteractor to
 * DomainModule.provideMessageInteractor. get() resolves the concrete provider through
 * provideInstance, and the proxy calls the module and null-checks what it returns. Nothing is
 * cached, so each get() repeats both steps.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.domain.message.MessageInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideMessageInteractorFactory implements Factory<IMessageInteractor> {
    private final DomainModule module;
    /**
     * The provider yields the concrete MessageInteractor class, while this factory's own result
     * type is the IMessageInteractor interface.
     */
    private final Provider<MessageInteractor> interactorProvider;

    public DomainModule_ProvideMessageInteractorFactory(DomainModule module, Provider<MessageInteractor> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    public static DomainModule_ProvideMessageInteractorFactory create(DomainModule module, Provider<MessageInteractor> interactorProvider) {
        return new DomainModule_ProvideMessageInteractorFactory(module, interactorProvider);
    }

    public static IMessageInteractor provideInstance(DomainModule module, Provider<MessageInteractor> interactorProvider) {
        // The concrete interactor is resolved first. Only after that is the module asked for the
        // interface value.
        return proxyProvideMessageInteractor(module, interactorProvider.get());
    }

    public static IMessageInteractor proxyProvideMessageInteractor(DomainModule instance, MessageInteractor messageInteractor) {
        // Whatever object the module returns for the given MessageInteractor is what get() hands
        // out.
        IMessageInteractor interactor = instance.provideMessageInteractor(messageInteractor);
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }

    @Override
    public com.bravenix.mail.domain.message.IMessageInteractor get() {
        return provideInstance(module, interactorProvider);
    }
}
