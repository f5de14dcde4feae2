package com.bravenix.mail.compose.activity.view;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.mail.R;
import com.bravenix.mail.activity.DiReadyActivity;
import com.bravenix.mail.compose.view.ComposeFragment;
import com.bravenix.mail.di.HasComponent;
import com.bravenix.mail.di.main.ComposeAcComponent;
import com.bravenix.mail.domain.accounts.IRemoveAccountInteractor;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.utils.Crashlytics;

import javax.inject.Inject;

/**
 * The phone compose screen: hosts the ComposeFragment that the ComposeRouter picks from the
 * launch intent (new letter, mailto/share intents, reply, forward, draft edit).
 */
public class ComposeActivity extends DiReadyActivity
        implements HasComponent<ComposeAcComponent>, ComposeFragment.OnFragmentInteractionListener {

    /**
     * Why the sender's own certificate cannot be used for signing or encryption.
     */
    public enum ErrorSenderType {
        EXPIRED,
        NOT_FOUND,
        INVALID
    }

    @Inject
    ICurrentMailboxInfoRepository accountInfoRepository;
    @Inject
    IDBAccountRepository accountRepository;
    @Inject
    IRemoveAccountInteractor removeAccountInteractor;
    @Inject
    IResourceInteractor resourceInteractor;
    @Inject
    ComposeRouter composeRouter;
    @Inject
    Crashlytics crashlytics;
    @Inject
    OnBoarding onBoarding;
    @Inject
    RxScheduler rxScheduler;

    private ComposeAcComponent component;
    /** Set by the fragment while a send or save runs; back is ignored then. */
    private boolean backBlocked;

    @Override
    protected void initDiComponent() {
        component = getAppComponent().plusComposeAcComponent();
        component.inject(this);
    }

    @Override
    public ComposeAcComponent getComponent() {
        return component;
    }

    @Override
    protected int getSnackbarLayoutId() {
        return R.id.ac_compose_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_compose);
        // the support action bar shows the compose fragment's menu (send, ...)
        Toolbar toolbar = findViewById(R.id.ac_compose_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // After a recreation the fragment manager restores the compose fragment itself.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            Uri referrer = getReferrer();
            String from = referrer != null && referrer.getHost() != null ? referrer.getHost() : "";
            composeRouter.route(getSupportFragmentManager(), from,
                    extras != null ? extras : new Bundle(), R.id.ac_compose_container,
                    getIntent().getData());
        }
    }

    @Override
    public void onBackPressed() {
        if (!backBlocked) {
            super.onBackPressed();
        }
    }

    @Override
    public void blockBackButton(boolean isBlocked) {
        backBlocked = isBlocked;
    }

    @Override
    public void blockSendButtons(boolean isBlocked) {
        // The fragment's own menu holds the send buttons on phones.
    }
}
