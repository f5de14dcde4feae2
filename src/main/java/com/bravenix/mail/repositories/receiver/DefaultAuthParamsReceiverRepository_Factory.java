/*
 * Dagger Factory that builds a new DefaultAuthParamsReceiverRepository on every get call, using
 * the IIntentReceiverRepository its Provider returns at that moment. The static create,
 * provideInstance and newDefaultAuthParamsReceiverRepository helpers build the factory or a
 * repository directly, without going through the injector.
 */
package com.bravenix.mail.repositories.receiver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultAuthParamsReceiverRepository_Factory
    implements Factory<DefaultAuthParamsReceiverRepository> {
  private final Provider<IIntentReceiverRepository> repositoryProvider;

  public DefaultAuthParamsReceiverRepository_Factory(
      Provider<IIntentReceiverRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DefaultAuthParamsReceiverRepository get() {
    return provideInstance(repositoryProvider);
  }

  public static DefaultAuthParamsReceiverRepository_Factory create(
      Provider<IIntentReceiverRepository> repositoryProvider) {
    return new DefaultAuthParamsReceiverRepository_Factory(repositoryProvider);
  }

  /** Proxies {@link DefaultAuthParamsReceiverRepository#DefaultAuthParamsReceiverRepository} */
  public static DefaultAuthParamsReceiverRepository newDefaultAuthParamsReceiverRepository(IIntentReceiverRepository repository) {
    return new DefaultAuthParamsReceiverRepository(repository);
  }

  public static DefaultAuthParamsReceiverRepository provideInstance(
      Provider<IIntentReceiverRepository> repositoryProvider) {
    // Provider.get is called once per repository built, not once per factory, so each instance
    // receives whatever the provider hands back at that moment.
    return new DefaultAuthParamsReceiverRepository(repositoryProvider.get());
  }
}
