/*
 * Injects a SearchResultFragment with its presenter, which is taken directly from a
 * SearchFrComponent.Needs provider instead of being built here. The Builder must receive Needs
 * before build(), and inject() reads needs.searchPresenter() on each call.
 */
package com.bravenix.mail.di.main;

import com.bravenix.mail.search.fragment.view.SearchResultFragment;
import com.bravenix.mail.search.fragment.view.SearchResultFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSearchFrComponent implements SearchFrComponent {
  private Needs needs;

  private DaggerSearchFrComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.needs = builder.needs;
  }

  @Override
  public void inject(SearchResultFragment fragment) {
    injectSearchResultFragment(fragment);
  }

  private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
    // A null presenter throws NullPointerException. If Needs returns a new presenter on each call,
    // each injected fragment gets its own.
    SearchResultFragment_MembersInjector.injectSearchResultPresenter(
        instance,
        Preconditions.checkNotNull(
            needs.searchPresenter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private Needs needs;

    private Builder() {}

    public SearchFrComponent build() {
      // Without this check, a missing Needs would surface only as a null dereference when inject()
      // runs.
      if (needs == null) {
        throw new IllegalStateException(
            SearchFrComponent.Needs.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchFrComponent(this);
    }

    public Builder needs(SearchFrComponent.Needs needs) {
      this.needs = Preconditions.checkNotNull(needs);
      return this;
    }
  }
}
