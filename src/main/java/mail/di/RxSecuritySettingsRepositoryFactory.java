/*
 * Builds RxSecuritySettingsRepository objects over a SecuritySettingsRepository supplied by a
 * Provider, using the AppModule2 instance's provideRxSecuritySettingsRepository. get forwards the
 * stored Provider to provide, which resolves the repository. proxyProvide then makes the module
 * call and refuses a null result.
 */
package mail.di;

import com.bravenix.newmail.crypto.RxSecuritySettingsRepository;
import com.bravenix.newmail.crypto.SecuritySettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RxSecuritySettingsRepositoryFactory implements
                                                      Factory<RxSecuritySettingsRepository> {
  private final AppModule2 component;
  private final Provider<SecuritySettingsRepository> repositoryProvider;

  public RxSecuritySettingsRepositoryFactory(AppModule2 component,
                                             Provider<SecuritySettingsRepository> repositoryProvider) {
    this.component = component;
    this.repositoryProvider = repositoryProvider;
  }

  public static RxSecuritySettingsRepositoryFactory create(AppModule2 component,
                                                           Provider<SecuritySettingsRepository> repositoryProvider) {
    return new RxSecuritySettingsRepositoryFactory(component, repositoryProvider);
  }

  public static RxSecuritySettingsRepository provide(AppModule2 component,
                                                     Provider<SecuritySettingsRepository> repositoryProvider) {
    // The underlying SecuritySettingsRepository is requested on every call, so whether successive
    // results share one depends on what the Provider returns, not on this factory.
    return proxyProvide(component, repositoryProvider.get());
  }

  public static RxSecuritySettingsRepository proxyProvide(AppModule2 component,
                                                          SecuritySettingsRepository repository) {
    // A null return from the module raises a NullPointerException with this message.
    return Preconditions
    .checkNotNull(component.provideRxSecuritySettingsRepository(repository),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RxSecuritySettingsRepository get() {
    return provide(component, repositoryProvider);
  }
}
