/*
 * Builds DebugPreferences from AppModule and an Android Context. get() passes the module and the
 * context provider to provideInstance. That method resolves the Context and hands it to
 * proxyProvideDebugPreferences, which calls appModule.provideDebugPreferences(context) and rejects
 * a null result.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.newmail.debug.DebugPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDebugPreferencesFactory implements Factory<DebugPreferences> {
    private final Provider<Context> contextProvider;
    private final AppModule module;

    public AppModule_ProvideDebugPreferencesFactory(AppModule appModule, Provider<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    public static AppModule_ProvideDebugPreferencesFactory create(AppModule appModule, Provider<Context> provider) {
        return new AppModule_ProvideDebugPreferencesFactory(appModule, provider);
    }

    public static DebugPreferences provideInstance(AppModule appModule, Provider<Context> provider) {
        // The Context is pulled from its provider on every call, so it is resolved at request time
        // rather than when the factory is built.
        return proxyProvideDebugPreferences(appModule, provider.get());
    }

    public static DebugPreferences proxyProvideDebugPreferences(AppModule appModule, Context context) {
        DebugPreferences provideDebugPreferences = appModule.provideDebugPreferences(context);
        // A null DebugPreferences from the module throws a NullPointerException carrying this
        // message.
        Preconditions.checkNotNull(provideDebugPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return provideDebugPreferences;
    }

    @Override
    public DebugPreferences get() {
        return provideInstance(this.module, this.contextProvider);
    }
}
