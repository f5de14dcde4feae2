package com.bravenix.mail.di;

import com.bravenix.newmail.debug.interactor.DebugInteractor;

import dagger.a.b;
import dagger.a.d_2;

/**
 * Supplies a DebugInteractor by calling the module on every get(). Nothing is cached here, so
 * sharing depends on the module.
 */
public final class AppModule_ProvideDebugInteractorFactory implements b<DebugInteractor> {
    private final AppModule module;

    public AppModule_ProvideDebugInteractorFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModule_ProvideDebugInteractorFactory create(AppModule appModule) {
        return new AppModule_ProvideDebugInteractorFactory(appModule);
    }

    public static DebugInteractor provideInstance(AppModule appModule) {
        return proxyProvideDebugInteractor(appModule);
    }

    /**
     * The module method must not return null, as the message passed with its result states.
     */
    public static DebugInteractor proxyProvideDebugInteractor(AppModule appModule) {
        DebugInteractor provideDebugInteractor = appModule.provideDebugInteractor();
        d_2.a(provideDebugInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return provideDebugInteractor;
    }

    @Override
    public DebugInteractor get() {
        return provideInstance(this.module);
    }
}
