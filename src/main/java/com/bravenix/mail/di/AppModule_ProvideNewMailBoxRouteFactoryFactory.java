/*
 * Builds a NewMailBoxRouteFactory by passing an analytics helper, a Google sign-up manager and an
 * RxScheduler to AppModule.provideNewMailBoxRouteFactory. The constructor and create only store
 * the module and three providers, so nothing is resolved until get runs. Each get call resolves
 * all three providers, hands their values to the module method and rejects a null result. This
 * class keeps no instance of its own between calls.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.utils.GoogleSignUpManager;
import com.bravenix.mail.navigation.NewMailBoxRouteFactory;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNewMailBoxRouteFactoryFactory implements Factory<NewMailBoxRouteFactory> {
  private final AppModule module;

  private final Provider<AnalyticsSendUtils> analyticsSendUtilsProvider;

  private final Provider<GoogleSignUpManager> googleSignUpManagerProvider;

  private final Provider<RxScheduler> rx2SchedulerProvider;

  public AppModule_ProvideNewMailBoxRouteFactoryFactory(AppModule module,
      Provider<AnalyticsSendUtils> analyticsSendUtilsProvider,
      Provider<GoogleSignUpManager> googleSignUpManagerProvider,
      Provider<RxScheduler> rx2SchedulerProvider) {
    this.module = module;
    this.analyticsSendUtilsProvider = analyticsSendUtilsProvider;
    this.googleSignUpManagerProvider = googleSignUpManagerProvider;
    this.rx2SchedulerProvider = rx2SchedulerProvider;
  }

  public static AppModule_ProvideNewMailBoxRouteFactoryFactory create(AppModule module,
      Provider<AnalyticsSendUtils> analyticsSendUtilsProvider,
      Provider<GoogleSignUpManager> googleSignUpManagerProvider,
      Provider<RxScheduler> rx2SchedulerProvider) {
    return new AppModule_ProvideNewMailBoxRouteFactoryFactory(module, analyticsSendUtilsProvider, googleSignUpManagerProvider, rx2SchedulerProvider);
  }

  public static NewMailBoxRouteFactory provideInstance(AppModule module,
      Provider<AnalyticsSendUtils> analyticsSendUtilsProvider,
      Provider<GoogleSignUpManager> googleSignUpManagerProvider,
      Provider<RxScheduler> rx2SchedulerProvider) {
    // The providers are resolved left to right, in the order of the module method's parameters,
    // and again on every call. Any reuse of these values therefore depends on the providers passed
    // in.
    return proxyProvideNewMailBoxRouteFactory(module, analyticsSendUtilsProvider.get(), googleSignUpManagerProvider.get(), rx2SchedulerProvider.get());
  }

  public static NewMailBoxRouteFactory proxyProvideNewMailBoxRouteFactory(AppModule instance,
      AnalyticsSendUtils analyticsSendUtils, GoogleSignUpManager googleSignUpManager, RxScheduler scheduler) {
    NewMailBoxRouteFactory factory = instance.provideNewMailBoxRouteFactory(analyticsSendUtils, googleSignUpManager, scheduler);
    // If the module method returns null, this throws a NullPointerException with this message, so
    // callers that expect a value never receive null.
    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }

  /**
   * Delegates to the static path, so injection through this object and direct static calls build
   * the instance the same way.
   */
  @Override
  public NewMailBoxRouteFactory get() {
    return provideInstance(module, analyticsSendUtilsProvider, googleSignUpManagerProvider, rx2SchedulerProvider);
  }
}
