/*
 * Hosts the search screen. Text changes in the toolbar search field go through SearchPresenter and
 * come back as updateSearchResults calls, which pass the query to the SearchResultFragment in the
 * content frame. Opening a result either starts compose for folder types 3 and 5 or shows
 * MailViewerFragment in the same frame on the back stack. The current query lives in one field,
 * seeded from saved state or the launching intent, saved for recreation and replaced by search
 * intents that arrive through onNewIntent. Activity results go through the presenter, which may
 * add an attachment to a ComposeFragment found in the fragment manager.
 */
package com.bravenix.mail.search.activity.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.appcompat.RxSearchView;
import com.bravenix.mail.R;
import com.bravenix.mail.activity.DiReadyActivity;
import com.bravenix.mail.activity.toolbars.MainToolbarManager;
import com.bravenix.mail.compose.ComposeWindows;
import com.bravenix.mail.compose.view.ComposeFragment;
import com.bravenix.mail.di.HasComponent;
import com.bravenix.mail.di.main.SearchAcComponent;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.model.MessageReference;
import com.bravenix.mail.model.message.ShortMessage;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.search.activity.domain.presenter.SearchPresenter;
import com.bravenix.mail.search.activity.model.SearchViewChangeInfo;
import com.bravenix.mail.search.fragment.view.SearchResultFragment;
import com.bravenix.mail.utils.UiUtils;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.viewer.IMailViewerInteractionListener;
import com.bravenix.mail.viewer.view.MailViewerFragment;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SearchActivity extends DiReadyActivity
        implements ISearchView,
        SearchResultFragment.OnFragmentInteractionListener,
        IMailViewerInteractionListener,
        ComposeFragment.OnFragmentInteractionListener,
        HasComponent<SearchAcComponent> {

    /**
     * Set by the component's inject call in initDiComponent.
     */
    @Inject
    ICurrentMailboxInfoRepository accountInfoRepository;
    @Inject
    IDBFolderRepository dbFolderRepository;
    @Inject
    ILettersInteractor lettersInteractor;
    @Inject
    RxScheduler rx2Scheduler;

    /**
     * Bound by ButterKnife.bind in onCreate; each id must exist in the activity_search layout, or
     * binding throws.
     */
    @BindView(R.id.ac_search_toolbar)
    Toolbar toolbar;

    @BindView(R.id.ac_search_frame)
    FrameLayout frame;

    @BindView(R.id.search_view)
    SearchView searchView;

    @BindView(R.id.progress_bar_progress)
    ProgressBar toolbarProgressView;

    /**
     * Created in initDiComponent and returned by getComponent.
     */
    private SearchAcComponent component;
    private SearchPresenter searchPresenter;

    /**
     * Extra and saved-state key under which the query is read and stored.
     */
    public static final String KEY_QUERY = "query";
    public static final String EMPTY_STRING = "";


    /**
     * Never null, because every later write goes through updateQuery, which turns null into
     * EMPTY_STRING.
     */
    private String query = EMPTY_STRING;

    @Override
    protected int getSnackbarLayoutId() {
        return 0;
    }

    /**
     * The presenter must exist and the views must be bound before the init calls, because
     * initToolbarSearchView uses both searchPresenter and searchView. It runs after the query is
     * read, since it shows the query in the search field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchPresenter = new SearchPresenter(this);
        ButterKnife.bind(this);
        initToolbar();
        initToolbarProgressView();

        // Saved state takes precedence over the intent, so after recreation the last query is
        // restored instead of the one the screen was launched with.
        if (savedInstanceState != null) {
            updateQuery(savedInstanceState.getString(KEY_QUERY));
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    updateQuery(extras.getString(KEY_QUERY));
                }
            }
        }
        initToolbarSearchView();
        SearchResultFragment.showInstance(getSupportFragmentManager(), frame.getId(), query);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only ACTION_SEARCH intents that carry a query extra are handled here; any other intent
        // goes to the superclass.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.get(KEY_QUERY) != null) {
                updateQuery(bundle.getString(KEY_QUERY));
                // Updates the stored query and the result fragment's pending search, but the text
                // shown in the search field is left as it is.
                pendingSearch(query);
            }
        } else {
            super.onNewIntent(intent);
        }
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.nc_orange));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void initToolbarProgressView() {
        // SRC_IN tints the indeterminate spinner white while keeping its shape.
        toolbarProgressView.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    private void initToolbarSearchView() {
        MainToolbarManager.prepareSearchView(this, searchView);
        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setOnClickListener(view -> stopSearch());
        searchView.setIconifiedByDefault(false);
        // submit is false, so showing the restored query does not count as a submission.
        searchView.setQuery(query, false);
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.requestFocus();
        Observable<SearchViewChangeInfo> searchQueriesObservable = RxSearchView.queryTextChangeEvents(searchView)
                .map(e -> new SearchViewChangeInfo(e.getQueryText().toString(), e.isSubmitted()));
        searchPresenter.bindSearchQueries(searchQueriesObservable);
    }

    /**
     * @param replyAll True for reply all
     */
    @Override
    public void onReply(final ShortMessage shortMessage, final boolean replyAll) {
        ComposeWindows.openCustomCompose(this, replyAll ? 30 : 20, shortMessage);
    }

    @Override
    public void onOpenMessage(MessageReference msg) {
        openComposeScreen(msg);
    }

    @Override
    protected void initDiComponent() {
        // Builds the subcomponent from the app component, keeps it for getComponent and injects
        // this activity's fields.
        component = getAppComponent().plusSearchAcComponent();
        component.inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate when the activity is recreated.
        outState.putString(KEY_QUERY, query);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The presenter gets only the request code and the data URI as a string, which is null
        // when there is no intent or it holds no data.
        String dataString = null;
        if (data != null) {
            dataString = data.getDataString();
        }
        searchPresenter.onActivityResult(requestCode, dataString);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStartProgress() {
        // Guards against a null view field, which is the case before ButterKnife.bind runs.
        if (toolbarProgressView != null) {
            toolbarProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopProgress() {
        if (toolbarProgressView != null) {
            toolbarProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageForward(ShortMessage numderId) {
        ComposeWindows.openCustomCompose(this, 40, numderId);
    }

    @Override
    public void onNewComposeWithRecipient(String s) {
        ComposeWindows.openNewCompose(this, s, null);
    }

    @Override
    public void blockBackButton(boolean block) {
    }

    @Override
    public void blockSendButtons(boolean block) {
    }

    /**
     * Goes through onBackPressed to pop the viewer off the back stack, and only while the viewer
     * is visible, so the search screen itself is not left.
     */
    public void closeMessageViewer() {
        Fragment messageViewFragment = MailViewerFragment.findInstance(getSupportFragmentManager());
        if (messageViewFragment != null && messageViewFragment.isVisible()) {
            onBackPressed();
        }
    }

    @Override
    public void onMessageNotFound() {
        onBackPressed();
    }

    private void openComposeScreen(MessageReference msgRef) {
        // Folder types 3 and 5 open the message in the compose screen for editing
        if (msgRef.getFolderType() == 3) {
            ComposeWindows.openCustomCompose(this,
                    50,
                    msgRef.getId(),
                    msgRef.getMessageUid(),
                    msgRef.getFolderId()
            );
            return;
        } else if (msgRef.getFolderType() == 5) {
            ComposeWindows.openCustomCompose(this,
                    50,
                    msgRef.getId(),
                    msgRef.getMessageUid(),
                    msgRef.getFolderId()
            );
            return;
        }
        Fragment messageViewFragment = MailViewerFragment.findInstance(getSupportFragmentManager());
        // A visible viewer is reused and shown the new message, so opening several results in turn
        // does not add more back stack entries.
        if (messageViewFragment != null && messageViewFragment.isVisible()) {
            ((MailViewerFragment) messageViewFragment).displayMessageContent(msgRef);
        } else {
            // The last argument is true only for folder type 0.
            messageViewFragment = MailViewerFragment.newInstance(msgRef.getId(), msgRef, msgRef.getFolderType() == 0);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // 4097: fragment open transition
            ft.setTransition(4097);
            // replace removes the results fragment from the frame, and addToBackStack lets back
            // bring it back.
            ft.replace(frame.getId(), messageViewFragment, "viewerFragment");
            ft.addToBackStack((String) null);
            ft.commit();
        }
        // Reached only on the viewer path, since both compose branches return first.
        hideToolbar();
    }

    @Override
    public void hideToolbar() {
        toolbar.getMenu().clear();
    }

    private void updateQuery(String userQuery) {
        query = userQuery != null ? userQuery : EMPTY_STRING;
    }

    /**
     * Skipped without error when findInstance returns null.
     */
    private void pendingSearch(String query) {
        SearchResultFragment searchResultFragment = SearchResultFragment.findInstance(getSupportFragmentManager());
        if (searchResultFragment != null) {
            searchResultFragment.pendingSearch(query);
        }
    }

    private void stopSearch() {
        SearchResultFragment searchResultFragment = SearchResultFragment.findInstance(getSupportFragmentManager());
        if (searchResultFragment != null) {
            searchResultFragment.stopSearch();
        }
        // Collapses the field, then expands it again, which keeps it open as
        // setIconifiedByDefault(false) sets it up.
        searchView.onActionViewCollapsed();
        searchView.setIconified(false);
    }

    @Override
    public void setAttachment(String attachmentUri) {
        // The URI is used only if a ComposeFragment is already in the fragment manager; otherwise
        // it is dropped.
        ComposeFragment compose = ComposeFragment.findInstance(getSupportFragmentManager());
        if (compose != null) {
            compose.addAttachment(Uri.parse(attachmentUri));
        }
    }

    @Override
    public void updateSearchResults(String query, boolean apply) {
        // Keeps query in step with the field, so onSaveInstanceState stores the latest debounced
        // text.
        updateQuery(query);
        SearchResultFragment searchResultFragment = SearchResultFragment.findInstance(getSupportFragmentManager());
        if (searchResultFragment != null) {
            // apply comes from the presenter as !isSubmitted; for example, a submitted "foo"
            // arrives as ("foo", false).
            searchResultFragment.startSearch(query, apply);
        }
    }

    @Override
    public void onClose() {
        closeMessageViewer();
    }

    @Override
    public SearchAcComponent getComponent() {
        return component;
    }

    @Override
    public void hideKeyboard() {
        UiUtils.hideKeyboard(this);
    }

}
