package com.bravenix.mail.di;

import com.bravenix.mail.presenters.IMainPresenter;

import dagger.a.b;
import dagger.a.d_2;

/**
 * Needs only the module. Each get() calls provideMainPresenter again, and this class keeps no
 * presenter between calls.
 */
public final class AppModule_ProvideMainPresenterFactory implements b<IMainPresenter> {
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
    d_2.a(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
