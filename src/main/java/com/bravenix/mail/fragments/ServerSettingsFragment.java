/*
 * Lets the user enter or edit the incoming (protocol 0, IMAP) or outgoing (protocol 1, SMTP)
 * server settings of a mail account and check them before moving on. onResume reads the arguments,
 * then either loads a saved account through the repository off the main thread or builds a new one
 * from the given email and password, and prepareForm fills the fields from it. Pressing next
 * validates the form, shows a progress dialog, copies the fields into the account and asks
 * AuthManager to check the connection; the answer comes back through onAuthComplete or
 * onAuthError. Mode 1 edits a saved account (save label, no back button) and mode 0 is the setup
 * flow. The host activity must implement OnFragmentInteractionListener.
 */
package com.bravenix.mail.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravenix.mail.R;
import com.bravenix.mail.activity.AuthorizationActivity;
import com.bravenix.mail.adapter.ServerSecurityAdapter;
import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;
import com.bravenix.mail.auth.utils.AuthCode;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.bus.events.auth.OnToolbarStateChangeEvent;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.di.auth.DaggerServerSettingsFrComponent;
import com.bravenix.mail.di.auth.ServerSettingsFrComponent;
import com.bravenix.mail.fragments.dialogs.UntrustedCertificateDialog;
import com.bravenix.mail.model.AccountStatus;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.SecurityItem;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.mail.utils.rx.RxScheduler;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.apache.commons.validator.routines.DomainValidator;
import org.apache.commons.validator.routines.InetAddressValidator;

public class ServerSettingsFragment extends DiReadyFragment
        implements AuthManager.AuthManagerCallback, AdapterView.OnItemSelectedListener {

    /**
     * Argument keys written by createInstanceInternal and read back in onCreateView and onResume.
     */
    private static final String ARG_PROTOCOL = "protocol";
    private static final String ARG_MODE = "mode";
    private static final String ARG_EMAIL = "email";
    private static final String ARG_PASSWORD = "password";
    private static final String ARG_ACCOUNT = "account";

    /**
     * Sentinel account id meaning there is no saved account, so onResume builds a fresh Account
     * instead of querying the repository.
     */
    private static final long NO_ACCOUNT_ID = -1L;

    /**
     * Host activity, cast in onAttach and cleared in onDetach; onAuthComplete and onResume call it
     * without a null check.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Views are assigned by ButterKnife in onCreateView and set back to null by unbind in
     * onDestroyView.
     */
    @BindView(R.id.fr_server_settings_prev)
    View prevView;

    @BindView(R.id.fr_server_settings_next_layout)
    View nextView;

    @BindView(R.id.fr_server_settings_next_text_view)
    TextView nextTextView;

    @BindView(R.id.fr_server_settings_next_img)
    ImageView nextImageView;

    @BindView(R.id.fr_server_settings_title)
    TextView titleTxt;

    @BindView(R.id.fr_server_settings_host_layout)
    TextInputLayout hostTxtLayout;

    @BindView(R.id.fr_server_settings_host)
    TextInputEditText hostTxt;

    @BindView(R.id.fr_server_settings_login)
    TextInputEditText loginTxt;

    @BindView(R.id.fr_server_settings_pass)
    TextInputEditText passTxt;

    @BindView(R.id.fr_server_settings_port)
    TextInputEditText portTxt;

    @BindView(R.id.fr_server_settings_security)
    Spinner securitySelector;

    /**
     * Filled by the component built in initDiComponent.
     */
    @Inject
    AuthManager authManager;

    @Inject
    IDBAccountRepository accountRepository;

    @Inject
    RxScheduler rx2Scheduler;

    @Inject
    IPrivateDataStore privateDataStore;

    @Inject
    SecuritySettingsProvider securitySettingsProvider;

    private Unbinder unbinder;

    /**
     * The dialog shown last, either the progress dialog or an error alert, because onAuthError
     * overwrites it; hideDialog dismisses whichever is held.
     */
    private AlertDialog dialog;
    /**
     * 0 selects IMAP and 1 selects SMTP. It is set from the arguments only in onResume, so it
     * stays 0 before that.
     */
    private int protocol;
    /**
     * 0 for setup and 1 for editing a saved account; it is read in onCreateView for the button
     * labels and again in onResume.
     */
    private int mode;
    /**
     * Null until onResume assigns it. For a saved account it is assigned only after the
     * asynchronous load emits.
     */
    private Account account;
    /**
     * Starts as the argument password and is replaced with the typed one by fillAccountFromForm;
     * it is the password handed to the AuthManager checks.
     */
    private String password = "";

    /**
     * Spinner adapter. Its getSelect value is the security type the fragment treats as chosen, and
     * onItemSelected and prepareForm keep it in step with the spinner.
     */
    private ServerSecurityAdapter adapter;

    /**
     * Subscription of the account load, disposed in onDestroy so prepareForm is not called on a
     * destroyed fragment.
     */
    private Disposable accountDisposable;


    /**
     * Puts every launch parameter into the arguments bundle, which the framework restores when it
     * recreates the fragment. onResume reads the values back from there, so no state depends on
     * the constructor.
     */
    private static ServerSettingsFragment createInstanceInternal(int protocol, String email,
                                                                 String password,
                                                                 long accountId, int mode) {
        ServerSettingsFragment itemFragment = new ServerSettingsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROTOCOL, protocol);
        args.putString(ARG_EMAIL, email);
        args.putString(ARG_PASSWORD, password);
        args.putInt(ARG_MODE, mode);
        args.putLong(ARG_ACCOUNT, accountId);
        itemFragment.setArguments(args);
        return itemFragment;
    }

    /**
     * Editing a saved account: onResume loads it by id, so the empty email and password are not
     * used to build an account.
     */
    public static ServerSettingsFragment newInstance(int protocol, long accountId, int mode) {
        return createInstanceInternal(protocol, "", "", accountId, mode);
    }

    public static ServerSettingsFragment newInstance(int protocol, long accountId, String email, String password, int mode) {
        return createInstanceInternal(protocol, email, password, accountId, mode);
    }

    /**
     * New account: NO_ACCOUNT_ID makes onResume build an Account from the email and password.
     */
    public static ServerSettingsFragment newInstance(int protocol, String email, String password, int mode) {
        return createInstanceInternal(protocol, email, password, NO_ACCOUNT_ID, mode);
    }

    /**
     * Copies the form values into the account for the given protocol
     * and saves the account when editing an existing one.
     */
    private void fillAccountFromForm(int protocol) {
        switch (protocol) {
            case 0:
                account.setImapHost(hostTxt.getText().toString());
                account.setImapLogin(loginTxt.getText().toString());
                password = passTxt.getText().toString();
                // The password is written to the private store under a per-email key before the
                // connection check has run.
                privateDataStore.storeText(account.getEmail(), "imap_password",
                        passTxt.getText().toString());
                // parseInt depends on isValidForm having accepted only digits; a digit string
                // beyond the int range would still throw NumberFormatException.
                account.setImapPort(Integer.parseInt(portTxt.getText().toString()));
                // requireNonNull throws if the adapter has no selected type yet.
                account.setImapSecurityType(Objects.requireNonNull(adapter.getSelect()));
                break;
            case 1:
                account.setSmtpHost(hostTxt.getText().toString());
                account.setSmtpLogin(loginTxt.getText().toString());
                password = passTxt.getText().toString();
                privateDataStore.storeText(account.getEmail(), "smtp_password",
                        passTxt.getText().toString());
                account.setSmtpPort(Integer.parseInt(portTxt.getText().toString()));
                account.setSmtpSecurityType(Objects.requireNonNull(adapter.getSelect()));
                break;
            default:
                // Any other protocol value leaves the account untouched and skips the save below.
                return;
        }
        // TLS_GOST on either protocol decides the account-wide type; otherwise the type just
        // chosen for this protocol is used. Example: if IMAP holds TLS_GOST and the SMTP form
        // selects SSL, the account gets TLS_GOST; if neither side is TLS_GOST and SMTP selects
        // STARTTLS, it gets STARTTLS.
        SecurityType securityType =
                (account.getImapSecurityType() != SecurityType.TLS_GOST
                        && account.getSmtpSecurityType() != SecurityType.TLS_GOST)
                        ? Objects.requireNonNull(adapter.getSelect())
                        : SecurityType.TLS_GOST;
        account.setAccountSecurityType(securityType);
        // Only edit mode persists here, before the check runs; in setup mode the account is saved
        // later in onAuthComplete.
        if (mode == 1) {
            accountRepository.update(account);
        }
    }

    @Override
    protected void initDiComponent() {
        // Builds the component from the activity's component and injects the @Inject fields of
        // this fragment.
        DaggerServerSettingsFrComponent.builder()
                .needs(getActComponent(ServerSettingsFrComponent.Needs.class))
                .build()
                .inject(this);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // Fails at once with ClassCastException if the activity does not implement the
            // listener.
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ILettersInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_server_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The provider's list sets the spinner positions, and prepareForm and
        // connectWithTrustAllOption look those positions up.
        List<SecurityType> securityTypes = securitySettingsProvider.provideSettings();
        adapter = new ServerSecurityAdapter(securityTypes, getActivity());
        securitySelector.setAdapter(adapter);
        securitySelector.setOnItemSelectedListener(this);

        // mode is read here as well because the button labels are set before onResume runs.
        if (getArguments() != null) {
            mode = getArguments().getInt(ARG_MODE);
        }
        // Any other mode keeps the labels and visibility from the layout.
        switch (mode) {
            case 0:
                nextTextView.setText(R.string.ready);
                break;
            case 1:
                nextTextView.setText(R.string.save);
                nextImageView.setVisibility(View.GONE);
                prevView.setVisibility(View.GONE);
                break;
        }

        nextView.setOnClickListener(view1 -> {
            // Guards against clicks arriving after the fragment has been detached.
            if (getActivity() == null) {
                return;
            }
            asyncCheckConnection();
        });
        prevView.setOnClickListener(view12 -> {
            if (getActivity() == null) {
                return;
            }
            if (mListener != null) {
                mListener.onServerSettingsPrev(protocol);
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        // unbind sets every bound view to null, which is why later callbacks check isResumed or
        // isVisible before touching views.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Validates the form and checks the connection to the server.
     */
    private void asyncCheckConnection() {
        // The inputs stay disabled while the check runs. Every path turns them back on: the
        // invalid-form branch below, or onAuthComplete and onAuthError afterwards.
        setEnabled(false);
        if (!isValidForm()) {

            setEnabled(true);
            this.snackbar(R.string.invalid_form).show();
            return;
        }

        // getActivity is dereferenced here without a check; both callers return early when it is
        // null.
        final View progress = getActivity().getLayoutInflater()
                .inflate(R.layout.progress_indeterminate, null);

        ((TextView) progress.findViewById(R.id.content)).setText(R.string.trying_to_connect);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(progress);
        dialog = builder.create();
        dialog.show();
        // Must run before the check so that account and password hold the typed values.
        fillAccountFromForm(protocol);

        // The protocol selects the check, and the result is delivered to this fragment's callback
        // methods.
        if (protocol == 0) {
            authManager.checkImapSettings(account, password, this);
        } else if (protocol == 1) {
            authManager.checkSmtpSettings(account, password, this);
        }
    }

    @Override
    public void onAuthComplete(Account account) {
        // Results that arrive while the fragment is not resumed are ignored.
        if (!isResumed()) {
            Log.w("!isResumed");
            return;
        }

        hideDialog();
        setEnabled(true);

        // Works on the fragment's own account, not on the callback parameter. An unknown email
        // creates a sync account and a known one is updated.
        if (!accountRepository.contains(this.account.getEmail())) {
            authManager.createSyncAccount(this.account);
        } else {
            accountRepository.update(this.account);
        }

        if (protocol == 0) {
            privateDataStore.storeText(this.account.getEmail(),
                    "imap_password", passTxt.getText().toString());
        } else {
            privateDataStore.storeText(this.account.getEmail(),
                    "smtp_password", passTxt.getText().toString());
        }

        // Passes the checked account to the host so the flow can continue.
        mListener.onServerSettingsNext(protocol, this.account);
    }

    @Override
    public void onAuthError(AuthCode code, Account account) {
        // Errors that arrive while the fragment is not visible are ignored.
        if (!isVisible()) {
            return;
        }

        hideDialog();
        setEnabled(true);

        int title = -1;
        int message = -1;
        // Maps each code to a title and message resource for the alert below.
        switch (code) {
            case NO_ERROR:
                // No alert for NO_ERROR; the progress dialog has already been dismissed and the
                // inputs re-enabled above.
                return;
            case CONNECTION_ERROR:
            case NO_CONNECTION_ERROR:
                title = R.string.no_connection_alert_title;
                message = R.string.no_connection_desc;
                break;
            case HOST_ERROR:
                title = R.string.error;
                message = R.string.connection_error;
                break;
            case INVALID_CREDENTIALS:
                title = R.string.error;
                message = R.string.invalid_cred;
                break;
            case DUPLICATE:
                title = R.string.error;
                message = R.string.dublicate_account;
                break;
            case UNTRUSTED_CERTIFICATE:
                // Opens the certificate dialog with this fragment as its target, request code 148,
                // and the host as typed.
                UntrustedCertificateDialog dialog = new UntrustedCertificateDialog();
                dialog.setTargetFragment(this, 148);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                dialog.setServerAddress(hostTxt.getText().toString());
                dialog.show(ft, "EnterCredDialog");
            // The certificate case falls through to here, and this case only breaks.
            default:
                break;
        }

        // The certificate case already shows its own dialog, so it gets no alert.
        if (!code.equals(AuthCode.UNTRUSTED_CERTIFICATE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setIcon(R.drawable.ic_action_warning)
                    .setTitle(title).setMessage(message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
            // The alert replaces the progress dialog in the field, so a later hideDialog dismisses
            // this alert.
            this.dialog = builder.create();
            this.dialog.show();
        }
    }

    private void setEnabled(boolean enabled) {

        // Skipped unless the fragment is resumed, because after onDestroyView the view fields are
        // null.
        if (!isResumed()) {
            Log.w("!isResumed");
            return;
        }

        hostTxt.setEnabled(enabled);
        loginTxt.setEnabled(enabled);
        portTxt.setEnabled(enabled);
        passTxt.setEnabled(enabled);
        securitySelector.setEnabled(enabled);
    }

    private boolean isValidHost(String host) {
        DomainValidator domainValidator = DomainValidator.getInstance();
        InetAddressValidator addressValidator = InetAddressValidator.getInstance();
        return addressValidator.isValidInet4Address(host) || domainValidator.isValid(host);
    }

    /**
     * @return true - all fields filled with valid data.
     */
    public boolean isValidForm() {
        String host = hostTxt.getText().toString();
        if (TextUtils.isEmpty(host) || !isValidHost(host)) {
            return false;
        }

        if (TextUtils.isEmpty(loginTxt.getText().toString())) {
            return false;
        }

        if (TextUtils.isEmpty(passTxt.getText().toString())) {
            return false;
        }

        // The empty check comes first because TextUtils.isDigitsOnly returns true for an empty
        // string. Signs and spaces fail, so "-1" and "99 3" are rejected; the range is not
        // checked, so "0" or "99999" pass.
        String port = portTxt.getText().toString();
        if (TextUtils.isEmpty(port) || !TextUtils.isDigitsOnly(port)) {
            return false;
        }

        return true;
    }

    /**
     * Switches the selected security type to its no-trust variant and reconnects.
     */
    public void connectWithTrustAllOption() {
        // The current type is read once, before any setSelection, so the three checks below cannot
        // chain into one another. Example: SSL moves the spinner to SSL_NO_TRUST; a type with no
        // no-trust variant keeps its selection.
        SecurityType currentType = (SecurityType) securitySelector.getSelectedItem();
        if (currentType.equals(SecurityType.SSL)) {
            // The loop keeps scanning after a match, so if the list held duplicates the last
            // position would win.
            for (int i = 0; i < adapter.getCount(); i++) {
                SecurityType item = adapter.getItem(i);
                if (item.equals(SecurityType.SSL_NO_TRUST)) {
                    securitySelector.setSelection(i);
                }
            }
        }

        if (currentType.equals(SecurityType.TLS)) {
            for (int i = 0; i < adapter.getCount(); i++) {
                SecurityType item = adapter.getItem(i);
                if (item.equals(SecurityType.TLS_NO_TRUST)) {
                    securitySelector.setSelection(i);
                }
            }
        }

        if (currentType.equals(SecurityType.STARTTLS)) {
            for (int i = 0; i < adapter.getCount(); i++) {
                SecurityType item = adapter.getItem(i);
                if (item.equals(SecurityType.STARTTLS_NO_TRUST)) {
                    securitySelector.setSelection(i);
                }
            }
        }

        if (getActivity() == null) {
            return;
        }
        // Reconnects with the type now selected in the spinner.
        asyncCheckConnection();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Re-selecting the current type returns early so that a port the user typed is kept. A new
        // type is recorded and its default port for the current protocol is written.
        SecurityType item = adapter.getItem(position);
        if (item.equals(adapter.getSelect())) {
            return;
        }
        adapter.setSelect(item);
        if (protocol == 0) {
            // Concatenating with "" turns the int port into the field's text.
            portTxt.setText("" + item.getDefImapPort());
        } else {
            portTxt.setText("" + item.getDefSmtpPort());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onResume() {
        super.onResume();

        // The toolbar mode is set again on every resume.
        mListener.changeToolbarMode(new OnToolbarStateChangeEvent
                (AuthorizationActivity.AuthToolbarState.VISIBLE_ACCOUNT_SETTINGS));

        // The arguments are read on every resume, so the password field starts again from the
        // argument password each time.
        long accountId = NO_ACCOUNT_ID;
        String email = "";
        if (getArguments() != null) {
            protocol = getArguments().getInt(ARG_PROTOCOL);
            mode = getArguments().getInt(ARG_MODE);
            email = getArguments().getString(ARG_EMAIL, "");
            password = getArguments().getString(ARG_PASSWORD, "");
            accountId = getArguments().getLong(ARG_ACCOUNT, NO_ACCOUNT_ID);
        }

        // Loads the saved account on the IO scheduler and delivers it on the main thread.
        // prepareForm runs only if the Maybe emits an account.
        if (accountId != NO_ACCOUNT_ID) {
            accountDisposable = accountRepository.getAccountByIdMaybe(accountId)
                    .subscribeOn(rx2Scheduler.getIOScheduler())
                    .observeOn(rx2Scheduler.getMainThreadScheduler())
                    .subscribe(account -> {
                        this.account = account;
                        prepareForm();
                    });
        } else {
            // If the email or password is missing the Account is left blank; otherwise it is set
            // up as an IMAP account with status NO_APPROVED and a name derived from the email.
            if (email.isEmpty() || password.isEmpty()) {
                account = new Account();
            } else {
                account = new Account();
                account.setEmail(email);
                account.setPassword(password);
                account.setStatus(AccountStatus.NO_APPROVED);
                account.setAccountType(AccountType.IMAP);
                account.setName(MailUtility.getUserName(email, account.getAccountType()));
            }
            prepareForm();
        }
    }

    private void hideDialog() {
        if (dialog != null) {
            // dismiss() removes the dialog's window, and the field is not cleared.
            dialog.dismiss();
        }
    }

    /**
     * Fills "Server Settings" form with values from received account.
     **/
    @SuppressWarnings("ConstantConditions")
    private void prepareForm() {
        String username;
        String address = account.getEmail();
        String serverAddress;
        String password;
        int serverPort;
        // NO is only a starting value, since both edit-mode branches overwrite it.
        SecurityType securityType = SecurityType.NO;

        // Edit mode shows the stored host, login, password, port and security type. Setup mode
        // takes the host from MailUtility.getServerSettings and leaves the port and security type
        // to the spinner.
        if (mode == 1) {
            switch (protocol) {
                case 0:
                    serverAddress = account.getImapHost();
                    username = account.getImapLogin();
                    password = privateDataStore.getText(account.getEmail(), "imap_password");
                    prepareFormForImap();
                    serverPort = account.getImapPort();
                    securityType = account.getImapSecurityType();
                    break;
                case 1:
                    serverAddress = account.getSmtpHost();
                    username = account.getSmtpLogin();
                    password = privateDataStore.getText(account.getEmail(), "smtp_password");
                    serverPort = account.getSmtpPort();
                    securityType = account.getSmtpSecurityType();
                    prepareFormForSmtp();
                    break;
                default:
                    return;
            }

            // Finds the spinner position of the saved type and falls back to position 0 if the
            // type is not in the list.
            int spinnerItemId = 0;
            int i = 0;
            for (SecurityType type : adapter.getItems()) {
                if (type.equals(securityType)) {
                    spinnerItemId = i;
                    break;
                }
                ++i;
            }
            // setSelect runs before setSelection so that onItemSelected sees the type as already
            // chosen and returns early, leaving the saved port below in place of the default.
            adapter.setSelect(adapter.getItem(spinnerItemId));
            securitySelector.setSelection(spinnerItemId);
            portTxt.setText(serverPort + "");
        } else {
            switch (protocol) {
                case 0:
                    serverAddress = MailUtility.getServerSettings(account).getIncomingMailServer();
                    // For IMAP the login is the email address. For SMTP it reuses whatever IMAP
                    // login the account already holds.
                    username = address;
                    password = this.password;
                    prepareFormForImap();
                    break;
                case 1:
                    serverAddress = MailUtility.getServerSettings(account).getOutgoingMailServer();
                    username = account.getImapLogin();
                    password = this.password;
                    prepareFormForSmtp();
                    break;
                default:
                    return;
            }
        }

        hostTxt.setText(serverAddress);
        // Empty values leave the field as it is. A non-empty login is passed through
        // MailUtility.getUserName for the account type.
        if (!TextUtils.isEmpty(username)) {
            loginTxt.setText(MailUtility.getUserName(username, account.getAccountType()));
        }

        if (!TextUtils.isEmpty(password)) {
            passTxt.setText(password);
        }
    }

    private void prepareFormForImap() {
        titleTxt.setText(R.string.imap_settings);
        hostTxtLayout.setHint(getResources().getString(R.string.imap_server_hint));
    }

    private void prepareFormForSmtp() {
        titleTxt.setText(R.string.smtp_settings);
        hostTxtLayout.setHint(getResources().getString(R.string.smtp_server_hint));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no saved account was requested.
        if (accountDisposable != null) {
            accountDisposable.dispose();
        }
    }

    @Override
    protected int getSnackbarLayoutId() {
        // Snackbars are anchored to the message_content view.
        return R.id.message_content;
    }

    /**
     * Implemented by the host activity. Next receives the protocol and the checked account, prev
     * receives only the protocol, and changeToolbarMode is called on each resume.
     */
    public interface OnFragmentInteractionListener {

        void onServerSettingsNext(int protocol, Account account);

        void onServerSettingsPrev(int protocol);

        void changeToolbarMode(OnToolbarStateChangeEvent event);
    }
}
