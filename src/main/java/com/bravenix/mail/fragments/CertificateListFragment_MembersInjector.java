/*
 * Dagger MembersInjector for CertificateListFragment: injectMembers takes one presenter from its
 * Provider per call and writes it to the fragment's non-private field, which this same-package
 * class can reach directly. The static method sets that field from a presenter the caller already
 * has.
 */
package com.bravenix.mail.fragments;

import com.bravenix.mail.presenters.account.CertificateListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CertificateListFragment_MembersInjector implements MembersInjector<CertificateListFragment> {
  private final Provider<CertificateListPresenter> certificateListPresenterProvider;

  public CertificateListFragment_MembersInjector(
      Provider<CertificateListPresenter> certificateListPresenterProvider) {
    this.certificateListPresenterProvider = certificateListPresenterProvider;
  }

  public static MembersInjector<CertificateListFragment> create(
      Provider<CertificateListPresenter> certificateListPresenterProvider) {
    return new CertificateListFragment_MembersInjector(certificateListPresenterProvider);
  }

  @Override
  public void injectMembers(CertificateListFragment instance) {
    // Each call gets the presenter from the provider again, so a second injection may replace it.
    injectCertificateListPresenter(instance, certificateListPresenterProvider.get());
  }

  public static void injectCertificateListPresenter(CertificateListFragment instance,
      CertificateListPresenter certificateListPresenter) {
    instance.certificateListPresenter = certificateListPresenter;
  }
}
