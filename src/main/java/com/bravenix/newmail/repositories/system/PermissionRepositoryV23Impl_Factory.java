/*
 * Dagger factory for PermissionRepositoryV23Impl. It holds a Context provider and builds a new
 * repository from it on each get.
 */
package com.bravenix.newmail.repositories.system;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionRepositoryV23Impl_Factory implements Factory<PermissionRepositoryV23Impl> {
  /**
   * The provider is kept rather than a Context, so a Context is fetched each time an instance is
   * built.
   */
  private final Provider<Context> contextProvider;

  public PermissionRepositoryV23Impl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionRepositoryV23Impl get() {
    return provideInstance(contextProvider);
  }

  public static PermissionRepositoryV23Impl_Factory create(Provider<Context> contextProvider) {
    return new PermissionRepositoryV23Impl_Factory(contextProvider);
  }

  public static PermissionRepositoryV23Impl newPermissionRepositoryV23Impl(Context context) {
    return new PermissionRepositoryV23Impl(context);
  }

  /**
   * Static form used by get, which also lets callers build from any provider without a factory
   * instance.
   */
  public static PermissionRepositoryV23Impl provideInstance(Provider<Context>contextProvider) {
    return new PermissionRepositoryV23Impl(contextProvider.get());
  }

}
