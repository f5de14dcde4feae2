/*
 * Obtains CryptoResources from the AppModule2 instance's provideCryptoResources through a static
 * helper, throwing NullPointerException if the module returns null.
 */
package mail.di;

import com.bravenix.crypto.CryptoResources;

import dagger.internal.Preconditions;

public final class CryptoResourcesFactory {
  public static CryptoResources proxyProvide(AppModule2 component) {
    return Preconditions
    .checkNotNull(component.provideCryptoResources(),
                  "Cannot return null from a non-@Nullable @Provides method");
  }
}
