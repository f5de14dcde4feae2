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

import f.b.f_2;
import f.b.j0.c.a;
import f.b.l0.o;
import f.b.l0.q;
import f.b.s0.b;

/**
 * Opens links from the page outside the WebView: tel in the dialer, http(s) in a viewer, mailto in
 * the compose window.
 */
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
        HtmlUtility.injectCSS(view, activity);
        // A URL containing "invite_answer" starts a manual account sync, but only when syncIsOn
        // emits true for this account.
        if (url.contains("invite_answer")) {
            accountsRepository.syncIsOn(accountEmail)
                    .b(b.b())
                    .a(a.a())
                    .a((q<Boolean>) (isOn) -> isOn)
                    .b((o<Boolean, f_2>) (isOn) -> accountsRepository.syncAccountManually(accountEmail))
                    .h();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Delegates to the string overload so both callbacks apply the same rules.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
        if (urlString.startsWith("tel:")) {
            startActivity(urlString, Intent.ACTION_DIAL);
            return true;
        }

        // Returning true stops the WebView from loading the URL itself. Any other scheme returns
        // false and loads in place.
        if (urlString.startsWith("http:") || urlString.startsWith("https:")) {
            startActivity(urlString, Intent.ACTION_VIEW);
            return true;
        }

        if (urlString.startsWith("mailto:")) {
            ComposeWindows.openCustomCompose(activity, 60, urlString);
            return true;
        }

        return false;
    }
}
