/*
 * Turns a stream of search-field changes into calls on a view. Each change is debounced, empty
 * text is dropped, and the result is delivered on the Android main thread. Activity results with
 * request code 14 and non-null data reach the view as an attachment string. The presenter holds
 * only the view and a composite of its subscriptions.
 */
package com.bravenix.mail.search.activity.domain.presenter;

import android.text.TextUtils;

import com.bravenix.mail.search.activity.model.SearchViewChangeInfo;
import com.bravenix.mail.search.activity.view.ISearchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class SearchPresenter {

    /**
     * Milliseconds of quiet needed after the last change before it is emitted; typing "a" then
     * "ab" and pausing emits only "ab".
     */
    private static final int SEARCH_DELAY = 750;

    private ISearchView searchView;
    private CompositeDisposable compositeSubscription = new CompositeDisposable();

    public SearchPresenter(ISearchView viewForView) {
        searchView = viewForView;
    }

    public void bindSearchQueries(Observable<SearchViewChangeInfo> searchQueryObservable) {
        Disposable subscription = searchQueryObservable
                .debounce(SEARCH_DELAY, TimeUnit.MILLISECONDS)
                .filter(e -> !TextUtils.isEmpty(e.getQueryText()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    // Typed text arrives with apply true and submitted text with apply false.
                    searchView.updateSearchResults(e.getQueryText(), !e.isSubmitted());
                    if (e.isSubmitted()) {
                        searchView.hideKeyboard();
                    }
                }, e -> e.printStackTrace());
        compositeSubscription.add(subscription);
    }

    public void onActivityResult(int requestCode, String data) {
        switch (requestCode) {
            case 14:
                if (data != null) {
                    searchView.setAttachment(data);
                }
                break;
            default:
                break;
        }
    }
}
