/*
 * Supplies a NewMailBoxFragmentRouter by calling AppModule.provideNewMailBoxFragmentRouter with a
 * MailBoxRepository, an RxScheduler and a NewMailBoxRouteFactory. The constructor stores one
 * provider for each. get() passes them to provideInstance, which resolves each in parameter order
 * and hands the values to the proxy method. The proxy method calls the module and throws a
 * NullPointerException on a null router. No result is cached, so each get() resolves all three
 * dependencies and calls the module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.navigation.NewMailBoxFragmentRouter;
import com.bravenix.mail.navigation.NewMailBoxRouteFactory;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.repositories.mailbox.MailBoxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNewMailBoxFragmentRouterFactory implements Factory<NewMailBoxFragmentRouter> {
  private final AppModule module;

  /**
   * First dependency to be resolved; it has the type that
   * AppModule_ProvideMailBoxRepositoryFactory supplies, so a Provider of that kind can be passed
   * in here.
   */
  private final Provider<MailBoxRepository> mailboxRepositoryProvider;

  /**
   * Holds an RxScheduler provider under the name rx2SchedulerProvider; its value goes to the
   * module as the rx2Scheduler argument.
   */
  private final Provider<RxScheduler> rx2SchedulerProvider;

  private final Provider<NewMailBoxRouteFactory> mailBoxRouteFactoryProvider;

  /**
   * Stores the three providers without calling them, so creating the factory resolves nothing;
   * null providers only fail with a NullPointerException once get() runs.
   */
  public AppModule_ProvideNewMailBoxFragmentRouterFactory(AppModule module,
      Provider<MailBoxRepository> mailboxRepositoryProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<NewMailBoxRouteFactory> mailBoxRouteFactoryProvider) {
    this.module = module;
    this.mailboxRepositoryProvider = mailboxRepositoryProvider;
    this.rx2SchedulerProvider = rx2SchedulerProvider;
    this.mailBoxRouteFactoryProvider = mailBoxRouteFactoryProvider;
  }

  @Override
  public NewMailBoxFragmentRouter get() {
    return provideInstance(module, mailboxRepositoryProvider, rx2SchedulerProvider, mailBoxRouteFactoryProvider);
  }

  public static AppModule_ProvideNewMailBoxFragmentRouterFactory create(AppModule module,
      Provider<MailBoxRepository> mailboxRepositoryProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<NewMailBoxRouteFactory> mailBoxRouteFactoryProvider) {
    return new AppModule_ProvideNewMailBoxFragmentRouterFactory(module, mailboxRepositoryProvider, rx2SchedulerProvider, mailBoxRouteFactoryProvider);
  }

  public static NewMailBoxFragmentRouter provideInstance(AppModule module,
      Provider<MailBoxRepository> mailboxRepositoryProvider,
      Provider<RxScheduler> rx2SchedulerProvider,
      Provider<NewMailBoxRouteFactory> mailBoxRouteFactoryProvider) {
    // Arguments are evaluated left to right: the repository first, then the scheduler, then the
    // route factory. If an earlier provider throws, the later ones are never called and no router
    // is built.
    return proxyProvideNewMailBoxFragmentRouter(module, mailboxRepositoryProvider.get(), rx2SchedulerProvider.get(), mailBoxRouteFactoryProvider.get());
  }

  public static NewMailBoxFragmentRouter proxyProvideNewMailBoxFragmentRouter(AppModule instance,
      MailBoxRepository mailboxRepository, RxScheduler rx2Scheduler,
      NewMailBoxRouteFactory mailBoxRouteFactory) {
    NewMailBoxFragmentRouter router = instance.provideNewMailBoxFragmentRouter(mailboxRepository, rx2Scheduler, mailBoxRouteFactory);
    // Rejects a null router from the module with a NullPointerException and this message.
    Preconditions.checkNotNull(router, "Cannot return null from a non-@Nullable @Provides method");
    return router;
  }
}
