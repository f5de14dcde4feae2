/*
 * Supplies a GoogleSignUpManager from AppModule.provideGoogleSignUpManager, which takes no
 * dependencies, so the factory holds only the module. get(), provideInstance and the proxy method
 * form a straight chain, and with no caching each get() calls the module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.auth.utils.GoogleSignUpManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGoogleSignUpManagerFactory implements Factory<GoogleSignUpManager> {
  private final AppModule module;

  public AppModule_ProvideGoogleSignUpManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GoogleSignUpManager get() {
    return provideInstance(module);
  }

  public static AppModule_ProvideGoogleSignUpManagerFactory create(AppModule module) {
    return new AppModule_ProvideGoogleSignUpManagerFactory(module);
  }

  public static GoogleSignUpManager provideInstance(AppModule module) {
    return proxyProvideGoogleSignUpManager(module);
  }

  public static GoogleSignUpManager proxyProvideGoogleSignUpManager(AppModule instance) {
    GoogleSignUpManager manager = instance.provideGoogleSignUpManager();
    // A null from the module method becomes a NullPointerException carrying this message.
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
