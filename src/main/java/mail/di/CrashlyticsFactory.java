/*
 * Produces Crashlytics objects by giving an IResourceInteractor, taken from a Provider, to the
 * AppModule2 instance's provideCrashlytics. get resolves the interactor through provide on every
 * call, and proxyProvide performs the module call plus a non-null check. A module that returns
 * null therefore fails at once instead of handing null to callers.
 */
package mail.di;

import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.newmail.utils.Crashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrashlyticsFactory implements Factory<Crashlytics> {
  private final AppModule2 component;
  private final Provider<IResourceInteractor> resourceInteractorProvider;

  public CrashlyticsFactory(AppModule2 component,
                            Provider<IResourceInteractor> resourceInteractorProvider) {
    this.component = component;
    this.resourceInteractorProvider = resourceInteractorProvider;
  }

  public static CrashlyticsFactory create(AppModule2 component,
                                          Provider<IResourceInteractor> resourceInteractorProvider) {
    return new CrashlyticsFactory(component, resourceInteractorProvider);
  }

  public static Crashlytics provide(AppModule2 component,
                                    Provider<IResourceInteractor> resourceInteractorProvider) {
    // The interactor is obtained at each request rather than in the constructor, so building this
    // factory never calls the interactor's Provider.
    return proxyProvide(component, resourceInteractorProvider.get());
  }

  public static Crashlytics proxyProvide(AppModule2 component,
                                         IResourceInteractor resourceInteractor) {
    return Preconditions
    .checkNotNull(component.provideCrashlytics(resourceInteractor),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Crashlytics get() {
    return provide(component, resourceInteractorProvider);
  }
}
