package com.bravenix.mail.search.activity.model;

/**
 * One change of the search field: its text and whether it was submitted.
 */
public class SearchViewChangeInfo {

    private final String queryText;
    private final boolean submitted;

    public SearchViewChangeInfo(String queryText, boolean submitted) {
        this.queryText = queryText;
        this.submitted = submitted;
    }

    public String getQueryText() {
        return queryText;
    }

    public boolean isSubmitted() {
        return submitted;
    }
}
