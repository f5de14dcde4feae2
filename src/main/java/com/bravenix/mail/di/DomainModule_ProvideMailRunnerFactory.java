/*
 * Supplies a Runner as a Dagger Factory by passing a QueuesRepository to
 * DomainModule.provideMailRunner. get() goes through provideInstance, which resolves the
 * repository, and then through the proxy, which calls the module and null-checks the result. No
 * Runner is cached, so each get() calls the module again.
 */
package com.bravenix.mail.di;

import com.bravenix.remote.repositories.QueuesRepository;
import com.bravenix.remote.runner.Runner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideMailRunnerFactory implements Factory<Runner> {
    private final DomainModule module;
    private final Provider<QueuesRepository> queuesRepositoryProvider;

    public DomainModule_ProvideMailRunnerFactory(DomainModule module, Provider<QueuesRepository> queuesRepositoryProvider) {
        this.module = module;
        this.queuesRepositoryProvider = queuesRepositoryProvider;
    }

    public static DomainModule_ProvideMailRunnerFactory create(DomainModule module, Provider<QueuesRepository> queuesRepositoryProvider) {
        return new DomainModule_ProvideMailRunnerFactory(module, queuesRepositoryProvider);
    }

    public static Runner provideInstance(DomainModule module, Provider<QueuesRepository> queuesRepositoryProvider) {
        // The queues repository is resolved on every call. This factory does not reuse one.
        return proxyProvideMailRunner(module, queuesRepositoryProvider.get());
    }

    public static Runner proxyProvideMailRunner(DomainModule instance, QueuesRepository queuesRepository) {
        Runner runner = instance.provideMailRunner(queuesRepository);
        // A null Runner from the module throws a NullPointerException with this message.
        Preconditions.checkNotNull(runner, "Cannot return null from a non-@Nullable @Provides method");
        return runner;
    }

    @Override
    public Runner get() {
        return provideInstance(module, queuesRepositoryProvider);
    }
}
