/*
 * Returns, through a static helper, the RxPersonalCertificateRepository from the AppModule2
 * instance's provideRxPersonalCertificateRepository, raising a null result as
 * NullPointerException.
 */
package mail.di;

import com.bravenix.newmail.crypto.RxPersonalCertificateRepository;

import dagger.internal.Preconditions;

public final class RxPersonalCertificateRepositoryFactory {
  public static RxPersonalCertificateRepository proxyProvide(AppModule2 component) {
    return Preconditions
    .checkNotNull(component.provideRxPersonalCertificateRepository(),
                  "Cannot return null from a non-@Nullable @Provides method");
  }
}
