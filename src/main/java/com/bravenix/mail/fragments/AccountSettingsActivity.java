/*
 * Shows and edits one mail account's settings: signature, remote contact search switch, IMAP and
 * SMTP hosts, folders, security, notifications and calendar sync. onCreate reads an account id or
 * a system account from the intent, binds the views and calls initActivity, which loads the
 * account from the repository, installs the notification fragment and asks the presenter for the
 * calendar sync state. onResume then fills the fields through initViews. The presenter is attached
 * in onStart and detached in onDestroy, and it calls back through showSyncCalendarMeta,
 * showConfirmationDialog and closeViewAfterAccountDeleted. Edits go straight to the account
 * repository, and server edits arrive from ServerSettingsFragment through onServerSettingsNext.
 */
package com.bravenix.mail.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bravenix.commoncomponents.SpannedTextView;
import com.bravenix.commoncomponents.spans.ColoredSpan;
import com.bravenix.commoncomponents.spans.Span;
import com.bravenix.mail.R;
import com.bravenix.mail.activity.DiReadyActivity;
import com.bravenix.mail.activity.FolderMngActivity;
import com.bravenix.mail.activity.SecuritySettingsActivity;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.bus.events.accounts.OnAccountRemovedEvent;
import com.bravenix.mail.bus.events.accounts.OnLastAccountRemovedEvent;
import com.bravenix.mail.bus.events.auth.OnToolbarStateChangeEvent;
import com.bravenix.mail.bus.events.main.ResetToolbarTitleEvent;
import com.bravenix.mail.di.HasComponent;
import com.bravenix.mail.di.accounts.AccountSettingsFrComponent;
import com.bravenix.mail.fragments.dialogs.DeleteAccountConfirmationDialog;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.presenters.account.AccountSettingsContract;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.newmail.presentation.view.notification.NotificationSettingsFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class AccountSettingsActivity extends DiReadyActivity implements HasComponent<AccountSettingsFrComponent>,
        ServerSettingsFragment.OnFragmentInteractionListener, AccountSettingsContract.AccountSettingsView {

    /**
     * Intent action that makes initActivity request the calendar read and write permissions.
     */
    private static final String ACTION_ASK_PERMISSION = "com.bravenix.calendar.ASK_PERMISSION";
    /**
     * Sync authority passed to the system sync settings screen so that it lists only the calendar
     * entry.
     */
    private static final String ANDROID_CALENDAR_AUTHORITY = "com.android.calendar";
    /**
     * Tag for the notification settings fragment placed in
     * account_notification_settings_component.
     */
    private static final String TAG = NotificationSettingsFragment.class.getName();
    /**
     * Fragment tags chosen by showSettingsFragment: serverType 0 uses IMAP_TYPE and any other
     * value uses SMTP_TYPE.
     */
    private static final String IMAP_TYPE = "IMAP";
    private static final String SMTP_TYPE = "SMTP";
    /**
     * Intent extra key for the account id as a long; a missing key reads as 0, which initActivity
     * treats as "resolve from the system account".
     */
    private static final String ACCOUNT_PARAM = "ACCOUNT_PARAM";
    /**
     * Intent extra key for an android.accounts.Account, used when no account id is passed.
     */
    private static final String ACCOUNT_EXTRA = "ACCOUNT";

    /**
     * These three fields are filled by component.inject in initDiComponent.
     */
    @Inject
    IDBAccountRepository accountRepository;
    @Inject
    AnalyticsGateway analyticsGateway;
    @Inject
    AccountSettingsContract.AccountSettingsPresenter accountSettingsPresetner;

    @BindView(R.id.fr_account_settings_signature_desc)
    TextView signatureDesc;

    @BindView(R.id.fr_account_settings_remote_contact_host)
    TextView remoteContactsSearchHost;

    @BindView(R.id.fr_account_settings_remote_search_section)
    ConstraintLayout remoteContactsSearchLayout;

    @BindView(R.id.remote_search_switch)
    SwitchCompat ldapSwitchButton;

    @BindView(R.id.fr_account_settings_imap_status)
    TextView imapStatus;

    @BindView(R.id.sync_settings_description)
    SpannedTextView syncSettingsDescription;

    @BindView(R.id.sync_settings_layout)
    View syncSettingsLayout;

    @BindView(R.id.sync_settings_meta_text)
    TextView syncSettingsMeta;

    @BindView(R.id.fr_account_settings_smtp_status)
    TextView smtpStatus;

    @BindView(R.id.fr_account_settings_manage_folders)
    TextView manageFolders;

    @BindView(R.id.email_text_view)
    TextView email;

    @BindView(R.id.ac_accounts_toolbar)
    Toolbar toolbar;

    /**
     * Subcomponent built in initDiComponent and handed to fragments through getComponent.
     */
    private AccountSettingsFrComponent component;
    /**
     * Account that is shown and edited; the signature dialog and the LDAP switch change it in
     * place before each repository update, and onServerSettingsNext replaces it.
     */
    private Account selectedAccount;
    private Unbinder unbinder;
    /**
     * Set from ACCOUNT_EXTRA in onCreate and onNewIntent, and read only when accountId is 0, where
     * its name is matched against stored account emails.
     */
    private android.accounts.Account systemAccount;
    /**
     * Calendar permission request subscription, disposed in onDestroy.
     */
    private Disposable permissionDisposable;
    /**
     * -1 until onCreate reads the intent, 0 when the intent carried no id, and the resolved
     * account's id after the system-account path succeeds.
     */
    private long accountId = -1;

    /**
     * Puts only the id under ACCOUNT_PARAM, so initActivity takes the getAccountById branch unless
     * that id is 0.
     */
    public static void startMe(Context context, Account account) {
        Bundle bundle = new Bundle();
        bundle.putLong(ACCOUNT_PARAM, account.getId());
        Intent intent = new Intent(context, AccountSettingsActivity.class);
        intent.putExtra(ACCOUNT_PARAM, account.getId());
        context.startActivity(intent);
    }

    /**
     * Posts the event as sticky so that a subscriber registering later still receives it; isLast
     * picks OnLastAccountRemovedEvent over OnAccountRemovedEvent, then the screen is left.
     */
    @Override
    public void closeViewAfterAccountDeleted(Account account, boolean isLast) {
        if (isLast) {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OnLastAccountRemovedEvent());
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OnAccountRemovedEvent());
        }
        onBackPressed();
    }

    /**
     * Resolves selectedAccount from accountId, or from the system account's email when accountId
     * is 0. The last line reads selectedAccount's email, so one branch must have resolved it by
     * then; a system account with no stored account closes the screen instead.
     */
    private void initActivity() {
        // 0 means no ACCOUNT_PARAM was sent; a system account is then looked up by its name as an
        // email, and the found id replaces 0 so the notification fragment gets the real id.
        if (accountId == 0) {
            if (systemAccount != null) {
                selectedAccount = accountRepository.getAccountByEmail(systemAccount.name);
                if (selectedAccount != null) {
                    accountId = selectedAccount.getId();
                    if (shouldShowSyncCalendarPanel(selectedAccount)) {
                        syncSettingsLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // No stored account matches the system account, so the screen closes; the
                    // return skips the fragment and presenter calls that need selectedAccount.
                    finish();
                    return;
                }
            }
        } else {
            selectedAccount = accountRepository.getAccountById(accountId);
            if (shouldShowSyncCalendarPanel(selectedAccount)) {
                syncSettingsLayout.setVisibility(View.VISIBLE);
            }
        }

        // Replacing by container, rather than adding, keeps a single notification fragment when
        // onNewIntent runs this again.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.account_notification_settings_component, NotificationSettingsFragment.create(accountId), TAG)
                .commit();
        // Reads getIntent(), which onNewIntent replaces with the new intent.
        showPermissionDialogIfNeeded(getIntent());
        // The presenter answers through showSyncCalendarMeta.
        accountSettingsPresetner.checkSyncIsOn(selectedAccount.getEmail());
    }

    @Override
    protected void initDiComponent() {
        component = getAppComponent().plusAccountSettingsComponent();
        component.inject(this);
    }

    /**
     * Refreshes every field from selectedAccount. It runs on each onResume, after a signature save
     * and after a server settings save. On the first call no switch listener is attached yet, so
     * setChecked does not write to the repository.
     */
    private void initViews() {
        CharSequence signature = selectedAccount.getSignature();
        signatureDesc.setText(TextUtils.isEmpty(signature) ? getText(R.string.default_signature) : signature);
        // On later calls the listener set by the previous call is still attached, so a changed
        // value here writes the account back to the repository.
        ldapSwitchButton.setChecked(selectedAccount.getLdapInfo().isLdapSearchAllowed());
        imapStatus.setText(selectedAccount.getImapHost());
        smtpStatus.setText(selectedAccount.getSmtpHost());
        email.setText(selectedAccount.getEmail());
        String email = selectedAccount.getEmail();
        // The remote contact row applies only to PRIVATE_CLOUD accounts; it shows the email's
        // domain, and a tap anywhere on the row toggles the switch, which fires the listener
        // below.
        if (selectedAccount.getAccountType() == AccountType.PRIVATE_CLOUD) {
            remoteContactsSearchHost.setText(MailUtility.getDomain(email, true));
            remoteContactsSearchLayout.setOnClickListener(view ->
                    ldapSwitchButton.toggle()
            );
        } else {
            // Other account types hide the row, but the switch listener below is still set.
            remoteContactsSearchLayout.setVisibility(View.GONE);
        }

        // Each toggle, from the switch or the row, saves the whole account with the new LDAP flag.
        ldapSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            selectedAccount.getLdapInfo().setLdapSearchAllowed(isChecked);
            accountRepository.update(selectedAccount);
        });
    }

    @OnClick({R.id.fr_account_settings_manage_folders,
            R.id.fr_account_settings_imap_section,
            R.id.fr_account_settings_smtp_section,
            R.id.fr_account_settings_signature_section,
            R.id.fr_account_settings_security})
    void onClick(View view) {
        // IMAP and SMTP sections open the server settings fragment with serverType 0 and 1.
        switch (view.getId()) {
            case R.id.fr_account_settings_manage_folders:
                openManageFoldersActivity();
                break;
            case R.id.fr_account_settings_security:
                openSecuritySettingsActivity();
                break;
            case R.id.fr_account_settings_imap_section:
                showSettingsFragment(0);
                break;
            case R.id.fr_account_settings_smtp_section:
                showSettingsFragment(1);
                break;
            case R.id.fr_account_settings_signature_section:
                openSignatureDialog();
                break;
        }
    }

    private void openManageFoldersActivity() {
        FolderMngActivity.startMe(this, selectedAccount.getId());
    }

    private void openSecuritySettingsActivity() {
        SecuritySettingsActivity.start(this, selectedAccount.getId());
    }

    /**
     * OK saves the field text as typed, even an empty string, and reruns initViews, which shows
     * the default text again for an empty signature.
     */
    private void openSignatureDialog() {
        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        String signature = selectedAccount.getSignature();
        // If the stored signature is null or empty, the field is prefilled with the default text,
        // so pressing OK unchanged stores that default text as the signature.
        editText.setText(TextUtils.isEmpty(signature) ? getString(R.string.default_signature) : signature);
        new AlertDialog.Builder(this)
                .setTitle(R.string.signature)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    selectedAccount.setSignature(editText.getText().toString());
                    accountRepository.update(selectedAccount);
                    initViews();
                })
                .setNegativeButton(R.string.cancel, null)
                .setView(editText)
                .show();
    }

    /**
     * Views must be bound before the toolbar and sync panel are set up, and accountId and
     * systemAccount must be read before initActivity uses them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fr_account_settings);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        accountId = intent.getLongExtra(ACCOUNT_PARAM, 0);
        systemAccount = intent.getParcelableExtra(ACCOUNT_EXTRA);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Opens the system sync settings filtered to the calendar authority; initActivity makes
        // this row visible for PRIVATE_CLOUD accounts.
        syncSettingsLayout.setOnClickListener(v -> {
            analyticsGateway.sendEvent("settings_cal");
            String authorities[] = {ANDROID_CALENDAR_AUTHORITY};
            Intent settingsIntent = new Intent(Settings.ACTION_SYNC_SETTINGS);
            settingsIntent.putExtra(Settings.EXTRA_AUTHORITIES, authorities);
            startActivity(settingsIntent);
        });
        // Colours the settings_span text inside the sync_settings_description string with the
        // warning outline colour.
        Span colorSpan = new ColoredSpan(getString(R.string.settings_span),
                androidx.core.content.ContextCompat.getColor(this, R.color.vds_warning_outline));
        syncSettingsDescription.setSpannableText(new Span[]{colorSpan}, R.string.sync_settings_description);
        initActivity();
    }

    @Override
    protected int getSnackbarLayoutId() {
        return 0;
    }

    /**
     * The fragment gets accountId and a third argument of 1, and it goes on the back stack so that
     * onBackPressed in onServerSettingsNext pops it.
     */
    private void showSettingsFragment(int serverType) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.settings_container,
                ServerSettingsFragment.newInstance(serverType, accountId, 1), serverType == 0 ? IMAP_TYPE : SMTP_TYPE);
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }

    @Override
    public void changeToolbarMode(OnToolbarStateChangeEvent onToolbarStateChangeEvent) {

    }

    @Override
    public AccountSettingsFrComponent getComponent() {
        return component;
    }

    /**
     * Persists the edited server account, makes it the screen's account and refreshes the host
     * texts (popping the fragment runs no onResume), then returns to this screen.
     */
    @Override
    public void onServerSettingsNext(int serverType, Account serverAccount) {
        accountRepository.update(serverAccount);
        selectedAccount = serverAccount;
        initViews();
        onBackPressed();
    }

    @Override
    public void onServerSettingsPrev(int serverType) {

    }

    /**
     * Releases the view bindings, the permission subscription and the presenter, then posts a
     * non-sticky ResetToolbarTitleEvent to current subscribers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
        accountSettingsPresetner.detach();
        org.greenrobot.eventbus.EventBus.getDefault().post(new ResetToolbarTitleEvent());
    }

    /**
     * An intent for the running screen updates only the system account and reruns initActivity,
     * which also checks ACTION_ASK_PERMISSION again; accountId keeps its value from the earlier
     * intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        this.systemAccount = intent.getParcelableExtra(ACCOUNT_EXTRA);
        initActivity();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_account_settings, menu);
        return true;
    }

    /**
     * Only action_log_out acts, and the presenter answers with showConfirmationDialog; every item
     * is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_log_out) {
            accountSettingsPresetner.onDeleteAccountClicked(selectedAccount);
        }
        return true;
    }

    /**
     * A null account yields false.
     */
    private boolean shouldShowSyncCalendarPanel(Account account) {
        return account != null && account.getAccountType() == AccountType.PRIVATE_CLOUD;
    }

    /**
     * RxPermissions emits one granted flag that covers both permissions together, and a grant
     * starts auto sync for selectedAccount.
     */
    private void showPermissionDialogIfNeeded(Intent intent) {
        if (intent.getAction() != null && intent.getAction().equals(ACTION_ASK_PERMISSION)) {
            analyticsGateway.sendEvent("acc_settings_cal_permissions");
            permissionDisposable = new RxPermissions(this)
                    .request(Manifest.permission.READ_CALENDAR,
                            Manifest.permission.WRITE_CALENDAR)
                    .subscribe(granted -> {
                        if (granted) {
                            analyticsGateway.sendEvent("acc_settings_cal_permissions_allow");
                            accountSettingsPresetner.startAutoSync(selectedAccount);
                        } else {
                            analyticsGateway.sendEvent("acc_settings_cal_permissions_deny");
                        }
                    });
        }
    }

    /**
     * Refreshes the fields each time the screen comes back, for example from the folder or
     * security screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        initViews();
    }

    @Override
    public void showSyncCalendarMeta(boolean isOn) {
        syncSettingsMeta.setText(isOn ? R.string.on : R.string.off);
    }

    /**
     * attach runs on every onStart, while detach runs only in onDestroy.
     */
    @Override
    protected void onStart() {
        super.onStart();
        accountSettingsPresetner.attach(this);
    }

    /**
     * The positive button deletes the account the presenter passed, which leads on to
     * closeViewAfterAccountDeleted; the negative button reports the cancel to the presenter.
     */
    @Override
    public void showConfirmationDialog(Account account) {
        DeleteAccountConfirmationDialog dialog = DeleteAccountConfirmationDialog.showMe(getSupportFragmentManager(), "");
        dialog.setNegativeClickListener((dialogInterface, i) -> accountSettingsPresetner.cancelDeleteAccount());
        dialog.setPositiveClickListener((dialogInterface, i) -> accountSettingsPresetner.deleteAccount(account));
    }
}
