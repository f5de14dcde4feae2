/*
 * Supplies the IMainPresenter interface from AppModule.provideMainPresenter, which takes no
 * arguments. get() forwards through provideInstance to the proxy method on each call, with no
 * caching in this class, and a null presenter becomes a NullPointerException.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.presenters.IMainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMainPresenterFactory implements Factory<IMainPresenter> {
  private final AppModule module;

  public AppModule_ProvideMainPresenterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IMainPresenter get() {
    return provideInstance(module);
  }

  public static AppModule_ProvideMainPresenterFactory create(AppModule module) {
    return new AppModule_ProvideMainPresenterFactory(module);
  }

  public static IMainPresenter provideInstance(AppModule module) {
    return proxyProvideMainPresenter(module);
  }

  public static IMainPresenter proxyProvideMainPresenter(AppModule instance) {
    IMainPresenter presenter = instance.provideMainPresenter();
    // Stops a null presenter from the module with a NullPointerException.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
