/*
 * Hands out CertificateHolder objects from the AppModule2 instance's provideCertificateHolder,
 * which takes no inputs. Every get call invokes the module method again and turns a null result
 * into a NullPointerException, so any sharing of a single holder must come from outside this
 * factory.
 */
package mail.di;

import com.bravenix.crypto.model.CertificateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CertificateHolderFactory implements Factory<CertificateHolder> {
  private final AppModule2 component;

  public CertificateHolderFactory(AppModule2 component) {
    this.component = component;
  }

  public static CertificateHolderFactory create(AppModule2 component) {
    return new CertificateHolderFactory(component);
  }

  public static CertificateHolder provide(AppModule2 component) {
    return proxyProvide(component);
  }

  public static CertificateHolder proxyProvide(AppModule2 component) {
    return Preconditions
    .checkNotNull(component.provideCertificateHolder(),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CertificateHolder get() {
    return provide(component);
  }
}
