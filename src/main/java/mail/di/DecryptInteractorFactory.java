/*
 * Exposes DecryptInteractor instances through the Factory interface, each one obtained from the
 * AppModule2 instance's provideDecryptInteractor, which takes no arguments. The get, provide and
 * proxyProvide chain adds only a null check, and because no instance is cached, each request
 * reaches the module.
 */
package mail.di;

import com.bravenix.crypto.decryption.interactor.DecryptInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DecryptInteractorFactory implements Factory<DecryptInteractor> {
  private final AppModule2 component;

  public DecryptInteractorFactory(AppModule2 component) {
    this.component = component;
  }

  public static DecryptInteractorFactory create(AppModule2 component) {
    return new DecryptInteractorFactory(component);
  }

  public static DecryptInteractor provide(AppModule2 component) {
    return proxyProvide(component);
  }

  public static DecryptInteractor proxyProvide(AppModule2 component) {
    return Preconditions
    .checkNotNull(component.provideDecryptInteractor(),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DecryptInteractor get() {
    return provide(component);
  }
}
