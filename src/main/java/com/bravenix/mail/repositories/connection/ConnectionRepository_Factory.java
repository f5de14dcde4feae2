/*
 * Dagger Factory for ConnectionRepository: each get() pulls a StoreFactory from the provider and
 * constructs a new repository, so every instance starts with empty store and folder maps.
 */
package com.bravenix.mail.repositories.connection;

import com.bravenix.mail.protocol.repo.entities.store.StoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionRepository_Factory implements Factory<ConnectionRepository> {
  private final Provider<StoreFactory> storeFactoryProvider;

  public ConnectionRepository_Factory(Provider<StoreFactory> storeFactoryProvider) {
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public ConnectionRepository get() {
    return provideInstance(storeFactoryProvider);
  }

  public static ConnectionRepository_Factory create(Provider<StoreFactory> storeFactoryProvider) {
    return new ConnectionRepository_Factory(storeFactoryProvider);
  }

  /**
   * Builds a repository straight from a StoreFactory, with no provider involved.
   */
  public static ConnectionRepository newConnectionRepository(StoreFactory storeFactory) {
    return new ConnectionRepository(storeFactory);
  }

  public static ConnectionRepository provideInstance(
      Provider<StoreFactory> storeFactoryProvider) {
    return new ConnectionRepository(storeFactoryProvider.get());
  }
}
