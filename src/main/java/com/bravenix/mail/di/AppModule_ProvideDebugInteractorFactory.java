/*
 * Supplies the DebugInteractor from AppModule. get() passes the stored module to provideInstance.
 * That forwards to proxyProvideDebugInteractor, which calls appModule.provideDebugInteractor() and
 * checks the result for null before returning it.
 */
package com.bravenix.mail.di;

import com.bravenix.newmail.debug.interactor.DebugInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDebugInteractorFactory implements Factory<DebugInteractor> {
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

    public static DebugInteractor proxyProvideDebugInteractor(AppModule appModule) {
        DebugInteractor provideDebugInteractor = appModule.provideDebugInteractor();
        // When the module returns null, checkNotNull throws a NullPointerException with this
        // message.
        Preconditions.checkNotNull(provideDebugInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return provideDebugInteractor;
    }

    @Override
    public DebugInteractor get() {
        return provideInstance(this.module);
    }
}
