/*
 * Dagger factory for NewMailBoxFragmentRouter. On each get() it pulls a mail box repository, an Rx
 * scheduler and a route factory from its three providers and hands them to
 * AppModule2.provideNewMailBoxFragmentRouter, which builds a new CommonNewMailBoxFragmentRouter; a
 * null result throws NullPointerException.
 */
package mail.di;

import com.bravenix.mail.navigation.NewMailBoxFragmentRouter;
import com.bravenix.mail.navigation.NewMailBoxRouteFactory;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.repositories.mailbox.MailBoxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewMailBoxFragmentRouterFactory implements Factory<NewMailBoxFragmentRouter> {
    private final AppModule2 module;
    private final Provider<MailBoxRepository> mailBoxRepositoryProvider;
    private final Provider<RxScheduler> rxSchedulerProvider;
    private final Provider<NewMailBoxRouteFactory> routeFactoryProvider;

    public NewMailBoxFragmentRouterFactory(AppModule2 module, Provider<MailBoxRepository> mailBoxRepositoryProvider, Provider<RxScheduler> rxSchedulerProvider, Provider<NewMailBoxRouteFactory> routeFactoryProvider) {
        this.module = module;
        this.mailBoxRepositoryProvider = mailBoxRepositoryProvider;
        this.rxSchedulerProvider = rxSchedulerProvider;
        this.routeFactoryProvider = routeFactoryProvider;
    }

    @Override
    public NewMailBoxFragmentRouter get() {
        // Java evaluates the arguments left to right, so the mail box repository is obtained
        // before the scheduler and route factory. When these providers are the unscoped AppModule2
        // bindings, each call also builds a fresh NCTMailBoxRepository and route factory.
        return proxyProvide(module, mailBoxRepositoryProvider.get(), rxSchedulerProvider.get(), routeFactoryProvider.get());
    }

    public static NewMailBoxFragmentRouter proxyProvide(AppModule2 appModule2, MailBoxRepository mailBoxRepository, RxScheduler rxScheduler, NewMailBoxRouteFactory newMailBoxRouteFactory) {
        return (NewMailBoxFragmentRouter) Preconditions.checkNotNull(appModule2.provideNewMailBoxFragmentRouter(mailBoxRepository, rxScheduler, newMailBoxRouteFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
