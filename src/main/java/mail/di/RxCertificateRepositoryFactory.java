/*
 * Asks the AppModule2 instance's provideRxCertificateRepository for an RxCertificateRepository
 * through a static helper, throwing NullPointerException when the module returns null.
 */
package mail.di;

import com.bravenix.crypto.repositories.certificate.RxCertificateRepository;

import dagger.internal.Preconditions;

public final class RxCertificateRepositoryFactory {
  public static RxCertificateRepository proxyProvide(AppModule2 component) {
    return Preconditions
    .checkNotNull(component.provideRxCertificateRepository(),
                  "Cannot return null from a non-@Nullable @Provides method");
  }
}
