/*
 * Hands out OnBoarding objects created by the AppModule2 instance's provideOnBoarding, which needs
 * no inputs. Requests flow from get through provide to proxyProvide, where a null result is turned
 * into a NullPointerException. No value is held between calls.
 */
package mail.di;

import com.bravenix.cloudoffice.onboarding.OnBoarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnBoardingFactory implements Factory<OnBoarding> {
  private final AppModule2 component;

  public OnBoardingFactory(AppModule2 component) {
    this.component = component;
  }

  public static OnBoardingFactory create(AppModule2 component) {
    return new OnBoardingFactory(component);
  }

  public static OnBoarding provide(AppModule2 component) {
    return proxyProvide(component);
  }

  public static OnBoarding proxyProvide(AppModule2 component) {
    return Preconditions
    .checkNotNull(component.provideOnBoarding(),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OnBoarding get() {
    return provide(component);
  }
}
