/*
 * Dagger factory that builds a ServicesInteractor from the module and a Context. On each call,
 * get() takes a Context from the injected provider and passes both to the static proxyProvide.
 * proxyProvide calls the module and throws a NullPointerException with the message below on a null
 * result.
 */
package mail.di;

import android.content.Context;

import com.bravenix.newmail.domain.services.ServicesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides ServicesInteractor through AppModule2.provideServicesInteractor; unscoped, so every get() asks the module again.
 */
public final class ServicesInteractorFactory implements Factory<ServicesInteractor> {
    private final AppModule2 module;
    private final Provider<Context> contextProvider;

    public ServicesInteractorFactory(AppModule2 module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ServicesInteractorFactory create(AppModule2 module, Provider<Context> contextProvider) {
        return new ServicesInteractorFactory(module, contextProvider);
    }

    /**
     * The caller supplies the Context here; this static method never touches the stored provider.
     */
    public static ServicesInteractor proxyProvide(AppModule2 module, Context context) {
        return Preconditions.checkNotNull(module.provideServicesInteractor(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ServicesInteractor get() {
        return proxyProvide(module, contextProvider.get());
    }
}
