/*
 * Makes CryptoSettingsProvider available through the Factory interface by calling the AppModule2
 * instance's no-argument provideCryptoSettingsProvider. Each get passes through provide to
 * proxyProvide, which rejects a null result with a NullPointerException. The factory stores only
 * the module, so every get call reaches the module again.
 */
package mail.di;

import com.bravenix.crypto.CryptoSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CryptoSettingsProviderFactory implements
                                                Factory<CryptoSettingsProvider> {
  private final AppModule2 component;

  public CryptoSettingsProviderFactory(AppModule2 component) {
    this.component = component;
  }

  public static CryptoSettingsProviderFactory create(AppModule2 component) {
    return new CryptoSettingsProviderFactory(component);
  }

  public static CryptoSettingsProvider provide(AppModule2 component) {
    return proxyProvide(component);
  }

  public static CryptoSettingsProvider proxyProvide(AppModule2 component) {
    return Preconditions
    .checkNotNull(component.provideCryptoSettingsProvider(),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CryptoSettingsProvider get() {
    return provide(component);
  }
}
