/*
 * Dagger Factory for IImapMessagesSyncGateway: it gathers an Android Context, an
 * INetworkStateGateway and an RxScheduler from three providers and passes them to
 * ImapModule.provideImapMessagesSyncGateway. get forwards to the static provideInstance, which
 * resolves the providers in that order and calls proxyProvideImapMessagesSyncGateway for the
 * module call and the null check. The module and all three providers are set once in the
 * constructor and never replaced.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImapModule_ProvideImapMessagesSyncGatewayFactory implements Factory<IImapMessagesSyncGateway> {
    private final ImapModule module;
    private final Provider<Context> contextProvider;
    private final Provider<INetworkStateGateway> networkStateReceiverProvider;
    /**
     * The field name keeps the parameter name used by the module method it feeds.
     */
    private final Provider<RxScheduler> rx2SchedulerProvider;

    public ImapModule_ProvideImapMessagesSyncGatewayFactory(ImapModule module, Provider<Context> contextProvider, Provider<INetworkStateGateway> networkStateReceiverProvider, Provider<RxScheduler> rx2SchedulerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.networkStateReceiverProvider = networkStateReceiverProvider;
        this.rx2SchedulerProvider = rx2SchedulerProvider;
    }

    @Override
    public IImapMessagesSyncGateway get() {
        return provideInstance(module, contextProvider, networkStateReceiverProvider, rx2SchedulerProvider);
    }

    public static IImapMessagesSyncGateway provideInstance(ImapModule module, Provider<Context> contextProvider, Provider<INetworkStateGateway> networkStateReceiverProvider, Provider<RxScheduler> rx2SchedulerProvider) {
        // Each call resolves all three providers, so a Context or scheduler provider that builds
        // new objects would give every gateway its own.
        return proxyProvideImapMessagesSyncGateway(module, contextProvider.get(), networkStateReceiverProvider.get(), rx2SchedulerProvider.get());
    }

    /**
     * Only stores the module and providers; no Context is requested until get runs.
     */
    public static ImapModule_ProvideImapMessagesSyncGatewayFactory create(ImapModule module, Provider<Context> contextProvider, Provider<INetworkStateGateway> networkStateReceiverProvider, Provider<RxScheduler> rx2SchedulerProvider) {
        return new ImapModule_ProvideImapMessagesSyncGatewayFactory(module, contextProvider, networkStateReceiverProvider, rx2SchedulerProvider);
    }

    /**
     * A null gateway from the module throws here with the message shown, which stops
     * SyncMessageContext from being built around a missing gateway.
     */
    public static IImapMessagesSyncGateway proxyProvideImapMessagesSyncGateway(ImapModule instance, Context context, INetworkStateGateway networkStateReceiver, RxScheduler rx2Scheduler) {
        IImapMessagesSyncGateway gateway = instance.provideImapMessagesSyncGateway(context, networkStateReceiver, rx2Scheduler);
        Preconditions.checkNotNull(gateway, "Cannot return null from a non-@Nullable @Provides method");
        return gateway;
    }
}
