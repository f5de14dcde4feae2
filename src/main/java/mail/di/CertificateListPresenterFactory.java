/*
 * Offers a single static entry point that asks the AppModule2 instance's
 * provideCertificateListPresenter for a CertificateListPresenter. The presenter is built from an
 * account repository, a store repository, a CertificateHolder, a CertificateInfoRepository and a
 * CertificateValidator. Unlike the Provider-backed factories in this package, it keeps no state
 * and does not implement Factory, so callers must already hold all five dependencies.
 */
package mail.di;

import com.bravenix.crypto.model.CertificateHolder;
import com.bravenix.crypto.repositories.certificate.CertificateValidator;
import com.bravenix.crypto.repositories.store.StoreRepository;
import com.bravenix.mail.presenters.account.CertificateListPresenter;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;

import dagger.internal.Preconditions;

public final class CertificateListPresenterFactory {
  public static CertificateListPresenter proxyProvide(AppModule2 component,
                                                      IDBAccountRepository dbAccountRepository,
                                                      StoreRepository storeRepository,
                                                      CertificateHolder certificateHolder,
                                                      CertificateInfoRepository certificateInfoRepository,
                                                      CertificateValidator certificateValidator) {
    // The five arguments are forwarded in the order they arrive, and a null presenter triggers a
    // NullPointerException with the message below.
    return Preconditions
    .checkNotNull(component
                  .provideCertificateListPresenter(dbAccountRepository, storeRepository,
                                                   certificateHolder, certificateInfoRepository,
                                                   certificateValidator),
                  "Cannot return null from a non-@Nullable @Provides method");
  }
}
