/*
 * Supplies CertificateValidator objects from the AppModule2 instance's provideCertificateValidator
 * with no further inputs. get, provide and proxyProvide form a straight chain ending in a null
 * check, and because only the module is stored, each get call asks the module again.
 */
package mail.di;

import com.bravenix.crypto.repositories.certificate.CertificateValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CertificateValidatorFactory implements Factory<CertificateValidator> {
  private final AppModule2 component;

  public CertificateValidatorFactory(AppModule2 component) {
    this.component = component;
  }

  public static CertificateValidatorFactory create(AppModule2 component) {
    return new CertificateValidatorFactory(component);
  }

  public static CertificateValidator provide(AppModule2 component) {
    return proxyProvide(component);
  }

  public static CertificateValidator proxyProvide(AppModule2 component) {
    return Preconditions
    .checkNotNull(component.provideCertificateValidator(),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CertificateValidator get() {
    return provide(component);
  }
}
