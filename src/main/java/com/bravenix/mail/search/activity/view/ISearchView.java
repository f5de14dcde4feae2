/*
 * Callbacks a search screen exposes to its presenter; EMPTY is an implementation whose methods do
 * nothing.
 */
package com.bravenix.mail.search.activity.view;

public interface ISearchView {
    ISearchView EMPTY = new ISearchView() {

        @Override
        public void hideKeyboard() {

        }

        @Override
        public void updateSearchResults(String query, boolean apply) {

        }

        @Override
        public void setAttachment(String attachmentUri) {

        }
    };
    void hideKeyboard();

    void updateSearchResults(String query, boolean apply);

    void setAttachment(String attachmentUri);
}
