/*
 * Supplies a SignInteractor to Dagger by delegating to AppModule.provideSignInteractor, which
 * takes no inputs. get() goes through provideInstance to proxyProvideSignInteractor, which calls
 * the module and checks the result.
 */
package com.bravenix.mail.di;

import com.bravenix.crypto.SignInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSignInteractorFactory implements Factory<SignInteractor> {
  private final AppModule module;

  public AppModule_ProvideSignInteractorFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideSignInteractorFactory create(AppModule module) {
    return new AppModule_ProvideSignInteractorFactory(module);
  }

  public static SignInteractor provideInstance(AppModule module) {
    return proxyProvideSignInteractor(module);
  }

  public static SignInteractor proxyProvideSignInteractor(AppModule instance) {
    SignInteractor signInteractor = instance.provideSignInteractor();
    // A null from the module method throws NullPointerException here, so consumers never receive
    // null.
    Preconditions.checkNotNull(signInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return signInteractor;
  }

  @Override
  public SignInteractor get() {
    return provideInstance(module);
  }
}
