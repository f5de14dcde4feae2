/*
 * Supplies IAutoConfigGateway by resolving an OkHttpClientProvider and passing it to
 * AutoconfigModule.provideAutoconfigGateway. get() goes through provideInstance and then the
 * static proxy, which turns a null module result into NullPointerException. A new gateway is built
 * on every get(), because the module method creates one on each call.
 */
package com.bravenix.mail.di.auth;

import com.bravenix.mail.auth.model.gateway.autoconfig.IAutoConfigGateway;
import com.bravenix.newmail.utils.OkHttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutoconfigModule_ProvideAutoconfigGatewayFactory implements Factory<IAutoConfigGateway> {
    private final AutoconfigModule module;

    /**
     * Holds the provider without resolving it, and resolves it once per get() just before the
     * module call.
     */
    private final Provider<OkHttpClientProvider> okHttpClientProvider;

    public AutoconfigModule_ProvideAutoconfigGatewayFactory(AutoconfigModule module,
            Provider<OkHttpClientProvider> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override public IAutoConfigGateway get() {
        return provideInstance(module, okHttpClientProvider);
    }

    public static IAutoConfigGateway provideInstance(AutoconfigModule module,
            Provider<OkHttpClientProvider> okHttpClientProvider) {
        return proxyProvideAutoconfigGateway(module, okHttpClientProvider.get());
    }

    /**
     * Static construction entry point that gives the same result as the constructor.
     */
    public static AutoconfigModule_ProvideAutoconfigGatewayFactory create(AutoconfigModule module,
            Provider<OkHttpClientProvider> okHttpClientProvider) {
        return new AutoconfigModule_ProvideAutoconfigGatewayFactory(module, okHttpClientProvider);
    }

    public static IAutoConfigGateway proxyProvideAutoconfigGateway(AutoconfigModule instance,
            OkHttpClientProvider okHttpClientProvider) {
        // The module's result is passed through Preconditions.checkNotNull with the @Provides message before it is
        // returned.
        return Preconditions.checkNotNull(instance.provideAutoconfigGateway(okHttpClientProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
