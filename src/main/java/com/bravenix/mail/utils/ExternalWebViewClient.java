/*
 * WebViewClient that injects CSS on every page start. For URLs containing invite_answer, it also
 * starts a manual account sync when sync is on for the account. Link taps are routed out of the
 * WebView: tel links go to the dialer, http and https to another app via ACTION_VIEW, and mailto
 * to ComposeWindows.openCustomCompose. Any other URL loads in place.
 */
package com.bravenix.mail.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.mail.compose.ComposeWindows;
import com.bravenix.mail.utils.html.HtmlUtility;

import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class ExternalWebViewClient extends WebViewClient {

    private FragmentActivity activity;
    private AccountsRepository accountsRepository;
    private String accountEmail;

    public ExternalWebViewClient(
            FragmentActivity activity
            , AccountsRepository accountsRepository
            , String email
    ) {
        this.activity = activity;
        this.accountsRepository = accountsRepository;
        this.accountEmail = email;
    }

    private void startActivity(String url, String action) {

        Intent intent = new Intent(action, Uri.parse(url));
        activity.startActivity(intent);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Runs on every page start, before the superclass handler.
        HtmlUtility.injectCSS(view, activity);
        // Plain substring test, so the marker may sit anywhere in the URL, path or query.
        if (url.contains("invite_answer")) {
            // syncIsOn is read on an IO thread, and the filter drops a false answer, so the manual
            // sync starts only when sync is on for accountEmail. The subscription is not kept, so
            // later page changes do not cancel it.
            accountsRepository.syncIsOn(accountEmail)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter((Predicate<Boolean>) (isOn) -> isOn)
                    .flatMapCompletable((Function<Boolean, CompletableSource>) (isOn) -> accountsRepository.syncAccountManually(accountEmail))
                    .subscribe();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Newer WebView versions call this overload; forwarding to the String version keeps one
        // set of rules.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
        // Returning true tells the WebView not to load the URL itself. The prefix tests are
        // case-sensitive, so HTTPS: in capitals would not match.
        if (urlString.startsWith("tel:")) {
            startActivity(urlString, Intent.ACTION_DIAL);
            return true;
        }

        if (urlString.startsWith("http:") || urlString.startsWith("https:")) {
            startActivity(urlString, Intent.ACTION_VIEW);
            return true;
        }

        if (urlString.startsWith("mailto:")) {
            ComposeWindows.openCustomCompose(activity, 60, urlString);
            return true;
        }

        // Any other URL, for example an about: or file: one, is loaded by the WebView.
        return false;
    }
}
