/*
 * Builds the QueuesRepository binding from an AccountRepository, an OutgoingRepository and a
 * SendOutgoingMessagesInteractor through DomainModule.provideQueuesRepository. get() forwards the
 * three stored providers to provideInstance, which resolves them in parameter order and passes the
 * values to proxyProvideQueuesRepository for the module call and the null check. The
 * OutgoingRepository it consumes is the same type that
 * DomainModule_ProvideOutgoingRepositoryFactory produces, so a binding for that type has to be
 * resolvable before this one can be built.
 */
package com.bravenix.mail.di;

import com.bravenix.remote.repositories.AccountRepository;
import com.bravenix.remote.repositories.OutgoingRepository;
import com.bravenix.remote.repositories.QueuesRepository;
import com.bravenix.remote.usecases.SendOutgoingMessagesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideQueuesRepositoryFactory implements Factory<QueuesRepository> {
  private final DomainModule module;

  /**
   * This is the remote AccountRepository, a different type from the IDBAccountRepository consumed
   * by the outgoing repository binding.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<OutgoingRepository> outgoingRepositoryProvider;

  private final Provider<SendOutgoingMessagesInteractor> sendOutgoingMessagesInteractorProvider;

  public DomainModule_ProvideQueuesRepositoryFactory(
      DomainModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OutgoingRepository> outgoingRepositoryProvider,
      Provider<SendOutgoingMessagesInteractor> sendOutgoingMessagesInteractorProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.outgoingRepositoryProvider = outgoingRepositoryProvider;
    this.sendOutgoingMessagesInteractorProvider = sendOutgoingMessagesInteractorProvider;
  }

  public static DomainModule_ProvideQueuesRepositoryFactory create(
      DomainModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OutgoingRepository> outgoingRepositoryProvider,
      Provider<SendOutgoingMessagesInteractor> sendOutgoingMessagesInteractorProvider) {
    return new DomainModule_ProvideQueuesRepositoryFactory(
        module,
        accountRepositoryProvider,
        outgoingRepositoryProvider,
        sendOutgoingMessagesInteractorProvider);
  }

  public static QueuesRepository provideInstance(
      DomainModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OutgoingRepository> outgoingRepositoryProvider,
      Provider<SendOutgoingMessagesInteractor> sendOutgoingMessagesInteractorProvider) {
    // If any provider throws, the build stops before the module method runs, and the providers
    // after it are not queried.
    return proxyProvideQueuesRepository(
        module,
        accountRepositoryProvider.get(),
        outgoingRepositoryProvider.get(),
        sendOutgoingMessagesInteractorProvider.get());
  }

  public static QueuesRepository proxyProvideQueuesRepository(
      DomainModule instance,
      AccountRepository accountRepository,
      OutgoingRepository outgoingRepository,
      SendOutgoingMessagesInteractor sendOutgoingMessagesInteractor) {
    // A null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideQueuesRepository(
            accountRepository, outgoingRepository, sendOutgoingMessagesInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call queries all three providers once and invokes the module method once.
   */
  @Override
  public QueuesRepository get() {
    return provideInstance(
        module,
        accountRepositoryProvider,
        outgoingRepositoryProvider,
        sendOutgoingMessagesInteractorProvider);
  }
}
