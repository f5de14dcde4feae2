package com.bravenix.mail.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import com.bravenix.mail.R;
import com.bravenix.mail.activity.AuthorizationActivity;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.model.AnalyticProp;
import com.bravenix.mail.auth.utils.AuthCode;
import com.bravenix.mail.auth.utils.AuthException;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.bus.events.auth.OnToolbarStateChangeEvent;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.di.auth.DaggerEnterCredFrComponent;
import com.bravenix.mail.di.auth.EnterCredFrComponent;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.mail.utils.email.MailBoxType;
import com.bravenix.mail.utils.rx.RxScheduler;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Full-screen email and password entry for a mailbox of no listed service ("Other"). Sign-in
 * guesses the servers from the address domain and checks them through AuthManager; the toolbar
 * menu of this screen opens the IMAP/SMTP settings by hand instead (see tryGetAccount).
 */
public class EnterCredFragment extends DiReadyFragment {

    /**
     * An error text that marks a field as wrong without showing a message under it.
     */
    public static final String BLANK_SPACE = " ";

    @Inject
    AnalyticsGateway analyticsGateway;
    @Inject
    IDBAccountRepository accountRepository;
    @Inject
    IPrivateDataStore privateDataStore;
    @Inject
    RxScheduler rx2Scheduler;
    @Inject
    AuthManager authManager;

    private OnFragmentInteractionListener listener;
    private TextInputLayout emailLayout;
    private TextInputLayout passwordLayout;
    private EditText emailTxt;
    private EditText passwordTxt;
    private View loginButton;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static EnterCredFragment newInstance() {
        return new EnterCredFragment();
    }

    @Override
    protected void initDiComponent() {
        EnterCredFrComponent.Needs needs = getActComponent(EnterCredFrComponent.Needs.class);
        DaggerEnterCredFrComponent.builder().needs(needs).build().inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof OnFragmentInteractionListener)) {
            throw new ClassCastException(activity + " must implement OnFragmentInteractionListener");
        }
        listener = (OnFragmentInteractionListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_enter_cred, container, false);
        emailLayout = view.findViewById(R.id.fr_enter_cred_email_layout);
        passwordLayout = view.findViewById(R.id.fr_enter_cred_password_layout);
        emailTxt = view.findViewById(R.id.fr_enter_cred_email);
        passwordTxt = view.findViewById(R.id.fr_enter_cred_password);
        loginButton = view.findViewById(R.id.fr_enter_cred_login);
        loginButton.setOnClickListener(v -> onLoginClick());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the title and the menu item for setting the servers by hand.
        listener.changeToolbarMode(new OnToolbarStateChangeEvent(AuthorizationActivity.AuthToolbarState.VISIBLE_ENTER_CRED));
    }

    @Override
    public void onStop() {
        compositeDisposable.clear();
        loginButton.setEnabled(true);
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected int getSnackbarLayoutId() {
        return R.id.fr_enter_cred_root;
    }

    /**
     * Validates the fields, marking the wrong ones. When both are valid, fills the account with
     * the lowercased address as email and logins, the password, and servers guessed from the
     * domain. Returns whether the fields were valid; the account is left untouched otherwise.
     */
    public boolean tryGetAccount(Account account) {
        String email = emailTxt.getText().toString().trim().toLowerCase();
        String password = passwordTxt.getText().toString();
        boolean validEmail = MailUtility.isValidEmail(email);
        boolean validPassword = !TextUtils.isEmpty(password);
        emailLayout.setError(validEmail ? null : getString(R.string.invalid_email));
        passwordLayout.setError(validPassword ? null : getString(R.string.invalid_pass));
        if (!validEmail || !validPassword) {
            return false;
        }
        account.setEmail(email);
        account.setImapLogin(email);
        account.setSmtpLogin(email);
        account.setPassword(password);
        MailUtility.fillAccount(account, MailBoxType.OTHER);
        return true;
    }

    private void onLoginClick() {
        Account account = new Account();
        if (!tryGetAccount(account)) {
            return;
        }
        loginButton.setEnabled(false);
        compositeDisposable.add(authManager.rxAuth(account)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(authorized -> onAuthComplete(account), this::onAuthError));
    }

    /**
     * Creates the sync account and stores the one password for IMAP and SMTP under the email,
     * then hands the account to the host.
     */
    private void onAuthComplete(Account account) {
        loginButton.setEnabled(true);
        analyticsGateway.sendEvent("add_account",
                new AnalyticProp("service", MailUtility.getDomain(account.getEmail(), false)));
        authManager.createSyncAccount(account);
        privateDataStore.storeText(account.getEmail(), "imap_password", account.getPassword());
        privateDataStore.storeText(account.getEmail(), "smtp_password", account.getPassword());
        if (listener != null) {
            listener.onOtherLoginCompleted(account);
        }
    }

    /**
     * Wrong credentials mark both fields, with the message under the password; other failures
     * show a message (the servers can then be set by hand from the toolbar menu).
     */
    private void onAuthError(Throwable t) {
        loginButton.setEnabled(true);
        AuthCode code = t instanceof AuthException ? ((AuthException) t).getCode() : null;
        if (code == AuthCode.INVALID_CREDENTIALS) {
            emailLayout.setError(BLANK_SPACE);
            passwordLayout.setError(getString(R.string.email_password_incorrect));
        } else if (code == AuthCode.DUPLICATE) {
            snackbar(R.string.dublicate_account).show();
        } else if (code == AuthCode.CONNECTION_ERROR) {
            snackbar(R.string.no_connection_msg).show();
        } else {
            snackbar(R.string.auth_error).show();
        }
    }

    /**
     * Implemented by the host activity.
     */
    public interface OnFragmentInteractionListener {
        void onOtherLoginCompleted(Account account);

        void changeToolbarMode(OnToolbarStateChangeEvent event);
    }
}
