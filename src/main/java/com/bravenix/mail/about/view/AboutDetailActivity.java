/*
 * Shows one About detail page as HTML in a WebView under a toolbar titled for that page. startMe
 * packs the AboutDetailType into the Intent. onCreate binds views, wires presenter, interactor and
 * repository around this Activity, reads the type back, and asks the presenter for the title and
 * the content. The presenter calls back setupTitle and showWebViewContent, the only places where
 * the toolbar becomes the action bar and the WebView gets its HTML. If the extras hold no type,
 * the screen stays untitled and empty.
 */
package com.bravenix.mail.about.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.mail.App;
import com.bravenix.mail.R;
import com.bravenix.mail.about.IAboutContractor;
import com.bravenix.mail.about.model.interactor.AboutDetailInteractor;
import com.bravenix.mail.about.model.repo.AboutDetailRepository;
import com.bravenix.mail.about.presenter.AboutDetailPresenter;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.utils.ExternalWebViewClient;
import com.bravenix.mail.utils.UiUtils;
import com.bravenix.mail.utils.rx.RxSchedulerImpl;

/**
 * Display information about some app details (license agreement, privacy policy, legal notices)
 */
public class AboutDetailActivity extends AppCompatActivity implements IAboutContractor.IAboutDetailView {
    /**
     * Extra key written by startMe and read by onCreate; both must use this same key.
     */
    private static final String ARGUMENT_ABOUT_DETAIL_TYPE = "argument_about_detail_type";

    /**
     * Default zoom in %.
     */
    public static final int TEXT_ZOOM = 90;

    @BindView(R.id.about_detail_toolbar)
    Toolbar toolbar;

    @BindView(R.id.about_detail_webview)
    WebView webView;

    private IAboutContractor.IAboutDetailPresenter aboutDetailPresenter;
    private ICurrentMailboxInfoRepository currentMailboxInfoRepository;

    private AccountsRepository accountsRepository;

    public static void startMe(@NonNull final Context context,
                               @NonNull IAboutContractor.IAboutPresenter.AboutDetailType aboutDetailType) {
        Intent intent = new Intent(context, AboutDetailActivity.class);
        // Enums are Serializable, which is why onCreate reads the value back with getSerializable
        // and a cast.
        intent.putExtra(ARGUMENT_ABOUT_DETAIL_TYPE, aboutDetailType);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_about_detail);

        // Binding must run before anything touches toolbar or webView, including UiUtils and the
        // presenter callbacks below.
        ButterKnife.bind(this);

        // The repository receives this Activity so it can read raw files and strings and finish
        // the screen.
        aboutDetailPresenter = new AboutDetailPresenter(this,
                new AboutDetailInteractor(new AboutDetailRepository(this)),
                new RxSchedulerImpl());

        currentMailboxInfoRepository = App
                .getInstance()
                .getAppComponent().
                getCurrentMailboxInfoRepository();

        accountsRepository = App.getInstance().getAppComponent().getAccountRepository();

        UiUtils.setupBackButton(this, toolbar);

        UiUtils.setFullscreenLayout(getWindow());

        // Set before any content loads; 90 renders text at 90% of the WebView's normal size.
        webView.getSettings().setTextZoom(TEXT_ZOOM);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            IAboutContractor.IAboutPresenter.AboutDetailType aboutDetailType =
                    (IAboutContractor.IAboutPresenter.AboutDetailType)extras.getSerializable(ARGUMENT_ABOUT_DETAIL_TYPE);

            if (aboutDetailType != null) {
                // The title step is synchronous, so the toolbar is in place before the
                // asynchronous HTML arrives.
                aboutDetailPresenter.onSetupTitle(aboutDetailType);

                aboutDetailPresenter.onShowContent(aboutDetailType);
            }
        }

        webView.setWebViewClient(new ExternalWebViewClient(this,
                accountsRepository,
                ""));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home and is treated like Back; any other
        // item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupTitle(String title) {
        toolbar.setTitle(title);

        // The toolbar is installed as the action bar only here, so this happens only when a detail
        // type was found.
        setSupportActionBar(toolbar);
    }

    @Override
    public void showWebViewContent(String body) {
        // The HTML is passed as a string decoded as UTF-8 with null base and history URLs, so
        // relative references have no page base to resolve against.
        webView.loadDataWithBaseURL(null,
                body,
                "text/html",
                Xml.Encoding.UTF_8.name(),
                null);
    }
}
