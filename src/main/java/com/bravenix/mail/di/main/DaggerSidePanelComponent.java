/*
 * Builds the side menu presenter for a MainSidePanelFragment from a SidePanelComponent.Needs
 * provider set through the Builder. The two UI mappers are created locally on each call, each with
 * the resource interactor. They are passed, along with six Needs results, into SideMenuPresenter's
 * constructor. inject() sets only the presenter, and a null from any Needs method throws
 * NullPointerException at that point.
 */
package com.bravenix.mail.di.main;

import com.bravenix.mail.drawer.view.MainSidePanelFragment;
import com.bravenix.mail.drawer.view.MainSidePanelFragment_MembersInjector;
import com.bravenix.mail.presentation.sidemenu.presenter.SMAccountUIMapper;
import com.bravenix.mail.presentation.sidemenu.presenter.SMFolderUIMapper;
import com.bravenix.mail.presentation.sidemenu.presenter.SideMenuPresenter;

import dagger.internal.Preconditions;

public final class DaggerSidePanelComponent implements SidePanelComponent {
  private SidePanelComponent.Needs needs;

  private DaggerSidePanelComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new mapper per call, which holds whatever resource interactor Needs returns.
   */
  private SMAccountUIMapper getSMAccountUIMapper() {
    return new SMAccountUIMapper(
        Preconditions.checkNotNull(
            needs.resourceInteractor(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private SMFolderUIMapper getSMFolderUIMapper() {
    return new SMFolderUIMapper(
        Preconditions.checkNotNull(
            needs.resourceInteractor(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The constructor call is positional, so the argument order must follow SideMenuPresenter's
   * constructor. resourceInteractor() is read three times per presenter: once for each mapper and
   * once directly.
   */
  private SideMenuPresenter getSideMenuPresenter() {
    return new SideMenuPresenter(
        Preconditions.checkNotNull(
            needs.getSideMenuInteractor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(needs.rx2Scheduler(), "Cannot return null from a non-@Nullable component method"),
        getSMAccountUIMapper(),
        getSMFolderUIMapper(),
        Preconditions.checkNotNull(
            needs.resourceInteractor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(needs.feedback(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            needs.securitySettingsProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            needs.rxFolderSettingsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.needs = builder.needs;
  }

  @Override
  public void inject(MainSidePanelFragment fragment) {
    injectMainSidePanelFragment(fragment);
  }

  private MainSidePanelFragment injectMainSidePanelFragment(MainSidePanelFragment instance) {
    // Each inject call builds a fresh presenter with fresh mappers, so two fragments never share a
    // presenter from this component.
    MainSidePanelFragment_MembersInjector.injectPresenter(instance, getSideMenuPresenter());
    return instance;
  }

  public static final class Builder {
    private SidePanelComponent.Needs needs;

    private Builder() {}

    public SidePanelComponent build() {
      // build() refuses to proceed without Needs and names the missing interface in the message.
      if (needs == null) {
        throw new IllegalStateException(
            SidePanelComponent.Needs.class.getCanonicalName() + " must be set");
      }
      return new DaggerSidePanelComponent(this);
    }

    /**
     * Null is rejected immediately by checkNotNull.
     */
    public Builder needs(SidePanelComponent.Needs needs) {
      this.needs = Preconditions.checkNotNull(needs);
      return this;
    }
  }
}
