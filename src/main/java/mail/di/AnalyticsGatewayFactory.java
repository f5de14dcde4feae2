/*
 * Builds AnalyticsGateway instances by handing an OnBoarding and an Android Context, each pulled
 * from its own Provider, to the AppModule2 instance's provideAnalyticsGateway. Nothing is cached.
 * Every get call goes through provide and proxyProvide and invokes the module method afresh. A
 * null result becomes a NullPointerException rather than being returned.
 */
package mail.di;

import android.content.Context;

import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.mail.analytics.AnalyticsGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsGatewayFactory implements Factory<AnalyticsGateway> {
  private final AppModule2 component;
  private final Provider<OnBoarding> onBoardingProvider;
  private final Provider<Context> contextProvider;

  public AnalyticsGatewayFactory(AppModule2 component, Provider<OnBoarding> onBoardingProvider,
                                 Provider<Context> contextProvider) {
    this.component = component;
    this.onBoardingProvider = onBoardingProvider;
    this.contextProvider = contextProvider;
  }

  public static AnalyticsGatewayFactory create(AppModule2 component,
                                               Provider<OnBoarding> onBoardingProvider,
                                               Provider<Context> contextProvider) {
    return new AnalyticsGatewayFactory(component, onBoardingProvider, contextProvider);
  }

  public static AnalyticsGateway provide(AppModule2 component,
                                         Provider<OnBoarding> onBoardingProvider,
                                         Provider<Context> contextProvider) {
    // Java evaluates arguments left to right, so the OnBoarding provider is queried before the
    // Context provider, and a provider that throws stops the build before the module is reached.
    return proxyProvide(component, onBoardingProvider.get(), contextProvider.get());
  }

  public static AnalyticsGateway proxyProvide(AppModule2 component, OnBoarding onBoarding,
                                              Context context) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so callers never receive a null gateway.
    return Preconditions
    .checkNotNull(component.provideAnalyticsGateway(onBoarding, context),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AnalyticsGateway get() {
    return provide(component, onBoardingProvider, contextProvider);
  }
}
