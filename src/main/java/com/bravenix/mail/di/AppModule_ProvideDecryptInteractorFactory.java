/*
 * Supplies the DecryptInteractor from AppModule. get() calls provideInstance with the stored
 * module. That delegates to proxyProvideDecryptInteractor, which invokes
 * appModule.provideDecryptInteractor() and verifies the value is not null. The module is the only
 * state, so each get() repeats the module call.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.decryption.interactor.DecryptInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDecryptInteractorFactory implements Factory<DecryptInteractor> {
    private final AppModule module;

    public AppModule_ProvideDecryptInteractorFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModule_ProvideDecryptInteractorFactory create(AppModule appModule) {
        return new AppModule_ProvideDecryptInteractorFactory(appModule);
    }

    public static DecryptInteractor provideInstance(AppModule appModule) {
        return proxyProvideDecryptInteractor(appModule);
    }

    public static DecryptInteractor proxyProvideDecryptInteractor(AppModule appModule) {
        DecryptInteractor provideDecryptInteractor = appModule.provideDecryptInteractor();
        // checkNotNull throws a NullPointerException with this message if the module hands back
        // null.
        Preconditions.checkNotNull(provideDecryptInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return provideDecryptInteractor;
    }

    @Override
    public DecryptInteractor get() {
        return provideInstance(this.module);
    }
}
