package mail.di;

import com.bravenix.mail.navigation.NewMailBoxFragmentRouter;
import com.bravenix.mail.navigation.NewMailBoxRouteFactory;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.repositories.mailbox.MailBoxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewMailBoxFragmentRouterFactory implements Factory<NewMailBoxFragmentRouter> {
    /**
     * Forwards the repository, scheduler and route factory to the module in that order. A null
     * router throws NullPointerException.
     */
    public static NewMailBoxFragmentRouter proxyProvide(AppModule2 appModule2, MailBoxRepository mailBoxRepository, RxScheduler rxScheduler, NewMailBoxRouteFactory newMailBoxRouteFactory) {
        return (NewMailBoxFragmentRouter) Preconditions.checkNotNull(appModule2.provideNewMailBoxFragmentRouter(mailBoxRepository, rxScheduler, newMailBoxRouteFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
