/*
 * Creates SecuritySettingsRepository objects from an Android Context by calling the AppModule2
 * instance's provideSecuritySettingsRepository. The Context comes from a Provider stored at
 * construction and is resolved inside provide on each get. proxyProvide then performs the module
 * call and the null check.
 */
package mail.di;

import android.content.Context;

import com.bravenix.newmail.crypto.SecuritySettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecuritySettingsRepositoryFactory implements
                                                     Factory<SecuritySettingsRepository> {
  private final AppModule2 component;
  private final Provider<Context> contextProvider;

  public SecuritySettingsRepositoryFactory(AppModule2 component,
                                           Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static SecuritySettingsRepositoryFactory create(AppModule2 component,
                                                         Provider<Context> contextProvider) {
    return new SecuritySettingsRepositoryFactory(component, contextProvider);
  }

  public static SecuritySettingsRepository provide(AppModule2 component,
                                                   Provider<Context> contextProvider) {
    // Fetching the Context at call time rather than in the constructor means building this factory
    // performs no Context lookup.
    return proxyProvide(component, contextProvider.get());
  }

  public static SecuritySettingsRepository proxyProvide(AppModule2 component,
                                                        Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions
    .checkNotNull(component.provideSecuritySettingsRepository(context),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SecuritySettingsRepository get() {
    return provide(component, contextProvider);
  }
}
