/*
 * Shows a list of mail services and drives adding an account through one of two paths chosen by
 * the fragment arguments. When the arguments carry KEY_AUTH_STATE, it finishes a Google OAuth
 * redirect: it exchanges the code for tokens, fetches the email, and posts a
 * GmailAuthCompletedEvent that this fragment receives over EventBus while started. Otherwise an
 * auth mode is required, the list comes from MailBoxRepository, and clicks go to the router. Both
 * paths reach startAuth, whose result goes to onAuthComplete or onAuthError. The host activity
 * must implement OnFragmentInteractionListener, and the dialog and alertDialog fields hold
 * whichever dialog hideProgressDialog must close.
 */
package com.bravenix.mail.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bravenix.mail.App;
import com.bravenix.mail.R;
import com.bravenix.mail.activity.AuthorizationActivity;
import com.bravenix.mail.adapter.MailBoxesAdapter;
import com.bravenix.mail.adapter.NewMailBoxFragmentAdapter;
import com.bravenix.mail.analytics.model.AnalyticProp;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.utils.AuthCode;
import com.bravenix.mail.auth.utils.AuthException;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.auth.utils.GoogleSignUpManager;
import com.bravenix.mail.bus.events.auth.GmailAuthCompletedEvent;
import com.bravenix.mail.bus.events.auth.OnToolbarStateChangeEvent;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.di.HasComponent;
import com.bravenix.mail.di.auth.DaggerNewMailBoxFrComponent;
import com.bravenix.mail.di.auth.NewMailBoxFrComponent;
import com.bravenix.mail.fragments.dialogs.NewEnterCredDialog;
import com.bravenix.mail.fragments.dialogs.ProgressDialog;
import com.bravenix.mail.google.GoogleOauth;
import com.bravenix.mail.model.MailBox;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.navigation.CommonNewMailBoxFragmentRouter;
import com.bravenix.mail.navigation.NewMailBoxFragmentRouter;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.AppAuthUtil;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.mail.utils.ResourceInteractor;
import com.bravenix.mail.utils.email.MailBoxType;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.repositories.mailbox.MailBoxRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * getComponent returns the component built in initDiComponent and is null until that method runs.
 */
public class NewMailBoxFragment extends DiReadyFragment implements HasComponent<NewMailBoxFrComponent> {

    public static final String AUTH_MODE = "AUTH_MODE";
    /**
     * Serves two roles: as an argument key its presence selects the OAuth redirect path, and as a
     * saved-state key it holds the serialized AuthState.
     */
    private static final String KEY_AUTH_STATE = "authState";
    /**
     * showInstance looks up an existing fragment under this tag and reuses it instead of adding a
     * second one.
     */
    private static final String TAG_FRAGMENT = "NewMailBoxFragment";
    private Unbinder unbinder;
    private OnFragmentInteractionListener activityCallback;

    @BindView(R.id.fr_other_services_list)
    AbsListView mListView;
    /**
     * Not bound by ButterKnife; initMailBoxes looks it up by the same view id as mListView.
     */
    RecyclerView loginRecyclerView;
    /**
     * Kept so onItemClick can map a clicked position to a MailBox; the RecyclerView itself shows a
     * NewMailBoxFragmentAdapter built over the same list.
     */
    private MailBoxesAdapter mAdapter;
    private String authMode;
    private Account account;
    /**
     * Holds the progress dialog or the credential dialog, whichever was shown last;
     * hideProgressDialog dismisses it and sets it to null.
     */
    private androidx.fragment.app.DialogFragment dialog;
    private androidx.appcompat.app.AlertDialog alertDialog;
    /**
     * Set in onItemClick; onAuthError picks its retry route from it, and it stays null on the
     * redirect path.
     */
    private MailBox selectedService;
    private NewMailBoxFrComponent component;
    /**
     * Subscription to the mailbox list from onViewCreated, disposed in both onDestroyView and
     * onDestroy.
     */
    private Disposable disposable;

    @Inject
    RxScheduler rx2Scheduler;
    @Inject
    AuthManager authManager;
    @Inject
    IDBAccountRepository dbAccountRepository;
    @Inject
    MailBoxRepository mailBoxRepository;
    @Inject
    AnalyticsSendUtils analyticsSendUtils;
    @Inject
    IPrivateDataStore privateDataStore;
    @Inject
    NewMailBoxFragmentRouter newMailBoxFragmentRouter;
    @Inject
    GoogleSignUpManager googleSignUpManager;

    /**
     * Holds the running authorizations. clear() disposes them but leaves the container usable, so
     * later startAuth calls can still add to it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Created only on the redirect path, so onDestroy checks it for null before disposing.
     */
    private AuthorizationService authService;
    private boolean isOpenedFromSidebar = false;

    public static NewMailBoxFragment findInstance(FragmentManager fragmentManager) {
        return (NewMailBoxFragment) fragmentManager.findFragmentByTag(TAG_FRAGMENT);
    }

    /**
     * The args apply only when a new instance is created; a fragment found under the tag keeps its
     * own arguments. commitAllowingStateLoss lets the add run even after state has been saved,
     * though the add may then be lost on restore.
     */
    public static NewMailBoxFragment showInstance(FragmentManager fragmentManager, int containerId, Bundle args) {
        NewMailBoxFragment instance = findInstance(fragmentManager);

        if (instance == null) {
            instance = new NewMailBoxFragment();
            instance.setArguments(args);
            fragmentManager.beginTransaction().add(containerId, instance, TAG_FRAGMENT).commitAllowingStateLoss();

        }
        return instance;
    }

    @Override
    protected void initDiComponent() {
        // Fields marked @Inject stay null until component.inject runs, and onCreate already uses
        // googleSignUpManager.
        NewMailBoxFrComponent.Needs needs = getActComponent(NewMailBoxFrComponent.Needs.class);
        component = DaggerNewMailBoxFrComponent.builder().needs(needs).build();
        component.inject(this);
    }

    /**
     * Runs on the main scheduler for each list emitted by availableMailboxes, and each run builds
     * new adapters. getView() must be non-null by then.
     */
    public void initMailBoxes(List<MailBox> boxes) {
        mAdapter = new MailBoxesAdapter(getActivity(), R.layout.item_other_service, boxes);
        loginRecyclerView = (RecyclerView) getView().findViewById(R.id.fr_other_services_list);
        loginRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Clicks arrive as positions. onItemClick resolves them through mAdapter, which wraps the
        // same boxes list, so both adapters index the items alike.
        loginRecyclerView.setAdapter(new NewMailBoxFragmentAdapter(boxes, this::onItemClick));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 142 with non-null extras is handled. Code 142 is the same value passed
        // to ProgressDialog.show in exchangeAuthorizationCode.
        Bundle dataExtras = data.getExtras();

        if (requestCode == 142 && dataExtras != null) {
            String email = dataExtras.getString("email", "");

            Account newAccount = createAccountFor(email.toLowerCase(), dataExtras.getString("pass"),
                    MailBoxType.getType(dataExtras.getInt("mailbox_type")));
            this.account = newAccount;
            startAuth(newAccount);
        }
    }

    /**
     * Uses the email as both the IMAP and the SMTP login, with a single password. If MailUtility
     * classifies the address as OTHER, the account is filled as OTHER whatever type was requested;
     * otherwise the requested type is used.
     */
    private Account createAccountFor(String email, String pass, MailBoxType mailBoxType) {
        Account resultAccount = new Account();
        resultAccount.setEmail(email);
        resultAccount.setImapLogin(email);
        resultAccount.setSmtpLogin(email);
        resultAccount.setPassword(pass);

        if (MailUtility.getMailType(resultAccount.getEmail(), resultAccount.getAccountType()) == MailBoxType.OTHER) {
            MailUtility.fillAccount(resultAccount, MailBoxType.OTHER);
        } else {
            MailUtility.fillAccount(resultAccount, mailBoxType);
        }
        return resultAccount;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Fails fast when the host activity lacks the listener; onDetach sets the field back
            // to null.
            activityCallback = (OnFragmentInteractionListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ILettersInteractionListener");
        }
    }

    /**
     * Records an add_account event labeled with the email's domain, creates the sync account, and
     * stores the password under both the imap_password and smtp_password keys along with the
     * access token. Only then does it close the dialog and notify the host.
     */
    public void onAuthComplete(Account account) {
        String service = MailUtility.getDomain(account.getEmail(), false);
        AnalyticProp prop = new AnalyticProp("service", service);

        analyticsSendUtils.sendEvent("add_account", prop);

        authManager.createSyncAccount(account);
        privateDataStore.storeText(account.getEmail(), "imap_password", account.getPassword());
        privateDataStore.storeText(account.getEmail(), "smtp_password", account.getPassword());
        privateDataStore.storeGoogleToken(account.getEmail(), account.getAccessToken());
        hideProgressDialog();
        // After onDetach the host is not notified, but the credentials were already stored above.
        if (activityCallback != null)
            activityCallback.onOtherLoginCompleted(account);
        this.account = null;
    }

    /**
     * Only AuthException codes are mapped. Any other throwable, or an unlisted code, falls back to
     * auth_error. Then: IMAP_EXCHANGE opens server settings, GMAIL restarts Google sign-up, and
     * everything else reopens the credential dialog flagged as an error. Without a selectedService
     * from onItemClick, as on the OAuth redirect path, Google sign-up is restarted.
     */
    public void onAuthError(Account account, Throwable t) {
        hideProgressDialog();
        AuthCode responseCode = null;
        if (t != null && t instanceof AuthException) {
            responseCode = ((AuthException) t).getCode();
        }

        int messageId;
        if (responseCode == null) {
            messageId = R.string.auth_error;
        } else {
            switch (responseCode) {
                case HOST_ERROR:
                    messageId = R.string.connection_error;
                    break;

                case CONNECTION_ERROR:
                    messageId = R.string.no_connection_msg;
                    break;
                case DUPLICATE:
                    messageId = R.string.dublicate_account;
                    break;
                default:
                    messageId = R.string.auth_error;
                    break;
            }
        }

        // auth_error shows no snackbar. For example, CONNECTION_ERROR shows no_connection_msg,
        // while an unmapped code shows nothing here and only the retry route below runs.
        if (messageId != R.string.auth_error) {
            snackbar(App.getContext().getText(messageId)).show();
        }

        // DUPLICATE is excluded so that a duplicate Exchange account is not sent to the server
        // settings screen.
        if (selectedService != null && selectedService.getMailBox().equals(MailBoxType.IMAP_EXCHANGE) && !AuthCode.DUPLICATE.equals(responseCode)) {
            activityCallback.onOpenServerSettings(account.getEmail(), account.getPassword());
        } else {
            if (selectedService == null || selectedService.getMailBox() == MailBoxType.GMAIL) {
                // The callback passed to startSignUp shows connection_error; the returned stream
                // runs on the IO scheduler and its result is not kept.
                googleSignUpManager.startSignUp(getContext(), () ->
                        snackbar(R.string.connection_error).show()
                )
                        .subscribeOn(rx2Scheduler.getIOScheduler())
                        .observeOn(rx2Scheduler.getMainThreadScheduler())
                        .subscribe();
            } else {
                openCredDialog(selectedService, account, true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);

        // The saved AuthState is restored into googleSignUpManager before the redirect path below
        // reads it. Malformed JSON is logged and skipped, leaving the manager's current state in
        // place.
        if (savedBundle != null) {
            String stateJson = savedBundle.getString(KEY_AUTH_STATE);
            if (savedBundle.containsKey(KEY_AUTH_STATE) && !TextUtils.isEmpty(stateJson)) {
                try {
                    AuthState restoredState = AuthState.jsonDeserialize(stateJson);
                    googleSignUpManager.setAuthState(restoredState);
                } catch (JSONException jsonException) {
                    Log.e("Malformed authorization JSON saved: %s %s", jsonException.getMessage(), jsonException.toString());
                    jsonException.printStackTrace();
                }
            }
        }

        Bundle extras = getArguments();
        if (extras == null) {
            throw new IllegalStateException("extras is not null");
        }

        // OAuth redirect path. authService is created once, and the code is exchanged only when
        // the activity's intent carries an authorization response and the fragment is not recreated.
        if (extras.containsKey(KEY_AUTH_STATE)) {
            if (authService == null)
                authService = new AuthorizationService(getActivity());

            googleSignUpManager.updateAuthStateByIntent(getActivity().getIntent());
            AuthorizationResponse authResponse = googleSignUpManager.getAuthResponse();
            if (authResponse != null && savedBundle == null) {
                exchangeAuthorizationCode(authResponse, getActivity().getIntent());
            }
        } else {
            // The non-redirect path requires AUTH_MODE in the arguments.
            authMode = extras.getString(AUTH_MODE, null);

            if (authMode == null) {
                throw new IllegalStateException("Auth mode is null");
            }
        }
    }

    /**
     * Shows the progress dialog through the dialog field so that hideProgressDialog can close it.
     * The token response, or the exception, goes to receivedTokenResponse together with the
     * activity intent.
     */
    private void exchangeAuthorizationCode(AuthorizationResponse authorizationResponse, Intent intent) {
        TokenRequest request = authorizationResponse.createTokenExchangeRequest();

        ClientAuthentication clientAuthentication = googleSignUpManager.getClientAuth();
        dialog = ProgressDialog.show(getFragmentManager(), this, 142);
        authService.performTokenRequest(request, clientAuthentication, (tokenResponse, authorizationException) ->
                receivedTokenResponse(tokenResponse, authorizationException, intent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The list is filled later, once onViewCreated subscribes to the repository.
        return inflater.inflate(R.layout.fr_other_services, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the sign-up manager's service, the list subscription, every pending
        // authorization and, on the redirect path, authService.
        googleSignUpManager.disposeAuthService();
        disposable.dispose();
        compositeDisposable.clear();
        if (authService != null)
            authService.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initMailBoxes needs the view, so the list subscription ends with the view. The second
        // dispose call in onDestroy has no further effect on an RxJava Disposable.
        disposable.dispose();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityCallback = null;
    }

    /**
     * The auth state is updated first because fetchEmail reads it through
     * googleSignUpManager.getAuthState(). The email is fetched on the IO scheduler and handled on
     * the main thread. A fetch failure is only logged, and the dialog is closed on both outcomes.
     */
    @SuppressLint("CheckResult")
    private void receivedTokenResponse(
            TokenResponse tokenResponse,
            AuthorizationException authException,
            Intent intent) {
        Log.i("Token request complete");
        googleSignUpManager.updateAuthState(tokenResponse, authException);

        Observable.fromCallable(() -> AppAuthUtil.fetchEmail(googleSignUpManager.getAuthState(), authService, intent))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(email -> {
                    // Posting on the main thread delivers the event to every subscriber registered
                    // at that moment, this fragment included if it is between onStart and onStop.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new GmailAuthCompletedEvent(email,
                            tokenResponse.accessToken,
                            tokenResponse.refreshToken,
                            tokenResponse.accessTokenExpirationTime));
                    hideProgressDialog();
                }, throwable -> {
                    Log.e("Fetching error: %s %s", throwable.getMessage(), throwable.toString());
                    hideProgressDialog();
                });
    }

    /**
     * With EventBus's default thread mode this runs on the posting thread, which is the main
     * thread here. The Google account is built from the event's tokens and authorized only when
     * its email is not yet stored; a duplicate shows a snackbar only while the fragment is added.
     */
    @Subscribe
    public void onGmailAuthCompleted(GmailAuthCompletedEvent authCompletedEvent) {
        String email = authCompletedEvent.getEmail();
        if (!dbAccountRepository.contains(email)) {
            String access_token = authCompletedEvent.getAccessToken();
            String refresh_token = authCompletedEvent.getRefreshToken();

            Account account = new GoogleOauth(privateDataStore, new ResourceInteractor(App.getContext()))
                    .createGoogleAccount(email, access_token, refresh_token);
            startAuth(account);
        } else {
            if (isAdded()) {
                snackbar(App.getContext().getText(R.string.dublicate_account)).show();
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        activityCallback.changeToolbarMode(new OnToolbarStateChangeEvent(AuthorizationActivity.AuthToolbarState.VISIBLE_ADD_ACCOUNT));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // A null AuthState saves nothing, so onCreate finds no key and restores nothing.
        AuthState authState = googleSignUpManager.getAuthState();

        if (authState != null) {
            savedInstanceState.putString(KEY_AUTH_STATE, authState.jsonSerializeString());
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, so a GmailAuthCompletedEvent posted while the
        // fragment is stopped does not reach it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is produced on the computation scheduler and applied on the main thread, and
        // each emission rebuilds the list.
        disposable = mailBoxRepository.availableMailboxes()
                .subscribeOn(rx2Scheduler.getComputationScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(this::initMailBoxes);
    }

    /**
     * Authorizes on the IO scheduler and reports on the main scheduler. The subscription goes into
     * compositeDisposable so cancelling the dialog and onDestroy reach it. The cancel listener nulls
     * alertDialog so hideProgressDialog does not dismiss it again.
     */
    private void startAuth(Account account) {
        Disposable authDisposable = authManager.rxAuth(account)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(authorizedAccount -> onAuthComplete(account), throwable -> onAuthError(account, throwable));
        compositeDisposable.add(authDisposable);

        // The view is inflated with a null root because the AlertDialog supplies its own parent.
        View progressView = getActivity().getLayoutInflater().inflate(R.layout.progress_indeterminate, null);
        ((TextView) progressView.findViewById(R.id.content)).setText(R.string.auth);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        // Cancelling the progress dialog aborts the running authorization
        builder.setView(progressView).setCancelable(true).setOnCancelListener(dialogInterface -> {
            compositeDisposable.clear();
            alertDialog = null;
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Closes whichever dialogs are open. Both fields are set to null afterwards, so a repeat call
     * does nothing. An IllegalStateException from dismiss is printed and the field is still
     * cleared.
     */
    private void hideProgressDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            dialog = null;
        }
    }

    /**
     * The selection is recorded before routing so that a later onAuthError sees it. The router
     * gets the position, this fragment's container id, the sidebar flag and routeErrorListener.
     */
    private void onItemClick(int pos) {
        selectedService = mAdapter.getItem(pos);
        newMailBoxFragmentRouter.route(getActivity(), getFragmentManager(), routeErrorListener, pos, getId(), isOpenedFromSidebar);
    }

    /**
     * onAuthError passes error = true, so the dialog reopens flagged with the failed account's
     * details.
     */
    private void openCredDialog(MailBox mailBox, Account account, boolean error) {
        dialog = NewEnterCredDialog.show(getFragmentManager(), this, mailBox, account, error);
    }

    /**
     * Read only inside onItemClick, so it must be set before the user picks a service.
     */
    public void setOpenedFromSidebar(boolean openedFromSidebar) {
        isOpenedFromSidebar = openedFromSidebar;
    }

    @Override
    public NewMailBoxFrComponent getComponent() {
        return component;
    }

    /**
     * The host activity must implement this interface. This fragment calls onOtherLoginCompleted
     * on success, onOpenServerSettings on Exchange failures and changeToolbarMode in onResume.
     */
    public interface OnFragmentInteractionListener {
        void onOtherLoginCompleted(Account account);

        void onOpenServerSettings(String email, String pass);

        void onOpenCustomAccount();

        void changeToolbarMode(OnToolbarStateChangeEvent toolbarEvent);

    }

    /**
     * The router reports failures as string resource ids, and each one is shown as a snackbar.
     */
    protected CommonNewMailBoxFragmentRouter.RouteErrorListener routeErrorListener = messageId -> snackbar(messageId).show();

    @Override
    protected int getSnackbarLayoutId() {
        return R.id.message_content;
    }

    /**
     * A callback that takes a clicked position; onItemClick has this shape.
     */
    public interface RecyclerExecutable {
        void execute(int position);
    }
}
