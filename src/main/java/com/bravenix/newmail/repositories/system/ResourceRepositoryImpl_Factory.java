/*
 * Dagger factory for ResourceRepositoryImpl. It stores a Context provider and builds a new
 * instance from it on each get.
 */
package com.bravenix.newmail.repositories.system;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceRepositoryImpl_Factory implements Factory<ResourceRepositoryImpl> {
  /**
   * The provider is stored rather than a Context, so a Context is fetched at each build and not
   * when the factory is created.
   */
  private final Provider<Context> contextProvider;

  public ResourceRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceRepositoryImpl get() {
    return provideInstance(contextProvider);
  }

  public static ResourceRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new ResourceRepositoryImpl_Factory(contextProvider);
  }

  public static ResourceRepositoryImpl newResourceRepositoryImpl(Context context) {
    return new ResourceRepositoryImpl(context);
  }

  /**
   * Static form used by get, which also lets callers build from any provider without a factory
   * instance.
   */
  public static ResourceRepositoryImpl provideInstance(Provider<Context>contextProvider) {
    return new ResourceRepositoryImpl(contextProvider.get());
  }

}
