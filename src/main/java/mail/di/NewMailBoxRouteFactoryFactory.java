package mail.di;

import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.utils.GoogleSignUpManager;
import com.bravenix.mail.navigation.NewMailBoxRouteFactory;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewMailBoxRouteFactoryFactory implements Factory<NewMailBoxRouteFactory> {
    /**
     * Forwards the analytics utils, sign-up manager and scheduler to the module unchanged. A null
     * result throws NullPointerException with the message below.
     */
    public static NewMailBoxRouteFactory proxyProvide(AppModule2 appModule2, AnalyticsSendUtils analyticsSendUtils, GoogleSignUpManager googleSignUpManager, RxScheduler rxScheduler) {
        return (NewMailBoxRouteFactory) Preconditions.checkNotNull(appModule2.provideNewMailBoxRouteFactory(analyticsSendUtils, googleSignUpManager, rxScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
