/*
 * Supplies the ContentTypeValidator produced by AppModule. get() calls provideInstance with the
 * stored module. That delegates to proxyProvideContentTypeValidator, which calls
 * appModule.provideContentTypeValidator() and checks for null. The module is the only state, so
 * every get() invokes the module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.repositories.ContentTypeValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContentTypeValidatorFactory implements Factory<ContentTypeValidator> {
    private final AppModule module;

    public AppModule_ProvideContentTypeValidatorFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModule_ProvideContentTypeValidatorFactory create(AppModule appModule) {
        return new AppModule_ProvideContentTypeValidatorFactory(appModule);
    }

    public static ContentTypeValidator provideInstance(AppModule appModule) {
        return proxyProvideContentTypeValidator(appModule);
    }

    public static ContentTypeValidator proxyProvideContentTypeValidator(AppModule appModule) {
        ContentTypeValidator provideContentTypeValidator = appModule.provideContentTypeValidator();
        // If the module yields null, checkNotNull throws a NullPointerException with this message
        // instead of returning it.
        Preconditions.checkNotNull(provideContentTypeValidator, "Cannot return null from a non-@Nullable @Provides method");
        return provideContentTypeValidator;
    }

    @Override
    public ContentTypeValidator get() {
        return provideInstance(this.module);
    }
}
