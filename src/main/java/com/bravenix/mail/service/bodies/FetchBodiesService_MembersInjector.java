/*
 * Dagger members injector for FetchBodiesService. It holds a Provider of FetchMessagesRepository,
 * and injectMembers pulls one value from it and writes that value straight into the service's
 * fetchRepository field. create builds an injector from a provider, while injectFetchRepository
 * sets the field with no injector at all.
 */
package com.bravenix.mail.service.bodies;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the required dependencies in {@link FetchBodiesService}.
 */
public final class FetchBodiesService_MembersInjector implements MembersInjector<FetchBodiesService> {

    private final Provider<FetchMessagesRepository> fetchRepositoryProvider;

    public FetchBodiesService_MembersInjector(Provider<FetchMessagesRepository> fetchRepositoryProvider) {
        this.fetchRepositoryProvider = fetchRepositoryProvider;
    }

    public static MembersInjector<FetchBodiesService> create(
            Provider<FetchMessagesRepository> fetchRepositoryProvider) {
        return new FetchBodiesService_MembersInjector(fetchRepositoryProvider);
    }

    public static void injectFetchRepository(FetchBodiesService instance,
                                             FetchMessagesRepository fetchRepository) {
        // Writes the field directly, so fetchRepository must stay non-private and visible within
        // this package.
        instance.fetchRepository = fetchRepository;
    }

    /**
     * Injects dependencies into the {@code fetchRepository} field.
     */
    @Override
    public void injectMembers(FetchBodiesService instance) {
        // Calls get() on every injection; whether services share one repository depends on how the
        // provider is bound.
        injectFetchRepository(instance, fetchRepositoryProvider.get());
    }
}
