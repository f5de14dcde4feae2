/*
 * Builds a SecuritySettingsPresenter through a static helper, passing a CertificateInfoRepository
 * the caller already holds to the AppModule2 instance's provideSecuritySettingsPresenter. It
 * raises a NullPointerException if the module returns null.
 */
package mail.di;

import com.bravenix.mail.presenters.SecuritySettingsPresenter;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;

import dagger.internal.Preconditions;

public final class SecuritySettingsPresenterFactory {
  public static SecuritySettingsPresenter proxyProvide(AppModule2 component,
                                                       CertificateInfoRepository certificateInfoRepository) {
    return Preconditions
    .checkNotNull(component.provideSecuritySettingsPresenter(certificateInfoRepository),
                  "Cannot return null from a non-@Nullable @Provides method");
  }
}
