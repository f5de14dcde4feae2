/*
 * Dagger factory that exposes IntentReceiverRepository as the IIntentReceiverRepository interface.
 * get() fetches the concrete repository from its provider and passes it, with the module, to the
 * static proxyProvide. The module call there decides what is bound to the interface, and a null
 * from the module ends in a NullPointerException.
 */
package mail.di;

import com.bravenix.mail.repositories.receiver.IIntentReceiverRepository;
import com.bravenix.mail.repositories.receiver.IntentReceiverRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides IIntentReceiverRepository through AppModule2.provideIIntentReceiverRepository; unscoped, so every get() asks the module again.
 */
public final class IntentReceiverRepositoryFactory implements Factory<IIntentReceiverRepository> {
    private final AppModule2 module;
    private final Provider<IntentReceiverRepository> repositoryProvider;

    public IntentReceiverRepositoryFactory(AppModule2 module, Provider<IntentReceiverRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static IntentReceiverRepositoryFactory create(AppModule2 module, Provider<IntentReceiverRepository> repositoryProvider) {
        return new IntentReceiverRepositoryFactory(module, repositoryProvider);
    }

    public static IIntentReceiverRepository proxyProvide(AppModule2 module, IntentReceiverRepository repository) {
        return Preconditions.checkNotNull(module.provideIIntentReceiverRepository(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IIntentReceiverRepository get() {
        // The concrete repository is requested on every get(), so whether callers share one
        // instance depends on that provider's scope.
        return proxyProvide(module, repositoryProvider.get());
    }
}
