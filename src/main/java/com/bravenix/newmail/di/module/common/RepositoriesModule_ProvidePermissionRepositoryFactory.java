/*
 * Factory that produces a PermissionRepository from an Android Context using
 * RepositoriesModule.providePermissionRepository. get() reads the Context from contextProvider at
 * call time and passes it, with the held module, through provideInstance to
 * proxyProvidePermissionRepository. That proxy makes the module call and performs the not-null
 * check.
 */
package com.bravenix.newmail.di.module.common;

import android.content.Context;

import com.bravenix.newmail.repositories.system.PermissionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidePermissionRepositoryFactory implements Factory<PermissionRepository> {
  private final RepositoriesModule module;

  private final Provider<Context> contextProvider;

  public RepositoriesModule_ProvidePermissionRepositoryFactory(
      RepositoriesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionRepository get() {
    return provideInstance(module, contextProvider);
  }

  public static RepositoriesModule_ProvidePermissionRepositoryFactory create(
      RepositoriesModule module,
      Provider<Context> contextProvider) {
    return new RepositoriesModule_ProvidePermissionRepositoryFactory(module, contextProvider);
  }

  public static PermissionRepository provideInstance(
      RepositoriesModule module,
      Provider<Context> contextProvider) {
    return proxyProvidePermissionRepository(module, contextProvider.get());
  }

  /**
   * Static, so callers that already hold a Context can get the repository directly and skip the
   * provider lookup; the same not-null rule applies.
   */
  public static PermissionRepository proxyProvidePermissionRepository(
      RepositoriesModule instance, Context context) {
    PermissionRepository result = instance.providePermissionRepository(context);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
