/*
 * Builds the StatusReceiver used for download progress status from AppModule and an Android
 * Context. get() passes the module and the context provider to provideInstance. That method
 * resolves the Context and calls proxyProvideDownloadProgressStatus, which invokes
 * appModule.provideDownloadProgressStatus(context) and rejects null.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDownloadProgressStatusFactory implements Factory<StatusReceiver> {
    private final Provider<Context> contextProvider;
    private final AppModule module;

    public AppModule_ProvideDownloadProgressStatusFactory(AppModule appModule, Provider<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    public static AppModule_ProvideDownloadProgressStatusFactory create(AppModule appModule, Provider<Context> provider) {
        return new AppModule_ProvideDownloadProgressStatusFactory(appModule, provider);
    }

    public static StatusReceiver provideInstance(AppModule appModule, Provider<Context> provider) {
        // provider.get() runs at each call, so the Context is obtained only when a StatusReceiver
        // is requested.
        return proxyProvideDownloadProgressStatus(appModule, provider.get());
    }

    public static StatusReceiver proxyProvideDownloadProgressStatus(AppModule appModule, Context context) {
        // Every get() reaches this module call again; whether the same receiver is reused depends
        // only on AppModule's method.
        StatusReceiver provideDownloadProgressStatus = appModule.provideDownloadProgressStatus(context);
        // A null receiver from the module throws a NullPointerException with this message instead
        // of being returned.
        Preconditions.checkNotNull(provideDownloadProgressStatus, "Cannot return null from a non-@Nullable @Provides method");
        return provideDownloadProgressStatus;
    }

    @Override
    public StatusReceiver get() {
        return provideInstance(this.module, this.contextProvider);
    }
}
