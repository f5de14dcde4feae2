/*
 * Returns, through a static helper, the SecuritySettingsProvider made by the AppModule2 instance's
 * provideSecuritySettingsProvider, throwing NullPointerException if that is null.
 */
package mail.di;

import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;

import dagger.internal.Preconditions;

public final class SecuritySettingsProviderFactory {
  public static SecuritySettingsProvider proxyProvide(AppModule2 component) {
    return Preconditions
    .checkNotNull(component.provideSecuritySettingsProvider(),
                  "Cannot return null from a non-@Nullable @Provides method");
  }
}
