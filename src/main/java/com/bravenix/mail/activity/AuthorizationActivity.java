/*
 * Runs the add-mailbox flow inside one frame. onCreate shows NewMailBoxFragment, and the
 * credentials, IMAP and SMTP screens then replace it one by one. Each of those three steps is
 * pushed on the back stack, so Back undoes one step at a time. The password field carries the
 * user's password from the credentials or server-settings step to the SMTP step. A finished setup
 * either opens MainActivity, hands the account id back as an activity result, or just finishes in
 * system-auth mode. Toolbar states arrive as bus events while the activity is started, and every
 * stop deletes accounts still marked NO_APPROVED.
 */
package com.bravenix.mail.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravenix.mail.R;
import com.bravenix.mail.auth.domain.interactor.auth.PSNAuthErrorHandler;
import com.bravenix.mail.auth.domain.interactor.auth.PSNAuthInteractor;
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.auth.model.gateway.autoconfig.AutoConfigGateway;
import com.bravenix.mail.auth.model.repo.security.SecurityTypeRepository;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.bus.events.auth.OnToolbarStateChangeEvent;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.di.HasComponent;
import com.bravenix.mail.di.auth.AuthActComponent;
import com.bravenix.mail.fragments.EnterCredFragment;
import com.bravenix.mail.fragments.NewMailBoxFragment;
import com.bravenix.mail.fragments.ServerSettingsFragment;
import com.bravenix.mail.fragments.dialogs.NcDialogFragment;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.model.AccountStatus;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.receiver.IDefaultAuthParamsReceiverRepository;
import com.bravenix.mail.utils.LaunchUtil;
import com.bravenix.mail.utils.ResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.myofficeauth.model.IAuthInteractor;
import com.bravenix.myofficeauth.model.IAuthInteractorProvider;
import com.bravenix.myofficeauth.view.AuthResourcesProvider;
import com.bravenix.myofficeauth.view.COAuthFragment;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;
import com.bravenix.newmail.utils.OkHttpClientProvider;

import javax.inject.Inject;

import net.openid.appauth.AuthorizationService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Acts as the host callback target for the three setup fragments and the COAuth fragment, and
 * supplies them with the DI component, auth resources and a freshly built auth interactor.
 */
public class AuthorizationActivity extends DiReadyActivity implements
        NewMailBoxFragment.OnFragmentInteractionListener,
        EnterCredFragment.OnFragmentInteractionListener,
        ServerSettingsFragment.OnFragmentInteractionListener,
        HasComponent<AuthActComponent>,
        COAuthFragment.AuthFragmentCloseCallback,
        AuthResourcesProvider,
        IAuthInteractorProvider {

    /**
     * Intent extra keys: onCreate reads the first, second, sixth and seventh (here AUTH_MODE holds
     * SYSTEM_AUTH or OTHER), while ACCOUNT_ID and FROM_AUTH_FLAG are written into extras sent to
     * MainActivity or returned as a result.
     */
    public static final String ARGS_BACK_BUTTON = "BACK_BUTTON";
    public static final String AUTH_MODE = "AUTH_MODE";
    public static final String SYSTEM_AUTH = "SYSTEM_AUTH";
    public static final String OTHER = "OTHER";
    public static final String ACCOUNT_ID = "account_id";
    public static final String FROM_AUTH_FLAG = "from_auth_flag";
    public static final String WITH_SET_RESULT = "WITH_SET_RESULT";
    public static final String IS_OPENED_FROM_SIDEBAR = "is_opened_from_sidebar";

    public static final int REQUEST_CODE = 142;
    /**
     * The injected fields are filled by diComponent.inject in initDiComponent; most are only
     * handed on to PSNAuthInteractor in createAuthInteractor.
     */
    @Inject
    IDBAccountRepository dbAccountRepository;

    @Inject
    IDBFolderRepository dbFolderRepository;

    @Inject
    RxScheduler rx2Scheduler;

    @Inject
    ISystemAccountsRepository systemAccountsRepository;

    @Inject
    IDefaultAuthParamsReceiverRepository authParamsReceiverRepository;

    @Inject
    INetworkStateGateway networkStateGateway;

    @Inject
    NotificationChannelsManager notificationChannelsManager;

    @Inject
    IPrivateDataStore privateDataStore;

    @Inject
    AuthManager authManager;

    @Inject
    IImapMessagesSyncGateway imapMessagesSyncGateway;

    @Inject
    OkHttpClientProvider okHttpClientProvider;

    @Inject
    PSNBackendManagerInteractor psnBackendManagerInteractor;

    @BindView(R.id.ac_auth_frame)
    FrameLayout frame;

    @BindView(R.id.ac_auth_root)
    View rootView;

    @BindView(R.id.ac_auth_toolbar)
    Toolbar toolbar;

    /**
     * Centered title view found inside the toolbar in onCreate; only the add-account state without
     * a back button makes it visible.
     */
    private TextView toolbarCenterTitle;

    private NewMailBoxFragment newMailBoxFragment;

    /**
     * Starts empty and is overwritten by the duplicate-checked credentials path or by
     * onOpenServerSettings; onServerSettingsNext reads it when opening the SMTP screen.
     */
    private String password = "";
    /**
     * Stays null when the extras carry "authState", because that branch never reads AUTH_MODE;
     * SYSTEM_AUTH makes login completions simply finish.
     */
    private String authMode;
    private boolean isBackButton;

    private NcDialogFragment dialog;

    private AuthorizationService authService;

    private AuthActComponent diComponent;

    /**
     * When true, onOtherLoginCompleted returns the account id through setResult instead of
     * starting MainActivity.
     */
    private boolean isSetResult;

    /**
     * Sets only AUTH_MODE, so WITH_SET_RESULT and ARGS_BACK_BUTTON read as false in onCreate.
     */
    public static Intent getNavToBrandFromSysIntent(Context context) {
        Intent intent = new Intent(context, AuthorizationActivity.class);
        intent.putExtra(AUTH_MODE, SYSTEM_AUTH);
        return intent;
    }

    /**
     * OTHER mode with explicit result, back-button and sidebar flags; onCreate reads all three.
     */
    public static Intent getNavToOtherIntent(Context context, boolean isSetResult, boolean isBackButton, boolean isOpenedFromSidebar) {
        Intent intent =  new Intent(context, AuthorizationActivity.class);
        intent.putExtra(AUTH_MODE, OTHER);
        intent.putExtra(WITH_SET_RESULT, isSetResult);
        intent.putExtra(ARGS_BACK_BUTTON, isBackButton);
        intent.putExtra(IS_OPENED_FROM_SIDEBAR, isOpenedFromSidebar);
        return intent;
    }

    /**
     * The credentials fragment must already be present under the tag "EnterCredFragment", which
     * onOpenCustomAccount uses. tryGetAccount fills newAccount and reports whether the input is
     * valid. Valid input triggers a duplicate check against stored accounts, loaded off the main
     * thread and handled on it.
     */
    @SuppressLint("CheckResult")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_custom_account) {
            EnterCredFragment fragment = (EnterCredFragment) this.getSupportFragmentManager().
                    findFragmentByTag("EnterCredFragment");
            final Account newAccount = new Account();
            boolean isValid = fragment.tryGetAccount(newAccount);
            if (isValid) {
                dbAccountRepository.getAllAccountsObservable()
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(accounts -> {
                            for (Account ac : accounts) {
                                if (ac.getStatus().equals(AccountStatus.NORMAL)
                                        && ac.getEmail().equalsIgnoreCase(newAccount.getEmail())) {
                                    snackbar(R.string.dublicate_account).show();
                                    return;
                                }
                            }
                            // The password is kept in a field because the SMTP screen opened from
                            // onServerSettingsNext reads it there. onOpenServerSettings stores its
                            // password in this field as well.
                            password = newAccount.getPassword();
                            onOpenImapSettings(newAccount.getEmail(), password);
                        }
                    );
            }
            // Returns true even for invalid input, so the menu click counts as handled either way.
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected int getSnackbarLayoutId() {
        return R.id.snack_bar_layout;
    }


    /**
     * Replaces whatever the frame shows and pushes the "IMAP" entry, so Back returns to the screen
     * that opened it.
     */
    private void onOpenImapSettings(String email, String password) {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        // type 0 is IMAP
        ServerSettingsFragment newFragment = ServerSettingsFragment.newInstance(0, email, password, 0);
        tr.replace(frame.getId(), newFragment, "IMAP");
        tr.addToBackStack("IMAP");
        tr.commit();
    }

    /**
     * Unlike the IMAP screen, this one also gets the account id, which lets the final step refer
     * to the same account.
     */
    private void onOpenSmtpSettings(Account account, String password) {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        // type 1 is SMTP
        ServerSettingsFragment newFragment = ServerSettingsFragment.newInstance(1, account.getId(), account.getEmail(), password, 0);
        tr.replace(frame.getId(), newFragment, "SMTP");
        tr.addToBackStack("SMTP");
        tr.commit();
    }

    /**
     * The null check and reset make extra calls harmless once the dialog is gone.
     */
    private void hideProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Extras are required: missing extras throw, and outside the "authState" branch a missing
     * AUTH_MODE throws too. Both branches pass the full extras to NewMailBoxFragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_auth);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24dp));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbarCenterTitle = (TextView) toolbar.findViewById(R.id.ac_auth_toolbar_title);
        final Bundle args = getIntent().getExtras();
        if (args == null) {
            throw new IllegalStateException("extras is not null");
        }
        isSetResult = args.getBoolean(WITH_SET_RESULT);
        isBackButton = args.getBoolean(ARGS_BACK_BUTTON);
        // Extras with "authState" skip the mode and sidebar handling, leaving authMode null.
        if (args.containsKey("authState")) {
            newMailBoxFragment = NewMailBoxFragment.showInstance(getSupportFragmentManager(),
                    frame.getId(), args);
        } else {
            authMode = args.getString(AUTH_MODE, null);
            if (authMode == null) throw new IllegalStateException("Auth mode is null");
            newMailBoxFragment = NewMailBoxFragment.showInstance(getSupportFragmentManager(),
                    frame.getId(), args);

            boolean isOpenedFromSidebar = args.getBoolean(IS_OPENED_FROM_SIDEBAR, false);
            newMailBoxFragment.setOpenedFromSidebar(isOpenedFromSidebar);
        }
        // Runs on every creation, after the first screen has been set up.
        LaunchUtil.completeFirstLaunch(this);
    }

    @Override
    public int getLogoIcon() {
        return R.drawable.ic_login_main;
    }

    /**
     * The type is ignored; both server screens simply step back one back-stack entry.
     */
    @Override
    public void onServerSettingsPrev(int type) {
        // Return to the previous screen
        onBackPressed();
    }

    /**
     * Type 0 (IMAP done) copies the IMAP host and login into the SMTP fields as defaults and opens
     * SMTP with the stored password. Type 1 (SMTP done) saves the account and opens MainActivity.
     * Any other type does nothing.
     */
    @Override
    public void onServerSettingsNext(int type, Account account) {
        if (type == 0) {
            account.setSmtpHost(account.getImapHost());
            account.setSmtpLogin(account.getImapLogin());
            onOpenSmtpSettings(account, password);
        } else if (type == 1) {
            // The account is saved before its id is put into the MainActivity extras.
            prepareAccountForWork(account);
            Intent intent = new Intent(this, MainActivity.class);
            Bundle data = new Bundle();
            data.putBoolean(FROM_AUTH_FLAG, true);
            data.putLong(ACCOUNT_ID, account.getId());
            data.putBoolean("from_settings", true);
            intent.putExtras(data);
            // CLEAR_TOP removes activities stacked above an existing MainActivity; finish then
            // removes this one as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Marking the account NORMAL also keeps the onStop cleanup from deleting it. A known email is
     * updated in place; only a new email is saved and gets a sync account created.
     */
    private void prepareAccountForWork(final Account account) {
        account.setStatus(AccountStatus.NORMAL);
        if (dbAccountRepository.contains(account.getEmail())) {
            dbAccountRepository.update(account);
        } else {
            dbAccountRepository.save(account);
            authManager.createSyncAccount(account);
        }
    }

    /**
     * In system-auth mode it just finishes. Otherwise it looks the account up by email on the IO
     * scheduler, and toSingle(account) falls back to the passed account when none is stored, so
     * the id comes from the database when a record exists.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onOtherLoginCompleted(Account account) {
        if (SYSTEM_AUTH.equals(authMode)) {
            finish();
            return;
        }
        dbAccountRepository
                .getAccountByEmailMaybe(account.getEmail())
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .toSingle(account)
                .subscribe(
                    storedAccount -> {
                        // The launch-MainActivity path clears the top of the stack; the result
                        // path only sets RESULT_OK, and both then finish.
                        if (!isSetResult) {
                            Intent intent = new Intent(this, MainActivity.class);
                            Bundle data = new Bundle();
                            data.putBoolean(FROM_AUTH_FLAG, true);
                            data.putLong(ACCOUNT_ID, storedAccount.getId());
                            intent.putExtras(data);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            Bundle data = new Bundle();
                            data.putBoolean(FROM_AUTH_FLAG, true);
                            data.putLong(ACCOUNT_ID, storedAccount.getId());
                            Intent replyIntent = new Intent();
                            replyIntent.putExtras(data);
                            setResult(RESULT_OK, replyIntent);
                        }
                        finish();
                    }
                );
    }

    /**
     * Keeps the password so that the later SMTP step gets it too, then opens IMAP settings.
     */
    @Override
    public void onOpenServerSettings(String email, String password) {
        this.password = password;
        onOpenImapSettings(email, password);
    }

    /**
     * Pushes the credentials screen under the same tag that onOptionsItemSelected uses to find it.
     */
    @Override
    public void onOpenCustomAccount() {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        EnterCredFragment fragment = EnterCredFragment.newInstance();
        tr.replace(frame.getId(), fragment, "EnterCredFragment");
        tr.addToBackStack("EnterCredFragment");
        tr.commit();
    }

    /**
     * Sends an analytics event and hides the keyboard first. Then, while fragments remain on the
     * back stack, it pops one; only with an empty stack does the default handling run.
     */
    @Override
    public void onBackPressed() {
        analyticsGateway.sendEvent("corp_back");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            manager.popBackStack();
        }
    }

    /**
     * The lookup runs synchronously on the calling thread; when no account is found nothing
     * happens and the activity stays open.
     */
    @Override
    public void onCloseWithSuccess(String email) {
        Account account = dbAccountRepository.getAccountByEmail(email);
        if (account != null) openMainActivity(account);
    }

    /**
     * Unlike the other MainActivity launches, this one sends FROM_AUTH_FLAG without an account id.
     */
    private void openMainActivity(Account account) {
        if (SYSTEM_AUTH.equals(authMode)) {
            finish();
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        Bundle data = new Bundle();
        data.putBoolean(FROM_AUTH_FLAG, true);
        intent.putExtras(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a new interactor on each call, with a fresh autoconfig gateway, security-type
     * repository and error handler, so the injected fields must be set before it is called.
     */
    @Override
    public IAuthInteractor createAuthInteractor() {
        ResourceInteractor resourceInteractor = new ResourceInteractor(this);
        PSNAuthErrorHandler errorHandler = new PSNAuthErrorHandler(resourceInteractor);
        return new PSNAuthInteractor(
                new AutoConfigGateway(okHttpClientProvider),
                new SecurityTypeRepository(),
                networkStateGateway,
                errorHandler,
                notificationChannelsManager,
                authParamsReceiverRepository,
                privateDataStore,
                dbAccountRepository,
                imapMessagesSyncGateway,
                dbFolderRepository,
                systemAccountsRepository,
                psnBackendManagerInteractor);
    }

    @Override
    public String getServerTextExample() {
        return getString(R.string.server_focused_hint);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means toolbar events are received only
        // while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        // Each stop starts an IO-thread pass that deletes every account whose status is
        // NO_APPROVED; the subscription is not kept, so it runs on after the activity stops.
        dbAccountRepository.getAllAccountsObservable()
                .subscribeOn(Schedulers.io())
                .filter(account -> account.getStatus() == AccountStatus.NO_APPROVED)
                .subscribe(account -> {
                    dbAccountRepository.delete(account);
                });
        super.onStop();
    }

    /**
     * Each value selects one toolbar setup in changeToolbarMode.
     */
    public enum AuthToolbarState {
        GONE,
        VISIBLE_ADD_ACCOUNT,
        VISIBLE_ENTER_CRED,
        VISIBLE_ACCOUNT_SETTINGS
    }

    /**
     * Clearing the title as well means the next visible state starts without a stale title.
     */
    @Override
    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
        toolbar.setTitle("");
    }

    /**
     * With isBackButton set, it shows the arrow and a normal title and hides the centered title.
     * Without it, the arrow is removed and the same text goes into the centered title instead.
     */
    private void updateBackButton() {
        if (isBackButton) {// needs back button toolbar
            toolbar.getMenu().clear();
            toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24dp));
            toolbar.setTitle(R.string.add_account_mailbox);
            toolbar.setVisibility(View.VISIBLE);
            toolbarCenterTitle.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setTitle("");
            toolbar.setNavigationIcon(null);

            // the centered title is a separate view inside the toolbar
            toolbarCenterTitle.setText(R.string.add_account_mailbox);
            toolbarCenterTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every event first clears the menu, restores the back arrow and hides the centered title, so
     * each state starts from the same base. VISIBLE_ENTER_CRED is the only state that inflates a
     * menu.
     */
    @Override
    @Subscribe
    public void changeToolbarMode(OnToolbarStateChangeEvent event) {
        toolbar.getMenu().clear();
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24dp));
        toolbarCenterTitle.setVisibility(View.GONE);
        switch (event.getState()) {
            case GONE:
                hideToolbar();
                break;
            case VISIBLE_ADD_ACCOUNT:
                updateBackButton();
                break;
            case VISIBLE_ENTER_CRED:
                toolbar.setVisibility(View.VISIBLE);
                toolbar.setTitle(R.string.other_mailbox_title);
                toolbar.inflateMenu(R.menu.menu_other_service);
                break;
            case VISIBLE_ACCOUNT_SETTINGS:
                toolbar.setVisibility(View.VISIBLE);
                toolbar.setTitle(getString(R.string.account_settings_title));
                break;
        }
    }

    // DI

    @Override
    protected void initDiComponent() {
        // Creates the activity sub-component from the app component and fills the @Inject fields.
        diComponent = getAppComponent().plusAuthActComponent();
        diComponent.inject(this);
    }

    @Override
    public AuthActComponent getComponent() {
        return diComponent;
    }

    /**
     * Adds nothing beyond the superclass handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
