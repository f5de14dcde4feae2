/*
 * Dagger members injector for MainSidePanelFragment: it holds a provider for SideMenuPresenter
 * and, in injectMembers, takes one presenter from it and writes it straight into the fragment's
 * field.
 */
package com.bravenix.mail.drawer.view;

import com.bravenix.mail.presentation.sidemenu.presenter.SideMenuPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainSidePanelFragment_MembersInjector implements MembersInjector<MainSidePanelFragment> {
  private final Provider<SideMenuPresenter> presenterProvider;

  public MainSidePanelFragment_MembersInjector(Provider<SideMenuPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainSidePanelFragment> create(
      Provider<SideMenuPresenter> presenterProvider) {
    return new MainSidePanelFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainSidePanelFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The field is assigned directly, so presenter in MainSidePanelFragment must stay visible to
   * this package.
   */
  public static void injectPresenter(MainSidePanelFragment instance, SideMenuPresenter presenter) {
    instance.presenter = presenter;
  }
}
