/*
 * Supplies the IIntentReceiverRepository interface by passing a concrete IntentReceiverRepository,
 * resolved through repositoryProvider, into AppModule.provideIntentReceiverRepository. Each get()
 * resolves the provider and calls the module method again, and a null result becomes a
 * NullPointerException.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.repositories.receiver.IIntentReceiverRepository;
import com.bravenix.mail.repositories.receiver.IntentReceiverRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIntentReceiverRepositoryFactory implements Factory<IIntentReceiverRepository> {
  private final AppModule module;

  /**
   * Supplies the concrete type; the module method decides which IIntentReceiverRepository value to
   * return for it.
   */
  private final Provider<IntentReceiverRepository> repositoryProvider;

  public AppModule_ProvideIntentReceiverRepositoryFactory(AppModule module,
      Provider<IntentReceiverRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IIntentReceiverRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  public static AppModule_ProvideIntentReceiverRepositoryFactory create(AppModule module,
      Provider<IntentReceiverRepository> repositoryProvider) {
    return new AppModule_ProvideIntentReceiverRepositoryFactory(module, repositoryProvider);
  }

  public static IIntentReceiverRepository provideInstance(AppModule module,
      Provider<IntentReceiverRepository> repositoryProvider) {
    // The concrete repository is resolved before the module method runs, so a failure in the
    // provider means the module method is never called.
    return proxyProvideIntentReceiverRepository(module, repositoryProvider.get());
  }

  public static IIntentReceiverRepository proxyProvideIntentReceiverRepository(AppModule instance,
      IntentReceiverRepository repository) {
    IIntentReceiverRepository receiverRepository = instance.provideIntentReceiverRepository(repository);
    // Checks the interface value returned by the module method, not the concrete repository passed
    // in.
    Preconditions.checkNotNull(receiverRepository, "Cannot return null from a non-@Nullable @Provides method");
    return receiverRepository;
  }
}
