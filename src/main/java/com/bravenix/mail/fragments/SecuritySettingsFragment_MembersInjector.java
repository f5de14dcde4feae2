/*
 * Injects SecuritySettingsFragment's presenter field from a Provider, calling get once for each
 * injectMembers call and assigning the result directly.
 */
package com.bravenix.mail.fragments;

import com.bravenix.mail.presenters.SecuritySettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecuritySettingsFragment_MembersInjector implements MembersInjector<SecuritySettingsFragment> {
  private final Provider<SecuritySettingsPresenter> securitySettingsPresenterProvider;

  public SecuritySettingsFragment_MembersInjector(
      Provider<SecuritySettingsPresenter> securitySettingsPresenterProvider) {
    this.securitySettingsPresenterProvider = securitySettingsPresenterProvider;
  }

  public static MembersInjector<SecuritySettingsFragment> create(
      Provider<SecuritySettingsPresenter> securitySettingsPresenterProvider) {
    return new SecuritySettingsFragment_MembersInjector(securitySettingsPresenterProvider);
  }

  @Override
  public void injectMembers(SecuritySettingsFragment instance) {
    // Whether get returns a new or shared presenter depends on how the Provider is bound.
    injectSecuritySettingsPresenter(instance, securitySettingsPresenterProvider.get());
  }

  public static void injectSecuritySettingsPresenter(SecuritySettingsFragment instance,
      SecuritySettingsPresenter securitySettingsPresenter) {
    // This works because the field is package-private and this class is in the same package.
    instance.securitySettingsPresenter = securitySettingsPresenter;
  }
}
