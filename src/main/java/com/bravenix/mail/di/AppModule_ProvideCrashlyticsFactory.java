/*
 * Builds the Crashlytics object from AppModule using an IResourceInteractor. get() passes the
 * module and the resource interactor provider to provideInstance. That method resolves the
 * interactor and calls proxyProvideCrashlytics, which invokes
 * appModule.provideCrashlytics(interactor) and rejects a null result.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.newmail.utils.Crashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCrashlyticsFactory implements Factory<Crashlytics> {
    private final Provider<IResourceInteractor> resourceInteractorProvider;
    private final AppModule module;

    public AppModule_ProvideCrashlyticsFactory(AppModule appModule, Provider<IResourceInteractor> provider) {
        this.module = appModule;
        this.resourceInteractorProvider = provider;
    }

    public static AppModule_ProvideCrashlyticsFactory create(AppModule appModule, Provider<IResourceInteractor> provider) {
        return new AppModule_ProvideCrashlyticsFactory(appModule, provider);
    }

    public static Crashlytics provideInstance(AppModule appModule, Provider<IResourceInteractor> provider) {
        // The interactor is fetched from its provider at each call, not at construction, so it is
        // resolved only when Crashlytics is requested.
        return proxyProvideCrashlytics(appModule, provider.get());
    }

    public static Crashlytics proxyProvideCrashlytics(AppModule appModule, IResourceInteractor resourceInteractor) {
        // Each get() reaches this module call anew; whether one Crashlytics instance is shared
        // depends on AppModule's method.
        Crashlytics provideCrashlytics = appModule.provideCrashlytics(resourceInteractor);
        // A null return throws a NullPointerException with this message.
        Preconditions.checkNotNull(provideCrashlytics, "Cannot return null from a non-@Nullable @Provides method");
        return provideCrashlytics;
    }

    @Override
    public Crashlytics get() {
        return provideInstance(this.module, this.resourceInteractorProvider);
    }
}
