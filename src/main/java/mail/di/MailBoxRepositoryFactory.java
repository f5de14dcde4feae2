/*
 * Dagger factory for MailBoxRepository: each get() pulls an IResourceInteractor from its provider
 * and passes it to AppModule2.provideMailBoxRepository, returning a new NCTMailBoxRepository.
 */
package mail.di;

import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.newmail.repositories.mailbox.MailBoxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MailBoxRepositoryFactory implements Factory<MailBoxRepository> {
    private final AppModule2 module;
    private final Provider<IResourceInteractor> resourceInteractorProvider;

    public MailBoxRepositoryFactory(AppModule2 module, Provider<IResourceInteractor> resourceInteractorProvider) {
        this.module = module;
        this.resourceInteractorProvider = resourceInteractorProvider;
    }

    @Override
    public MailBoxRepository get() {
        return proxyProvide(module, resourceInteractorProvider.get());
    }

    /**
     * Lets callers that already hold an IResourceInteractor skip the provider and get the same
     * null-checked result.
     */
    public static MailBoxRepository proxyProvide(AppModule2 appModule2, IResourceInteractor iResourceInteractor) {
        return (MailBoxRepository) Preconditions.checkNotNull(appModule2.provideMailBoxRepository(iResourceInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
