/*
 * Runs a login screen with login, password and optional server URL fields, and serves as the
 * passive view for AuthPresenter. Text, checkbox, button and IME events go to the presenter, which
 * answers through the IAuthView methods to show errors, progress, field visibility and success.
 * The hosting activity is cast to AuthResourcesProvider, IAuthInteractorProvider and
 * AuthFragmentCloseCallback, so it must implement all three. On success, DelayHandler holds the
 * close for a minimum time, then a reveal grows from the sign-in button before the activity
 * receives the user id. When the keyboard is shown, the layout collapses the header views and back
 * then resets the form.
 */
package com.bravenix.myofficeauth.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.bravenix.components.VDSSnackbarBuilder;
import com.bravenix.myofficeauth.R;
import com.bravenix.myofficeauth.common.RxSchedulerImpl;
import com.bravenix.myofficeauth.common.view.CollapsableByKeyboardLayout;
import com.bravenix.myofficeauth.common.view.LoginButton;
import com.bravenix.myofficeauth.common.view.RevealLayout;
import com.bravenix.myofficeauth.common.view.TextWatcherAdapter;
import com.bravenix.myofficeauth.model.Analytics;
import com.bravenix.myofficeauth.model.AnalyticsProvider;
import com.bravenix.myofficeauth.model.DefaultAuthParams;
import com.bravenix.myofficeauth.model.IAuthInteractorProvider;
import com.bravenix.myofficeauth.model.ValidationInteractor;
import com.bravenix.myofficeauth.presenter.AuthPresenter;
import com.transitionseverywhere.AutoTransition;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class COAuthFragment extends Fragment implements IAuthView {

    public static final String TAG = "COAuthFragment";
    /**
     * Bundle key written by newInstance and read by initBackButton to decide whether the back
     * button is shown.
     */
    public static final String ARG_IS_SHOWING_BACK_BUTTON = "IS_SHOWING_BACK_BUTTON";

    /**
     * Duration in milliseconds of the transition that shows or hides the server field.
     */
    private static final long MANUAL_SERVER_ANIM_DURATION = 150;
    /**
     * Duration passed to RevealLayout.show for the closing reveal.
     */
    private static final int ANIMATION_DURATION = 400;

    protected CheckBox cbManualServerSetup;

    private View backButton;
    private TextView tvPrivateCloud;
    private TextView tvServerParametersInfo;
    private ImageView logo;
    private TextView tvSampleServer;

    private CollapsableByKeyboardLayout collapsableLayout;
    private Spinner debugServerSpinner;
    private TextInputLayout loginLayout;
    private TextInputLayout passwordLayout;
    private EditText etLogin;
    private EditText etPassword;
    private EditText etServer;
    private LoginButton signInButton;
    private TextInputLayout serverLayout;
    private AuthPresenter presenter;
    private View snackbarLayout;
    private RevealLayout revealLayout;

    /**
     * Copied from the arguments so that collapseLayout only toggles the back button when it was
     * meant to be shown.
     */
    private boolean isShowingBackButton = false;
    /**
     * True while the keyboard has collapsed the header; onBackPressed checks it to reset the form
     * instead of leaving.
     */
    private boolean isCollapsing = false;

    /**
     * Shared by all closeWithSuccess calls; each call resets its start time.
     */
    private final DelayHandler finishLoginHandler = new DelayHandler();
    /**
     * Milliseconds to wait after hiding the keyboard before authorising, so the keyboard is gone
     * first.
     */
    private static final int KEYBOARD_HIDING_DELAY = 250;

    public static Fragment newInstance(boolean isShowingBackButton) {
        Fragment fragment = new COAuthFragment();

        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_SHOWING_BACK_BUTTON, isShowingBackButton);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * No-op hook that subclasses may override.
     */
    protected void log(String message) {
    }

    /**
     * Used when back is pressed while collapsed: refocuses the login field, clears all three field
     * errors and re-enables the sign-in button.
     */
    private void backToSimpleLoginMode() {
        etLogin.requestFocus();

        clearEmailError();
        clearPasswordError();
        clearConfigServerError();
        setLoginButtonEnabling(true);
    }


    /**
     * The layout reports keyboard-driven collapse changes, and each one is passed to
     * collapseLayout.
     */
    private void initCollapsableLayout() {
        collapsableLayout = (CollapsableByKeyboardLayout) findViewById(R.id.keyboard_layout);
        collapsableLayout.setCollapsableListener(new CollapsableByKeyboardLayout.CollapsableListener() {
            @Override
            public void onCollapse(boolean isCollapsed) {
                collapseLayout(isCollapsed);
            }
        });
    }

    private void initPasswordViews() {
        etPassword = (EditText) findViewById(R.id.password);
        // Each edit clears the password error before forwarding the text, so a stale error never
        // stays over new input.
        etPassword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable s) {
                super.afterTextChanged(s);
                clearPasswordError();
                presenter.onPasswordTextChanged(s.toString());
            }
        });
        passwordLayout = (TextInputLayout) findViewById(R.id.pass_input_layout);
        passwordLayout.setErrorEnabled(true);
    }

    private void initLoginViews() {
        loginLayout = (TextInputLayout) findViewById(R.id.email_input_layout);

        etLogin = (EditText) findViewById(R.id.et_login);
        // Login edits clear the password error too, because a failed sign-in may have flagged it
        // for the old login.
        etLogin.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable s) {
                super.afterTextChanged(s);
                clearEmailError();
                clearPasswordError();
                presenter.onLoginTextChanged(s.toString());
            }
        });
        loginLayout.setErrorEnabled(true);
    }

    private void initServerViews() {
        etServer = (EditText) findViewById(R.id.config_server_url);
        etServer.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable s) {
                super.afterTextChanged(s);
                clearConfigServerError();
                presenter.onServerTextChanged(s.toString());
            }
        });

        serverLayout = (TextInputLayout) findViewById(R.id.config_server_url_input_layout);
        // Server error display starts off; showServerError switches it on and
        // clearConfigServerError switches it off again.
        serverLayout.setErrorEnabled(false);


        tvSampleServer = (TextView) findViewById(R.id.tv_server_example);

        // Cast without a null check, so this throws if the activity is not an
        // AuthResourcesProvider; an empty example keeps the layout's own text.
        AuthResourcesProvider authResourcesProvider = (AuthResourcesProvider) getActivity();
        String serverTextExample = authResourcesProvider.getServerTextExample();
        if (!TextUtils.isEmpty(serverTextExample)) {
            tvSampleServer.setText(serverTextExample);
        }
    }

    private void initServerManualSetupViews() {
        cbManualServerSetup = (CheckBox) findViewById(R.id.checkbox_manualSetup);
        cbManualServerSetup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.onManualServerSetupCheckChanged(isChecked);
            }
        });
    }

    private void initSighInButton() {
        signInButton = (LoginButton) findViewById(R.id.email_sign_in_button);

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onLoginClick();
            }
        });
    }

    /**
     * The listeners set up here call presenter, so onViewCreated must assign presenter before this
     * runs.
     */
    private void initViews() {
        logo = (ImageView) findViewById(R.id.login_icon);
        revealLayout = (RevealLayout) findViewById(R.id.reveal_layout);

        initSighInButton();
        initCollapsableLayout();
        initLoginViews();
        initPasswordViews();
        initServerViews();
        initServerManualSetupViews();

        tvPrivateCloud = (TextView) findViewById(R.id.tv_private_cloud);
        tvServerParametersInfo = (TextView) findViewById(R.id.tv_server_parameters_info);

        snackbarLayout = findViewById(R.id.snackbar_layout);
        debugServerSpinner = (Spinner) findViewById(R.id.dev_server_spinner);

        AuthResourcesProvider authResourcesProvider = (AuthResourcesProvider) getActivity();
        if (authResourcesProvider != null) {
            logo.setImageResource(authResourcesProvider.getLogoIcon());
        }
        ((AuthFragmentCloseCallback) getActivity()).hideToolbar();
        initBackButton();
    }


    private void initBackButton() {
        // Expects the arguments set by newInstance; if the key is missing the flag is false.
        isShowingBackButton = getArguments().getBoolean(ARG_IS_SHOWING_BACK_BUTTON, false);
        backButton = findViewById(R.id.back_button);
        if (isShowingBackButton) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Throws if called before onCreateView returns or after the view is destroyed, so all view
     * lookups must happen while the view exists.
     */
    private View findViewById(int resId) {
        View view = getView();
        if (view == null) {
            throw new IllegalArgumentException("Fragment view is null");
        }
        return view.findViewById(resId);
    }

    /**
     * A resource id of 0 clears the login error instead of showing one.
     */
    private void showLoginError(int resId) {
        if (resId == 0) {
            clearEmailError();
        } else {
            showLoginError(getString(resId));
        }
    }

    @Override
    public void updateServerFieldVisibility(boolean needAnimate, boolean isVisible) {

        // Begins an AutoTransition on the parent, so siblings move smoothly over 150 ms when the
        // server field appears or disappears.
        if (needAnimate) {
            TransitionSet transitionSet = new AutoTransition();
            transitionSet.setInterpolator(new FastOutSlowInInterpolator());
            transitionSet.setDuration(MANUAL_SERVER_ANIM_DURATION);
            TransitionManager.beginDelayedTransition((ViewGroup) serverLayout.getParent(), transitionSet);
        }

        // The server field and its example text always share the same visibility.
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        serverLayout.setVisibility(visibility);
        tvSampleServer.setVisibility(visibility);
    }

    @Override
    public void updatePasswordFieldImeOption(boolean needServer) {
        // With the server field shown, the password key moves to the next field and the server
        // field's action signs in; without it, the password key itself signs in.
        etPassword.setImeOptions(needServer ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_GO);

        final TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                presenter.onLoginClick();
                // Returning false lets the IME's default handling of the action still run after
                // onLoginClick.
                return false;
            }
        };

        etServer.setOnEditorActionListener(needServer ? listener : null);
        etPassword.setOnEditorActionListener(needServer ? null : listener);

        // If the server field is being hidden while it has focus, focus moves to the password so
        // it is not left on a hidden view.
        if (!needServer && etServer.isFocused()) {
            etPassword.requestFocus();
        }

        // restartInput makes a keyboard already attached to the password field show the new action
        // key.
        if (etPassword.isFocused()) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.restartInput(etPassword);
        }
    }

    @Override
    public void showLoginInvalidEmailError() {
        showLoginError(R.string.error_email_required);
    }

    @Override
    public void showPasswordError(final String msg) {
        // The error is posted so it is set on a later pass of the view's message queue, after the
        // focus request.
        etPassword.requestFocus();
        passwordLayout.post(new Runnable() {
            @Override
            public void run() {
                passwordLayout.setError(msg);
                passwordLayout.setContentDescription(msg);
            }
        });
    }


    @Override
    public void clearPasswordError() {
        passwordLayout.setError(null);
        passwordLayout.setContentDescription(null);
    }

    @Override
    public void showServerError(final String msg) {
        // Error display must be enabled before setError, since clearConfigServerError turns it
        // off.
        serverLayout.setErrorEnabled(true);
        etServer.requestFocus();
        serverLayout.post(new Runnable() {
            @Override
            public void run() {
                serverLayout.setError(msg);
                serverLayout.setContentDescription(msg);
            }
        });
    }


    @Override
    public void clearConfigServerError() {
        serverLayout.setErrorEnabled(false);
        serverLayout.setError(null);
        serverLayout.setContentDescription(null);
    }

    @Override
    public void showProgress() {
        signInButton.showProgress(true, true);
    }

    @Override
    public void hideProgress() {
        signInButton.showProgress(false, true);
    }


    @Override
    public void showLoginError(final String msg) {
        etLogin.requestFocus();
        loginLayout.post(new Runnable() {
            @Override
            public void run() {
                loginLayout.setError(msg);
                loginLayout.setContentDescription(msg);
            }
        });
    }

    @Override
    public void clearEmailError() {
        loginLayout.setError(null);
        loginLayout.setContentDescription(null);
    }

    /**
     * The sign-in button is left out here; setLoginButtonEnabling controls it separately.
     */
    @Override
    public void setViewsEnabled(boolean enabled) {
        etLogin.setEnabled(enabled);
        etPassword.setEnabled(enabled);
        etServer.setEnabled(enabled);
        cbManualServerSetup.setEnabled(enabled);

    }

    @Override
    public void closeWithSuccess(final String userId) {
        // The start is marked just before posting, so elapsed time is about 0 and the close waits
        // about the full 850 ms (0 - 850 = -850, delay 850).
        finishLoginHandler.onLongOperationStarted();
        finishLoginHandler.postRunnableWithDelayIfNeeded(new Runnable() {
            @Override
            public void run() {
                finishActivityWithAnimation(userId);
            }
        });
    }

    /**
     * Shows the reveal view, then waits for its next pre-draw so that positions and sizes are
     * measured before the reveal centre is computed.
     */
    protected void finishActivityWithAnimation(final String userId){
        revealLayout.setVisibility(View.VISIBLE);
        revealLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the reveal starts only once, although pre-draw fires every
                // frame.
                revealLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                int[] buttonPosition = new int[2];
                signInButton.getLocationOnScreen(buttonPosition);

                int[] parentPosition = new int[2];
                revealLayout.getLocationOnScreen(parentPosition);

                // Centre of the sign-in button relative to revealLayout; e.g. button at screen
                // (100, 900), parent at (0, 80), size 200x48 gives cx = 100 + 100 = 200 and cy =
                // 820 + 24 = 844.
                int cx = buttonPosition[0] - parentPosition[0] + signInButton.getWidth() / 2;
                int cy = buttonPosition[1] - parentPosition[1] + signInButton.getHeight() / 2;

                // Clamps the centre into the reveal view's bounds in case the button lies partly
                // outside it.
                cx = Math.max(0, Math.min(cx, revealLayout.getWidth()));
                cy = Math.max(0, Math.min(cy, revealLayout.getHeight()));

                revealLayout.show(cx, cy, ANIMATION_DURATION, new RevealLayout.RevealEndListener() {
                    @Override
                    public void onRevealEnd() {
                        ((AuthFragmentCloseCallback) getActivity()).onCloseWithSuccess(userId);
                    }
                });

                // Returning true lets this frame draw.
                return true;
            }
        });
    }

    @Override
    public void hideKeyboardIfNeeded() {
        // If the keyboard is up, it is hidden and onAuthorise runs 250 ms later on the button's
        // queue; otherwise onAuthorise runs at once.
        if (collapsableLayout.isKeyboardVisible()) {
            hideKeyboard();

            signInButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.onAuthorise();
                }
            }, KEYBOARD_HIDING_DELAY);
        } else {
            presenter.onAuthorise();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) etPassword.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etPassword.getApplicationWindowToken(), 0);
    }

    @Override
    public void setLoginButtonEnabling(boolean enabling) {
        signInButton.setEnabled(enabling);
    }

    @Override
    public void setDefaultParameters(DefaultAuthParams defaultParameters) {
        // setText fires the text watchers, so each default is forwarded to the presenter and
        // clears the matching error as if typed.
        etLogin.setText(defaultParameters.getLogin());
        etPassword.setText(defaultParameters.getPassword());
        etServer.setText(defaultParameters.getServerUrl());
        // setChecked notifies the presenter only if the checked state actually changes.
        cbManualServerSetup.setChecked(defaultParameters.hasServerUrl());
    }

    @Override
    public void showToast(String text) {
        // snackbarLayout is cast to ViewGroup, so the layout's snackbar_layout view must be one.
        new VDSSnackbarBuilder((ViewGroup) snackbarLayout)
                .withText(text)
                .withNormalDuration()
                .build()
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter and all view wiring are created only when the application provides
        // analytics; otherwise the layout shows with no listeners and presenter stays null.
        if (getContext().getApplicationContext() instanceof AnalyticsProvider) {
            Analytics analytics = ((AnalyticsProvider) getContext().getApplicationContext()).analytics();

            IAuthInteractorProvider interactorProvider = (IAuthInteractorProvider) getActivity();
            presenter = new AuthPresenter(this, interactorProvider.createAuthInteractor(),
                    new ValidationInteractor(),
                    new RxSchedulerImpl(),
                    analytics);

            initViews();

            // Asks for window insets to be dispatched again to the newly created view tree.
            ViewCompat.requestApplyInsets(view);

            // Called last so that any presenter callbacks find every view already bound.
            presenter.onStart();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter may be null when onViewCreated skipped setup.
        if (presenter != null) {
            presenter.onStop();
        }
    }

    /**
     * Implemented by the hosting activity: told the user id when the reveal ends, and asked to
     * hide its toolbar during initViews.
     */
    public interface AuthFragmentCloseCallback {
        void onCloseWithSuccess(String userId);

        void hideToolbar();
    }

    public void onBackPressed() {
        // While collapsed, back resets the form and leaves the screen open; otherwise the activity
        // handles back.
        if (isCollapsing) {
            backToSimpleLoginMode();
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * The parameter shadows the field and is stored in it; logo and info texts hide while
     * collapsed, and the back button is touched only if it was enabled by argument.
     */
    public void collapseLayout(boolean isCollapsing) {
        this.isCollapsing = isCollapsing;

        int visibility = isCollapsing ? View.GONE : View.VISIBLE;
        logo.setVisibility(visibility);
        tvPrivateCloud.setVisibility(visibility);
        tvServerParametersInfo.setVisibility(visibility);

        if (isShowingBackButton) {
            backButton.setVisibility(visibility);
        }
    }


    //posts the runnable so that it runs no earlier than
    //MIN_LOGIN_OPERATION_DURATION ms after the operation start
    private static class DelayHandler extends Handler {

        /**
         * 500 + 350 = 850 ms minimum from operation start to running the posted runnable.
         */
        private static final int MIN_LOGIN_OPERATION_DURATION = 500 + 350;

        private long longOperationStart;

        /**
         * Returns the time still missing from 850 ms: started 300 ms ago gives 300 - 850 = -550,
         * delay 550; started 1000 ms ago gives 150, delay 0.
         */
        private long calculateDelayTime(long start) {
            final long idealTime = System.currentTimeMillis() - start - MIN_LOGIN_OPERATION_DURATION;
            return idealTime <= 0 ? Math.abs(idealTime) : 0;
        }

        void onLongOperationStarted() {
            longOperationStart = System.currentTimeMillis();
        }

        /**
         * Uses the start recorded by the last onLongOperationStarted; if none was recorded the
         * start is 0, so the elapsed time is large and the delay is 0.
         */
        void postRunnableWithDelayIfNeeded(Runnable runnable) {
            postDelayed(runnable, calculateDelayTime(longOperationStart));
        }
    }

}
