/*
 * Hosts the search results list and acts as the passive view of a presenter: it forwards lifecycle
 * and user events to the presenter, and the presenter updates the screen through SearchResultView.
 * The host activity supplies progress and message opening through OnFragmentInteractionListener.
 * showInstance and findInstance reuse one tagged instance and pass it the query through its
 * arguments. onStart attaches the presenter, wires the views, the layout manager and the scroll
 * listener, then replays the stored query. initViewWithFormatter builds the adapter, so the list
 * methods need that callback to have run first.
 */
package com.bravenix.mail.search.fragment.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravenix.components.VDSSnackbar;
import com.bravenix.mail.R;
import com.bravenix.mail.di.HasComponent;
import com.bravenix.mail.di.main.DaggerSearchFrComponent;
import com.bravenix.mail.di.main.SearchFrComponent;
import com.bravenix.mail.fragments.DiReadyFragment;
import com.bravenix.mail.model.MessageReference;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.search.fragment.domain.presenter.SearchResultPresenter;
import com.bravenix.mail.utils.MailDateFormat;
import com.bravenix.mail.utils.UiUtils;
import com.bravenix.mail.utils.view.EndlessRecyclerViewScrollListener;
import com.bravenix.newmail.presentation.model.letters.LetterUI;
import com.bravenix.newmail.presentation.view.letters.OnLetterClickListener;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class SearchResultFragment extends DiReadyFragment implements SearchResultView, HasComponent<SearchFrComponent> {
    /**
     * Shared by findInstance and showInstance so an existing instance is found again instead of a
     * second one being added.
     */
    private static final String TAG_FRAGMENT = "SearchResultFragment";

    @Inject
    SearchResultPresenter searchResultPresenter;

    private View mStartPlaceholderView;
    private RecyclerView mRecyclerView;
    private View mEmptyPlaceholderView;
    private VDSSnackbar snackBar;

    private RadioGroup mMailboxPanel;
    private RadioButton mPanelAllBtn;

    private OnFragmentInteractionListener mListener;

    private LinearLayoutManager mLayoutManager;
    private SearchMessagesListAdapter mAdapter;
    private EndlessRecyclerViewScrollListener mScrollListener;

    private SearchFrComponent component;

    @BindView(R.id.ac_search_layout)
    RelativeLayout parentLayout;

    /**
     * Built once in onCreate, shown by showWaitAlert and dismissed in onDestroy.
     */
    private androidx.appcompat.app.AlertDialog searchWaitAlertDialog;

    public static SearchResultFragment findInstance(FragmentManager fragmentManager) {
        return (SearchResultFragment) fragmentManager.findFragmentByTag(TAG_FRAGMENT);
    }

    /**
     * Reuses the tagged fragment when there is one and only swaps its query argument; otherwise it
     * creates a fragment with the query and adds it, using commitAllowingStateLoss so the add is
     * not rejected after the activity has saved its state.
     */
    public static SearchResultFragment showInstance(FragmentManager fragmentManager, int containerId, String query) {
        SearchResultFragment fragment = SearchResultFragment.findInstance(fragmentManager);
        if (fragment == null) {
            fragment = new SearchResultFragment();
            Bundle args = new Bundle();
            args.putString("query", query);
            fragment.setArguments(args);
            fragmentManager
                    .beginTransaction()
                    .add(containerId, fragment, TAG_FRAGMENT)
                    .commitAllowingStateLoss();
        } else {
            // The fragment reads the new query only in onStart, so an instance that is already
            // visible does not search with it straight away.
            fragment.getArguments().putString("query", query);
        }
        return fragment;
    }

    /**
     * Common UI teardown for stopSearch and stopSearchProgress: it ends the host's progress
     * indicator, hides the start placeholder and redraws the first row.
     */
    private void stopSearchUI() {
        mListener.onStopProgress();

        mStartPlaceholderView.setVisibility(View.GONE);
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void clearList() {
        // Clears the list with an empty list rather than null.
        mAdapter.setCurrentData(Collections.emptyList());
    }

    @Override
    public void firstItemChanged() {
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void hideAllPlaceholder() {
        mStartPlaceholderView.setVisibility(View.GONE);
        mEmptyPlaceholderView.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {
        UiUtils.hideKeyboard(getActivity());
    }

    /**
     * The panel is looked up lazily because this can run before onStart has assigned it; getView
     * must already return the created view at that point.
     */
    @Override
    public void hideMailboxSwitchPanel() {
        if (mMailboxPanel == null)
            mMailboxPanel = getView().findViewById(R.id.fr_search_panel_layout);

        mMailboxPanel.setVisibility(View.GONE);
    }

    @Override
    public void hideSnackBar() {
        // snackBar is created in onViewCreated, so this method and showSnackBar need the view to
        // exist first.
        snackBar.dismiss();
    }

    @Override
    protected void initDiComponent() {
        // Gets the dependencies the activity exposes, builds the component, injects
        // searchResultPresenter and keeps the component for getComponent.
        SearchFrComponent.Needs needs = getActComponent(SearchFrComponent.Needs.class);
        component = DaggerSearchFrComponent.builder()
                .needs(needs)
                .build();
        component.inject(this);
    }

    @Override
    public void initViewWithFormatter(MailDateFormat mailDateFormat) {
        // Only plain letter clicks reach the presenter; long clicks and avatar clicks do nothing.
        // mAdapter stays null until this runs, and clearList, firstItemChanged, updateResult,
        // showWaitAlert and stopSearchUI all dereference it.
        mAdapter = new SearchMessagesListAdapter(getContext(), new OnLetterClickListener() {
            @Override
            public void onClickLetter(LetterUI letterUI) {
                searchResultPresenter.onLetterClicked(letterUI);
            }

            @Override
            public void onLongClickLetter(LetterUI letterUI) {
            }

            @Override
            public void onAvatarIconClicked(LetterUI letterUI) {
            }

        }, mailDateFormat);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // When the activity does not implement OnFragmentInteractionListener, this throws a
            // ClassCastException that names the activity, so the failure happens at attach time
            // rather than at the first callback.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ILettersInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Wait button only closes the dialog; Cancel notifies the presenter.
        searchWaitAlertDialog = new androidx.appcompat.app.AlertDialog.Builder(getContext())
                .setMessage(R.string.server_no_respond)
                .setPositiveButton(R.string.wait, null)
                .setNegativeButton(R.string.cancel, (dialog, which) -> searchResultPresenter.onDialogCancel()).create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fr_search_result, container, false);

        // ButterKnife binds parentLayout; the list itself is looked up directly below.
        ButterKnife.bind(this,view);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.ac_search_result_list);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the presenter is detached, so it does not stay on screen
        // after the fragment is gone.
        searchWaitAlertDialog.dismiss();
        searchResultPresenter.onDetachedView();
    }

    @Override
    public void onDetach() {
        // Cleared on detach, so any later call that uses mListener would throw a
        // NullPointerException.
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        searchResultPresenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        View view = getView();
        // The presenter is attached before initFormatter and onStartWithQuery, so it already holds
        // this view when those calls run.
        searchResultPresenter.onAttachedView(this);
        searchResultPresenter.initFormatter();
        mEmptyPlaceholderView = view.findViewById(R.id.ac_search_empty_placeholder);
        mStartPlaceholderView = view.findViewById(R.id.ac_search_start_placeholder);
        // Called only after both placeholders have been looked up, because it dereferences them.
        hideAllPlaceholder();

        mLayoutManager = new LinearLayoutManager(getContext());
        // onStart runs on every start, so the layout manager and this listener are created again
        // each time; load-more does nothing, and the listener only forwards scroll state changes
        // and vertical deltas to the presenter.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {}

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Forwarded on every scroll state change, not only when a drag begins.
                searchResultPresenter.onRecyclerDragged();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                searchResultPresenter.onRecyclerScrolled(dy);
            }
        };

        mRecyclerView.setLayoutManager(mLayoutManager);
        // Removing the previous listener keeps restarts from stacking several listeners on the
        // same RecyclerView.
        if (mScrollListener != null)
            mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = scrollListener;
        mRecyclerView.addOnScrollListener(scrollListener);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mPanelAllBtn = view.findViewById(R.id.fr_search_panel_all_btn);
        mMailboxPanel = view.findViewById(R.id.fr_search_panel_layout);

        mPanelAllBtn.setOnCheckedChangeListener((buttonView, isChecked) -> searchResultPresenter.onPanelAllSwitched(isChecked));
        Bundle args = getArguments();
        // The stored query is passed to the presenter again on every start, including a return
        // from another screen.
        if (args != null) {
            String query = args.getString("query");
            searchResultPresenter.onStartWithQuery(query);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        searchResultPresenter.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Infinite duration keeps the prompt up until hideSnackBar dismisses it; the action first
        // switches the presenter to a non-local search and only then reports the click.
        snackBar = actionSnackbarBuilder(R.string.search_more)
                .withAction(R.string.search_more_action, (snackbar1) -> {
                    searchResultPresenter.onLocalChanged(false);
                    searchResultPresenter.onSnackBarClicked();
                    return Unit.INSTANCE;
                })
                .withInfiniteDuration()
                .build();
    }

    @Override
    public void openCompose(MessageReference messageReference) {
        mListener.onOpenMessage(messageReference);
    }

    public void pendingSearch(String query) {
        searchResultPresenter.onOpenWithQuery(query);
    }

    @Override
    public void showEmptyPlaceholder() {
        mEmptyPlaceholderView.setVisibility(View.VISIBLE);
        mStartPlaceholderView.setVisibility(View.GONE);
    }

    @Override
    public void showMailBox() {
        if (mMailboxPanel == null)
            mMailboxPanel = getView().findViewById(R.id.fr_search_panel_layout);
        mMailboxPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchTimeoutError(Account account) {
        // The title is the account name, or the email when the name is null or empty.
        String title = TextUtils.isEmpty(account.getName()) ? account.getEmail() : account.getName();
        new androidx.appcompat.app.AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(R.string.search_failed)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    @Override
    public void showSnackBar() {
        snackBar.show();
    }

    @Override
    public void showStartPlaceholder() {
        mStartPlaceholderView.setVisibility(View.VISIBLE);
        mEmptyPlaceholderView.setVisibility(View.GONE);
    }

    @Override
    public void showWaitAlert() {
        // Shown only when the dialog is not already open and the adapter holds 0 or 1 items; with
        // 2 or more items no prompt appears.
        if(!searchWaitAlertDialog.isShowing()  && mAdapter.getItemCount() <= 1) {
            searchWaitAlertDialog.show();
        }
    }

    @Override
    public void startProgress() {
        mListener.onStartProgress();
    }

    public void startSearch(String query, boolean isLocal) {
        // The local flag is passed before the query, so the presenter already has it when the
        // query change arrives.
        searchResultPresenter.onLocalChanged(isLocal);
        searchResultPresenter.onQueryChanged(query);
    }

    public void stopSearch() {
        // The presenter is told first and the UI is reset afterwards; stopSearchProgress does only
        // the UI part.
        searchResultPresenter.onStopButtonClicked();

        stopSearchUI();
    }

    @Override
    public void stopSearchProgress() {
        stopSearchUI();
    }

    @Override
    public void updateResult(List<SearchResultViewModel> data) {
        mAdapter.setCurrentData(data);
        // Any placeholder is hidden whenever new data arrives, even when the list is empty.
        hideAllPlaceholder();
    }

    @Override
    public SearchFrComponent getComponent() {
        return component;
    }

    @Override
    protected int getSnackbarLayoutId() {
        // The view id used as the snackbar's layout anchor.
        return R.id.message_content;
    }

    /**
     * The host activity has to implement this; onAttach enforces it by casting the activity.
     */
    public interface OnFragmentInteractionListener {
        void onOpenMessage(MessageReference messageReference);

        void onStartProgress();

        void onStopProgress();

        void hideToolbar();
    }
}
