/*
 * Shows one folder's messages as a swipe-to-refresh list and acts as the view that
 * LettersPresenter drives. The presenter pushes lists, progress, selection state, snackbars and
 * header/footer toggles into it, and user input flows back the other way. Taps, long taps,
 * bottom-toolbar buttons, pull-to-refresh and scrolling near the end all go back to the presenter.
 * Opening a message, compose and selection counts go to the host activity through
 * ILettersInteractionListener. Broadcast receivers, the EventBus subscription and presenter
 * attachment are tied to onStart/onStop and onResume/onPause, so each registration has a matching
 * release in the paired callback.
 */
package com.bravenix.mail.letters.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bravenix.components.VDSSnackbar;
import com.bravenix.mail.R;
import com.bravenix.mail.activity.MainActivity;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.model.AnalyticProp;
import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.bus.events.main.ResetListDataEvent;
import com.bravenix.mail.di.HasComponent;
import com.bravenix.mail.di.main.DaggerLettersFrComponent;
import com.bravenix.mail.di.main.LettersFrComponent;
import com.bravenix.mail.fragments.DiReadyFragment;
import com.bravenix.mail.fragments.dialogs.MoveDialog;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.ShortMessage;
import com.bravenix.mail.presentation.letters.presenter.LettersPresenter;
import com.bravenix.mail.presentation.letters.view.ILettersView;
import com.bravenix.mail.presenters.MainPresenter;
import com.bravenix.mail.service.bodies.FetchBodiesService;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.IntentUtil;
import com.bravenix.mail.utils.MailDateFormat;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.mail.utils.Utility;
import com.bravenix.mail.utils.view.EndlessRecyclerViewScrollListener;
import com.bravenix.mail.views.CircularProgressBar;
import com.bravenix.mail.views.CustomLinearLayoutManager;
import com.bravenix.newmail.android.service.SyncContactsService;
import com.bravenix.newmail.initializers.MainActivityInitializer;
import com.bravenix.newmail.presentation.model.letters.LetterUI;
import com.bravenix.newmail.presentation.view.letters.LettersAdapter;
import com.bravenix.newmail.presentation.view.letters.OnLetterClickListener;
import com.bravenix.newmail.presentation.view.letters.OnSyncListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.mail.Flags;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A list of messages in a folder
 */
public class LettersFragment extends DiReadyFragment implements ILettersView, SwipeRefreshLayout.OnRefreshListener, HasComponent<LettersFrComponent> {
    public static final String EXTRA_THROWABLE = "throwable";
    public static final String TAG_FRAGMENT = LettersFragment.class.getName();
    public static final String MESSAGE_SENT_INTENT_FILTER = "message_sent";
    /**
     * Alpha values that setSmartMode applies to the move button, full for enabled and faded for
     * disabled.
     */
    private static final float OPAQUE = 1.0f;
    private static final float TRANSPARENT = 0.26f;
    /**
     * Intent extra keys read by the message-sent receiver: a string resource id for the snackbar
     * text and an int mode.
     */
    public static final String EXTRA_NOTIFICATION_TEXT_ID = "notification_text_id";
    public static final String EXTRA_MODE = "mode";

    @BindView(R.id.fr_message_list_collection)
    EmptyRecyclerView recyclerView;
    @Inject
    AnalyticsGateway analyticsGateway;
    @Inject
    LettersPresenter lettersPresenter;
    @Inject
    INetworkStateGateway networkStateGateway;
    @BindView(R.id.letters_list_progress)
    CircularProgressBar centerProgressBar;
    @BindView(R.id.letters_list_progress_layout)
    FrameLayout progressBarLayout;
    @BindView(R.id.empty_folder_placeholder)
    ViewStub emptyFolderPlaceholder;
    @Inject
    IResourceInteractor resourceInteractor;
    @Inject
    MainActivityInitializer mainActivityInitializer;

    @BindView(R.id.fr_message_list_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fr_message_list_fab)
    FloatingActionButton floatButton;

    @BindView(R.id.fr_message_list_bottom_section)
    View bottomSection;
    @BindView(R.id.fr_message_list_bottom_shadow)
    View bottomShadow;
    @BindView(R.id.fr_message_list_bottom_toolbar_delete)
    ImageButton deleteMessagesButton;
    @BindView(R.id.fr_message_list_bottom_toolbar_move_to)
    View moveBtn;

    private EndlessRecyclerViewScrollListener endlessScrollListener;
    /**
     * The undo snackbar currently on screen, or null when none is shown; hideCancelDeletionPopup
     * dismisses it and resets it to null.
     */
    VDSSnackbar cancelSnackbar = null;

    private MoveDialog moveDialog;
    /**
     * Holds the permission-request subscriptions; onStop calls clear(), which disposes them but
     * leaves the container usable after the next onStart.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Host activity cast in onAttach and nulled in onDetach, so every use checks it for null
     * first.
     */
    private ILettersInteractionListener mListener;
    private LettersFrComponent component;
    /**
     * Created in initWithDateFormatter; methods that touch the list assume that call has already
     * happened.
     */
    private LettersAdapter lettersAdapter;
    /**
     * Registered on the app context in onStart and unregistered in onStop, so message-sent notices
     * only show while the fragment is started.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing mode extra defaults to 10, which never equals 3, so the snackbar is shown.
            int mode = intent.getIntExtra(EXTRA_MODE, 10);
            // Only mode 3 on a screen narrower than the doubleColumnBreakpoint integer resource
            // suppresses the snackbar. For example, mode 3 at 411 dp against a breakpoint of 600
            // skips it, while the same mode at 800 dp shows it.
            if (mode != 3 || getScreenWidthInDPs(context) >= getContext().getResources().getInteger(R.integer.doubleColumnBreakpoint)) {
                // Falls back to R.string.message_sent when no text id was sent.
                snackbar(intent.getIntExtra(EXTRA_NOTIFICATION_TEXT_ID, R.string.message_sent)).show();
            }
        }
    };
    /**
     * Local broadcast receiver registered only between onResume and onPause; each avatar-loaded
     * notice asks the presenter to redraw.
     */
    private BroadcastReceiver avatarsLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            lettersPresenter.notifyChanged();
        }
    };

    /**
     * Builds the undo snackbar text in the form "count, noun, verb, destination". Size and three
     * string forms go to Utility.decline for both the noun and the verb. The verb is one of the
     * "deleted" forms only when the folder type is 2 and type is not "move"; otherwise it is a
     * "moved" form. Example: 3, folder type 2, type "delete", folderTrash "trash" gives 3, a
     * message form, a deleted form, then from_trash.
     */
    private String createStringForCancelDelitionDialog(Folder destiantionFolder, String folderTrash, String type, int size){
        StringBuilder sb = new StringBuilder();
        sb.append(size).append(" ").append(Utility.decline(size,getActivity().getString(R.string.message),getActivity().getString(R.string.message1),getActivity().getString(R.string.message2))).append(" ");

        if (destiantionFolder.getFolderType()==2){
            if (type.equals("move")){
                sb.append(Utility.decline(size,getActivity().getString(R.string.moved),getActivity().getString(R.string.moved1),getActivity().getString(R.string.moved2)));
            }else {
                sb.append(Utility.decline(size,getActivity().getString(R.string.deleted1),getActivity().getString(R.string.deleted2),getActivity().getString(R.string.deleted3)));
            }
        }else {
            sb.append(Utility.decline(size,getActivity().getString(R.string.moved),getActivity().getString(R.string.moved1),getActivity().getString(R.string.moved2)));
        }

        sb.append(" ");
        // The literal "trash" selects a fixed phrase; any other value is treated as a folder name
        // and shown after the "to" word.
        if (folderTrash.equals("trash")){
            if (destiantionFolder.getFolderType()==2){
                sb.append(getActivity().getString(R.string.from_trash));
            }else {
                sb.append(getActivity().getString(R.string.to_trash));
            }
        }else{
            sb.append(getActivity().getString(R.string.to)).append(" ");
            // Names longer than 8 characters are cut to their first 6 plus "..". "Newsletters" (11
            // chars) becomes "Newsle..", while an 8-character name stays whole.
            sb.append(folderTrash.length() > 8 ? folderTrash.substring(0,6)+ ".." : folderTrash);
        }

        return sb.toString();
    }

    /**
     * Find the instance of LettersFragment in FragmentManager
     */
    public static LettersFragment findInstance(FragmentManager fm) {
        return (LettersFragment) fm.findFragmentByTag(TAG_FRAGMENT);
    }

    /**
     * Adds the fragment only when none with TAG_FRAGMENT is registered, so repeated calls never
     * stack duplicate list fragments.
     */
    public static void showInstance(FragmentManager fm, int containerId) {
        if (findInstance(fm) == null) {
            LettersFragment fragment = new LettersFragment();
            fm.beginTransaction().add(containerId, fragment, TAG_FRAGMENT).commit();
        }
    }

    @Override
    protected void initDiComponent() {
        // Builds this fragment's Dagger component from the activity-level dependencies, then
        // injects the @Inject fields. Those fields are used from onCreate on.
        LettersFrComponent.Needs parentComponent = getActComponent(LettersFrComponent.Needs.class);
        this.component = DaggerLettersFrComponent.builder().needs(parentComponent).build();
        this.component.inject(this);
    }

    @Override
    public void initWithDateFormatter(MailDateFormat formatter) {
        // Creates the list adapter with the formatter. Clicks and avatar taps are forwarded
        // straight to the presenter.
        lettersAdapter = new LettersAdapter(requireContext(), new OnLetterClickListener() {
            @Override
            public void onClickLetter(LetterUI letterItem) {
                lettersPresenter.onLetterClickded(letterItem);
            }

            @Override
            public void onAvatarIconClicked(LetterUI letterItem) {
                lettersPresenter.onAvatarClicked(letterItem);
            }

            @Override
            public void onLongClickLetter(LetterUI letterItem) {
                // Long taps can arrive after detach; without an activity there is no state to
                // check.
                if (getActivity() == null) {
                    return;
                }
                final MainActivity activity = (MainActivity) getActivity();
                MainPresenter.ActivityState currentState = activity.getCurrentState();

                // Long taps start selection unless the activity is in the VIEW state; a null state
                // still lets them through.
                if (currentState == null || !currentState.equals(MainPresenter.ActivityState.VIEW)) {
                    lettersPresenter.onLetterLongClicked(letterItem);
                }
            }
        }, new OnSyncListener() {
            @SuppressLint("CheckResult")
            @Override
            public void startSyncForCurrentAccount() {
                // Requests both calendar permissions. Only a granted result passes the filter and
                // starts the sync, and a refusal does nothing. The subscription sits in
                // compositeDisposable so onStop ends it.
                compositeDisposable.add(
                        new RxPermissions(getActivity()).request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                                .filter(hasPermission -> hasPermission)
                                .subscribe(hasPermission -> lettersPresenter.startSyncForCurrentAccount())
                );
            }

            @Override
            public void syncIsDeclined() {
                lettersPresenter.syncIsShown();
            }
        }, formatter);
        recyclerView.setAdapter(lettersAdapter);
        // The placeholder stub is shown by EmptyRecyclerView when the adapter has no items.
        recyclerView.setEmptyView(emptyFolderPlaceholder);
    }

    @Override
    public void loadNewRemoteMessages(Folder folder) {
        lettersPresenter.loadNewRemoteMessages(folder);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is treated as a move-folder choice; request and result codes are not
        // checked.
        moveMessages(data);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement the listener; otherwise attachment fails with a
            // ClassCastException that names the activity.
            mListener = (ILettersInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ILettersInteractionListener");
        }
    }

    @Override
    public void openLetter(Account account, ShortMessage shortMessage, int position) {
        if (mListener == null) {
            return;
        }

        // The host opens the message first; then an analytics "mess_open" event is sent with the
        // account's domain and a fixed "from" label.
        mListener.onOpenMessage(account, shortMessage, position, false);
        String domain = MailUtility.getDomain(account.getEmail(), false);
        AnalyticProp service = new AnalyticProp("service", domain);
        AnalyticProp from = new AnalyticProp("from", "список сообщений в папке");
        analyticsGateway.sendEvent("mess_open", service, from);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so presenter wiring and fields persist
        // while the view is rebuilt.
        setRetainInstance(true);
        // When the preference is false the initializer runs. When it is true the initializer is
        // skipped and the flag is reset to false, so the next onCreate runs it again.
        if (!resourceInteractor.getBooleanPreference("CRYPTO_INITIALIZATION_DIALOG_SHOWN", false)) {
            mainActivityInitializer.initOnCreate(getContext());
        } else
            resourceInteractor.saveBooleanPreference("CRYPTO_INITIALIZATION_DIALOG_SHOWN", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_temp_message_list, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped because the retained fragment outlives its view; getLayoutManager and
        // showLetterList rely on this null to avoid stale views.
        recyclerView = null;
    }


    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(avatarsLoadedReceiver);
    }

    @Override
    public void onRefresh() {
        lettersPresenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the contact sync service each time the fragment resumes.
        getActivity().startService(SyncContactsService.Companion.provideIntent(getContext()));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(avatarsLoadedReceiver, new IntentFilter("notifyAvatarLoaded"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration order here is the reverse of onStop's release order: receiver, EventBus,
        // then presenter attach.
        getContext().registerReceiver(receiver, new IntentFilter(MESSAGE_SENT_INTENT_FILTER));
        EventBus.getDefault().register(this);
        lettersPresenter.onAttach(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        getContext().unregisterReceiver(receiver);
        lettersPresenter.onDetach();
        // The presenter is detached before pending permission subscriptions are cleared, so late
        // results cannot reach a stopped view.
        compositeDisposable.clear();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before any of the setup below touches them.
        ButterKnife.bind(this, view);

        swipeRefreshLayout.setColorSchemeResources(R.color.nc_orange);
        swipeRefreshLayout.setOnRefreshListener(this);
        final DividerItemDecoration itemDecoration = new LettersDivider(getContext());
        //todo: это вызывает предупреждение
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.img_divider));
        recyclerView.addItemDecoration(itemDecoration);

        // The endless-scroll listener needs a layout manager, so it is built only when one is set.
        // When scrolled near the end it asks the presenter for the next page.
        if (getLayoutManager() != null) {
            endlessScrollListener = new EndlessRecyclerViewScrollListener(getLayoutManager()) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    lettersPresenter.onListScrolledToBottom();
                }
            };
        }

        recyclerView.addOnScrollListener(endlessScrollListener);
        // Asks the presenter to set up the date formatter; initWithDateFormatter is the view
        // method that receives one and builds the adapter.
        lettersPresenter.initDataFormatter();
    }


    @Override
    protected int getSnackbarLayoutId() {
        return R.id.snack_bar_layout;
    }

    @Override
    public void showMoveMessagesDialog(List<Folder> folders) {
        // Keeps the dialog reference; this fragment is passed as the dialog's target.
        moveDialog = MoveDialog.show(requireActivity().getSupportFragmentManager(), this, folders);
    }

    @Override
    public void showSelectedMessageCount(int messageCount) {
        if (mListener != null)
            mListener.onMessageListSelected(messageCount);
    }

    @Override
    public void showSelectionMode(final boolean show) {
        setSelectionMode(show, true);
    }

    @Override
    public void showSelectionModeSilent(final boolean show) {
        setSelectionMode(show, false);
    }

    /**
     * Shows or hides the bottom toolbar and its shadow together and redraws all rows. When
     * callListener is false the host is not told, which is how showSelectionModeSilent changes the
     * UI quietly.
     */
    public void setSelectionMode(final boolean show, final boolean callListener) {
        bottomSection.setVisibility(show ? View.VISIBLE : View.GONE);
        bottomShadow.setVisibility(show ? View.VISIBLE : View.GONE);
        lettersAdapter.notifyDataSetChanged();

        if (mListener != null && callListener) {
            mListener.onMessageListStartSelection(show);
        }
    }

    @Override
    public void cmdSendOutcoming() {
        IntentUtil.cmdSendOutcoming(getActivity());
    }

    @Override
    public void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void startLoadingBodiesForFolder(Long folderId) {
        getActivity().startService(FetchBodiesService.Companion.provideIntent(getContext(), folderId));
    }

    @Override
    public void showLetterList(List<LetterUI> letterUIList) {
        // Without a layout manager there is nothing to scroll or measure, so the update is
        // dropped.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (layoutManager == null) {
            return;
        }

        boolean isFirstItemFullyVisible = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        // True when the current adapter holds more rows than the incoming list.
        boolean isSyncFinished = lettersAdapter.getItemCount() > letterUIList.size();
        // Jumps back to the top only if the user is already at the top and the list did not
        // shrink. With 20 rows shown, 25 arriving and row 0 fully visible, it scrolls to 0; with
        // 30 shown and 25 arriving it stays put.
        final boolean shouldScrollToTop = isFirstItemFullyVisible && !isSyncFinished;

        // The scroll runs inside the callback passed to setItems rather than right after this
        // call.
        lettersAdapter.setItems(letterUIList, () -> {
            if (shouldScrollToTop) {
                recyclerView.scrollToPosition(0);
            }
        });
    }


    @Override
    public void showCenterProgressBar() {
        centerProgressBar.startAnimation();
        progressBarLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideCenterProgressBar() {
        centerProgressBar.stopAnimation();
        progressBarLayout.setVisibility(View.GONE);
    }


    @OnClick({R.id.fr_message_list_bottom_toolbar_delete,
            R.id.fr_message_list_bottom_toolbar_move_to,
            R.id.fr_message_list_bottom_toolbar_flag,
            R.id.fr_message_list_bottom_toolbar_unread,
            R.id.fr_message_list_bottom_toolbar_select_all})
    void doActionWithSelectedMessages(View v) {
        // Toolbar taps after detach are ignored.
        if (mListener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.fr_message_list_bottom_toolbar_delete:
                // Delete goes through onDelete, which checks connectivity first; the other buttons
                // go straight to the presenter.
                onDelete();
                break;
            case R.id.fr_message_list_bottom_toolbar_move_to:
                lettersPresenter.moveMessagesClicked();
                break;
            case R.id.fr_message_list_bottom_toolbar_flag:
                lettersPresenter.markMessages(Flags.Flag.FLAGGED);
                break;
            case R.id.fr_message_list_bottom_toolbar_unread:
                // The unread button passes the SEEN flag; the presenter decides how it is applied.
                lettersPresenter.markMessages(Flags.Flag.SEEN);
                break;
            case R.id.fr_message_list_bottom_toolbar_select_all:
                lettersPresenter.selectAll();
                break;
        }
    }


    @OnClick(R.id.fr_message_list_fab)
    void openCompose(View fab) {
        if (mListener != null)
            mListener.onMessageListOpenCompose(fab);
    }


    @Override
    public LettersFrComponent getComponent() {
        return component;
    }


    void cancelDelete(View v) {
        lettersPresenter.cancelDelete();
    }


    public static int getScreenWidthInDPs(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // widthPixels is divided by the float density, then rounded. For example, 1080 px at
        // density 2.625 is 411.43, which becomes 411 dp.
        return Math.round(dm.widthPixels / dm.density);
    }


    /**
     * Linear search comparing the message id with adapter item ids; returns -1 when the message is
     * not in the list.
     */
    private int getPosition(ShortMessage letter) {
        int resultPosition = -1;
        int itemCount = lettersAdapter.getItemCount();

        for (int i = 0; i < itemCount; i++) {
            if (letter.getId() == lettersAdapter.getItemId(i)) {
                resultPosition = i;
                break;
            }
        }

        return resultPosition;
    }


    /**
     * Returns null once the view is gone or before a manager is set; otherwise it casts to the
     * app's custom manager.
     */
    private CustomLinearLayoutManager getLayoutManager() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null)
            return (CustomLinearLayoutManager) recyclerView.getLayoutManager();
        else
            return null;
    }

    /**
     * Opens the row above the given message. A missing message gives -1, so the previous position
     * is -2 and the method returns false. Scrolls only when the current row is the first visible
     * one, keeping the new row on screen.
     */
    public synchronized boolean openPrev(ShortMessage letter) {
        int currentPosition = getPosition(letter);
        int nextPosition = currentPosition - 1;

        if (nextPosition < 0 || nextPosition >= lettersAdapter.getItemCount()) {
            return false;
        }

        openMessageAtPosition(nextPosition);

        if (getLayoutManager() != null && currentPosition == getLayoutManager().findFirstVisibleItemPosition()) {
            recyclerView.smoothScrollToPosition(nextPosition);
        }

        return true;
    }

    /**
     * Opens the row below the given message. It returns false when the message is missing or
     * already last; for example, with 10 rows and the current at 9, the next position 10 is out of
     * range. Scrolls when the current row is the last visible one.
     */
    public synchronized boolean openNext(ShortMessage letter) {
        int currentPosition = getPosition(letter);
        int nextPosition = currentPosition + 1;

        if (currentPosition < 0 || nextPosition >= lettersAdapter.getItemCount()) {
            return false;
        }

        openMessageAtPosition(nextPosition);

        if (getLayoutManager() != null && currentPosition == getLayoutManager().findLastVisibleItemPosition()) {
            recyclerView.smoothScrollToPosition(nextPosition);
        }

        return true;
    }


    private void openMessageAtPosition(int position) {
        // Passes position, the adapter's item id at that position and the total count, so the
        // presenter can resolve the message without this view.
        lettersPresenter.onOpenMessageAtPositionClicked(position, lettersAdapter.getItemId(position), lettersAdapter.getItemCount());
    }


    public void clearList() {
        // Empties the adapter directly; resetOrClearList instead lets the presenter decide what to
        // do.
        lettersAdapter.setItems(Collections.emptyList());
    }


    public void resetOrClearList() {
        lettersPresenter.resetOrClearList();
    }


    public void startSelection() {
        lettersPresenter.onStartSelectionClicked();
    }


    public void closeSelection() {
        lettersPresenter.onCloseSelectionClicked();
    }


    /**
     * EventBus handler, active only between onStart and onStop while this fragment is registered.
     */
    @Subscribe
    public void resetListByEvent(ResetListDataEvent event) {
        resetOrClearList();
    }

    private void onDelete() {
        // Deleting needs a connection; offline it shows a notice and leaves the selection
        // untouched.
        if (!Utility.hasConnectivity(getContext())) {
            snackbar(R.string.operation_not_performed).show();
            return;
        }

        lettersPresenter.deleteSelectedMessages();
    }

    private void moveMessages(Intent data) {
        // Results without extras are ignored; missing folder names arrive at the presenter as
        // empty strings.
        Bundle extras = data.getExtras();
        if (extras == null) {
            return;
        }

        String selectedFolderName = extras.getString("selectedFolderName", "");
        String selectedFolderFullName = extras.getString("selectedFolderFullName", "");
        lettersPresenter.moveMessages(selectedFolderName, selectedFolderFullName);
    }

    @Override
    public void resetPosition() {
        if (getLayoutManager() != null) {
            getLayoutManager().scrollToPosition(0);
        }
    }

    @Override
    public void showCancelActionPopup(Folder destinationFolder, String folderTrash, String type, int size) {
        // Any earlier undo snackbar is dismissed first, so at most one is shown.
        hideCancelDeletionPopup();
        cancelSnackbar = actionSnackbarBuilder(createStringForCancelDelitionDialog(destinationFolder,folderTrash, type, size))
                .withAction(R.string.letters_list_snackbar_cancel, snackbar -> {
                    cancelDelete(getView());
                    snackbar.dismiss();
                    // The action is a Kotlin function type, so the lambda must return
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                }).build();
        cancelSnackbar.show();
    }


    @Override
    public void hideCancelDeletionPopup() {
        if (cancelSnackbar != null) {
            cancelSnackbar.dismiss();
            cancelSnackbar = null;
        }
    }


    @Override
    public void showInternetError() {
        snackbar(R.string.no_connection).show();
    }


    @Override
    public void showConnectionError() {
        snackbar(R.string.no_connection).show();
    }


    @Override
    public void showConnectionSnackBar(SecurityType authType) {
        // TLS_GOST gets its own label; every other security type is reported with the generic TLS
        // string.
        int authTypeId = (authType == SecurityType.TLS_GOST) ? R.string.tls_gost : R.string.tls;
        String snackBarText = getString(R.string.connection_protected, getString(authTypeId));
        snackbar(snackBarText).show();
    }


    @Override
    public void showServerError() {
        snackbar(R.string.connection_error).show();
    }

    @Override
    public void switchDeleteIcon(boolean isOPOP) {
        deleteMessagesButton.setEnabled(isOPOP);
        // Besides disabling the button, the icon drops to about half opacity (127 of 255).
        deleteMessagesButton.getDrawable().setAlpha(isOPOP ? 255 : 127);
    }

    public LettersAdapter getAdapter() {
        return lettersAdapter;
    }

    public void setSmartMode(boolean isSmart) {
        if (moveBtn != null) {
            // In smart mode moving is disabled and the button fades to the 0.26 alpha.
            moveBtn.setEnabled(!isSmart);
            moveBtn.setAlpha(isSmart ? TRANSPARENT : OPAQUE);
        }
    }

    public void hideFloatButton(){
        if(floatButton != null) {
            floatButton.setVisibility(View.GONE);
        }
    }

    public void showFloatButton(){
        if(floatButton != null) {
            floatButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFloatingButton(boolean isFirstPage) {
        // Unlike hideFloatButton/showFloatButton, this has no null check, so it expects the view
        // to be bound.
        floatButton.setVisibility(isFirstPage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showHeader() {
        lettersAdapter.showSyncBannerHeader(true);
    }

    @Override
    public void hideHeader() {
        lettersAdapter.showSyncBannerHeader(false);
    }

    @Override
    public void resetLoadingState() {
        hideCenterProgressBar();
    }

    public void newAdapterForTablet(boolean newTablet) {
        // The header visibility is refreshed before the adapter switches its header view, then
        // every row is redrawn.
        lettersPresenter.updateHeaderVisibility();
        lettersAdapter.updateHeaderView(newTablet);
        lettersAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFooter() {
        lettersAdapter.shouldShowFooter(true);
    }

    @Override
    public void hideFooter() {
        lettersAdapter.shouldShowFooter(false);
    }
}
