/*
 * Dagger factory for NewMailBoxRouteFactory. Each get() reads analytics send utils, a
 * GoogleSignUpManager and an Rx scheduler from its providers, in that order, and passes them to
 * AppModule2.provideNewMailBoxRouteFactory, which builds a new CommonNewMailBoxRouteFactory.
 */
package mail.di;

import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.utils.GoogleSignUpManager;
import com.bravenix.mail.navigation.NewMailBoxRouteFactory;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewMailBoxRouteFactoryFactory implements Factory<NewMailBoxRouteFactory> {
    private final AppModule2 module;
    private final Provider<AnalyticsSendUtils> analyticsSendUtilsProvider;
    private final Provider<GoogleSignUpManager> googleSignUpManagerProvider;
    private final Provider<RxScheduler> rxSchedulerProvider;

    /**
     * Stores the module and the three providers without reading them; nothing is resolved until
     * get().
     */
    public NewMailBoxRouteFactoryFactory(AppModule2 module, Provider<AnalyticsSendUtils> analyticsSendUtilsProvider, Provider<GoogleSignUpManager> googleSignUpManagerProvider, Provider<RxScheduler> rxSchedulerProvider) {
        this.module = module;
        this.analyticsSendUtilsProvider = analyticsSendUtilsProvider;
        this.googleSignUpManagerProvider = googleSignUpManagerProvider;
        this.rxSchedulerProvider = rxSchedulerProvider;
    }

    @Override
    public NewMailBoxRouteFactory get() {
        return proxyProvide(module, analyticsSendUtilsProvider.get(), googleSignUpManagerProvider.get(), rxSchedulerProvider.get());
    }

    /**
     * Static form of get() for callers already holding the three values; it throws
     * NullPointerException with the given message if the module returns null.
     */
    public static NewMailBoxRouteFactory proxyProvide(AppModule2 appModule2, AnalyticsSendUtils analyticsSendUtils, GoogleSignUpManager googleSignUpManager, RxScheduler rxScheduler) {
        return (NewMailBoxRouteFactory) Preconditions.checkNotNull(appModule2.provideNewMailBoxRouteFactory(analyticsSendUtils, googleSignUpManager, rxScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
