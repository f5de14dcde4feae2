/*
 * Fills the fragment's presenter field from a Provider following Dagger's MembersInjector
 * contract; injectMembers asks the provider for a presenter on each call and assigns it straight
 * to the field.
 */
package com.bravenix.mail.search.fragment.view;

import com.bravenix.mail.search.fragment.domain.presenter.SearchResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultFragment_MembersInjector
    implements MembersInjector<SearchResultFragment> {
  private final Provider<SearchResultPresenter> searchResultPresenterProvider;

  public SearchResultFragment_MembersInjector(
      Provider<SearchResultPresenter> searchResultPresenterProvider) {
    this.searchResultPresenterProvider = searchResultPresenterProvider;
  }

  public static MembersInjector<SearchResultFragment> create(
      Provider<SearchResultPresenter> searchResultPresenterProvider) {
    return new SearchResultFragment_MembersInjector(searchResultPresenterProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    injectSearchResultPresenter(instance, searchResultPresenterProvider.get());
  }

  /**
   * Works only because the fragment's field is not private and this class is in the same package.
   */
  public static void injectSearchResultPresenter(SearchResultFragment instance,
          SearchResultPresenter searchResultPresenter) {
    instance.searchResultPresenter = searchResultPresenter;
  }
}
