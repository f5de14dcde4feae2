/*
 * Builds CertificateInfoRepository instances over a MailDatabase by calling the AppModule2
 * instance's provideCertificateInfoRepository. The database comes from a Provider stored at
 * construction. get resolves it through provide, then proxyProvide performs the module call and
 * the null check.
 */
package mail.di;

import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CertificateInfoRepositoryFactory implements Factory<CertificateInfoRepository> {
  private final AppModule2 component;
  private final Provider<MailDatabase> databaseProvider;

  public CertificateInfoRepositoryFactory(AppModule2 component,
                                          Provider<MailDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  public static CertificateInfoRepositoryFactory create(AppModule2 component,
                                                        Provider<MailDatabase> databaseProvider) {
    return new CertificateInfoRepositoryFactory(component, databaseProvider);
  }

  public static CertificateInfoRepository provide(AppModule2 component,
                                                  Provider<MailDatabase> databaseProvider) {
    // databaseProvider.get() runs before the module method, so a failure to obtain the database
    // surfaces here and no repository is requested.
    return proxyProvide(component, databaseProvider.get());
  }

  public static CertificateInfoRepository proxyProvide(AppModule2 component,
                                                       MailDatabase database) {
    // A null repository from the module is reported as a NullPointerException with this message
    // instead of being returned.
    return Preconditions
    .checkNotNull(component.provideCertificateInfoRepository(database),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CertificateInfoRepository get() {
    return provide(component, databaseProvider);
  }
}
