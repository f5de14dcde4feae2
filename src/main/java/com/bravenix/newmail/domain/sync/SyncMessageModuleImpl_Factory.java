/*
 * Dagger factory for SyncMessageModuleImpl, holding providers for the IMAP gateway, the avatar
 * interactor and the analytics gateway. get() asks each provider once per call through
 * provideInstance and builds a new instance. create wraps providers in a factory, and
 * newSyncMessageModuleImpl builds an instance from dependencies the caller already holds.
 */
package com.bravenix.newmail.domain.sync;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.protocol.imap.IImapGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncMessageModuleImpl_Factory implements Factory<SyncMessageModuleImpl> {
    private final Provider<AnalyticsGateway> analyticsGatewayProvider;
    private final Provider<GetAvatarFromSourcesInteractor> getContactsInteractorProvider;
    private final Provider<IImapGateway> imapGatewayProvider;

    public SyncMessageModuleImpl_Factory(Provider<IImapGateway> imapGatewayProvider, Provider<GetAvatarFromSourcesInteractor> getContactsInteractorProvider, Provider<AnalyticsGateway> analyticsGatewayProvider) {
        this.imapGatewayProvider = imapGatewayProvider;
        this.getContactsInteractorProvider = getContactsInteractorProvider;
        this.analyticsGatewayProvider = analyticsGatewayProvider;
    }

    @Override
    public SyncMessageModuleImpl get() {
        return provideInstance(this.imapGatewayProvider, this.getContactsInteractorProvider, this.analyticsGatewayProvider);
    }

    public static SyncMessageModuleImpl provideInstance(Provider<IImapGateway> imapGatewayProvider, Provider<GetAvatarFromSourcesInteractor> getContactsInteractorProvider, Provider<AnalyticsGateway> analyticsGatewayProvider) {
        // SyncMessageModuleImpl's constructor is package-private, so these public static methods
        // let code in other packages build one. Only this argument order, which begins with the
        // gateway, has to match the constructor; the order in which the fields are declared has no
        // effect.
        return new SyncMessageModuleImpl(imapGatewayProvider.get(), getContactsInteractorProvider.get(), analyticsGatewayProvider.get());
    }

    public static SyncMessageModuleImpl_Factory create(Provider<IImapGateway> imapGatewayProvider, Provider<GetAvatarFromSourcesInteractor> getContactsInteractorProvider, Provider<AnalyticsGateway> analyticsGatewayProvider) {
        return new SyncMessageModuleImpl_Factory(imapGatewayProvider, getContactsInteractorProvider, analyticsGatewayProvider);
    }

    public static SyncMessageModuleImpl newSyncMessageModuleImpl(IImapGateway imapGateway, GetAvatarFromSourcesInteractor getContactsInteractor, AnalyticsGateway analyticsGateway) {
        return new SyncMessageModuleImpl(imapGateway, getContactsInteractor, analyticsGateway);
    }
}
