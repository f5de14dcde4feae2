/*
 * Runs the settings screen. It shows an accounts list fragment in a frame, the app version and
 * build labels, checkboxes for sharing crashes and usage statistics and for shake-to-feedback, and
 * a block with the crypto license and version. Taps on these views go to the about presenter,
 * which answers through the IAboutView setters in this class. Account actions arrive as EventBus
 * events from the list and end in a returned result, a newly started activity, or this screen
 * closing. The bus subscription lasts only from onStart to onStop, so an event posted while the
 * screen is stopped reaches these handlers only if it is sticky. The license dialog installs a
 * typed license and then refreshes the crypto block.
 */
package com.bravenix.mail.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.bravenix.components.dialog.VDSAlertDialogBuilder;
import com.bravenix.components.dialog.VDSAlertDialogBuilderKt;
import com.bravenix.components.dialog.VDSDialog;
import com.bravenix.crypto.CryptoResources;
import com.bravenix.crypto.CryptoSettingsProvider;
import com.bravenix.crypto.InstallLicenseInteractor;
import com.bravenix.crypto.LicenseInfo;
import com.bravenix.crypto.LicenseStatus;
import com.bravenix.mail.R;
import com.bravenix.mail.about.IAboutContractor;
import com.bravenix.mail.about.view.AboutDetailActivity;
import com.bravenix.mail.bus.events.accounts.OnAccountRemovedEvent;
import com.bravenix.mail.bus.events.accounts.OnAccountSelectEvent;
import com.bravenix.mail.bus.events.accounts.OnAddAccountEvent;
import com.bravenix.mail.bus.events.accounts.OnLastAccountRemovedEvent;
import com.bravenix.mail.bus.events.main.ResetToolbarTitleEvent;
import com.bravenix.mail.di.HasComponent;
import com.bravenix.mail.di.accounts.AccountAcComponent;
import com.bravenix.mail.fragments.AccountSettingsActivity;
import com.bravenix.mail.fragments.AccountsListFragment;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.utils.Zipper;

import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for the about presenter and hands out, through getComponent, the subcomponent
 * it builds in initDiComponent.
 */
public class AccountsActivity extends DiReadyActivity implements HasComponent<AccountAcComponent>, IAboutContractor.IAboutView {

    @Inject
    IAboutContractor.IAboutPresenter aboutPresenter;

    @Inject
    CryptoSettingsProvider cryptoSettingsProvider;

    @Inject
    InstallLicenseInteractor installLicenseInteractor;

    @Inject
    CryptoResources cryptoResources;

    @Inject
    ICurrentMailboxInfoRepository accountInfoRepository;

    @BindView(R.id.ac_accounts_toolbar)
    Toolbar toolbar;

    @BindView(R.id.ac_accounts_frame)
    FrameLayout frame;

    @BindView(R.id.improve_title)
    TextView improveTitle;

    @BindView(R.id.shake_to_send_feedback)
    CheckBox shakeToSendFeedback;

    @BindView(R.id.share_crashes_checkbox)
    CheckBox shareCrashesCheckbox;

    @BindView(R.id.share_usage_statistics_check_box)
    CheckBox shareUsageCheckbox;

    @BindView(R.id.we_collect_information_text_view)
    TextView weCollectInformationTextView;

    @BindView(R.id.share_crashes_layout)
    View shareCrashesLayout;

    @BindView(R.id.share_usage_layout)
    View shareUsageLayout;

    @BindView(R.id.feedback_layout)
    View feedbackLayout;

    @BindView(R.id.feedback_title)
    View feedbackTitle;

    /**
     * Found with findViewById in onCreate rather than bound, and written only by setupVersionLabel
     * and setupBuildNumber.
     */
    private TextView versionTextView;
    private TextView buildTextView;

    /**
     * Set in initDiComponent and returned by getComponent; it is null before then.
     */
    private AccountAcComponent component;

    @BindView(R.id.crypto_license)
    TextView cryptoLicense;

    @BindView(R.id.crypto_license_status)
    TextView cryptoLicenseStatus;

    @BindView(R.id.crypto_version)
    TextView cryptoVersion;

    @BindView(R.id.crypto_license_layout)
    View cryptoLicenseLayout;

    @BindView(R.id.settings_layout)
    FrameLayout settingsLayout;

    @Override
    protected int getSnackbarLayoutId() {
        return 0;
    }

    @Override
    protected void initDiComponent() {
        // Builds this screen's subcomponent from the app component and injects into this activity,
        // which assigns every @Inject field above.
        component = getAppComponent().plusAccountAcComponent();
        component.inject(this);
    }

    @Subscribe
    public void onAccountAddClick(OnAddAccountEvent event) {
        // Gives the starting activity result code 10 with add_account set to true, then closes
        // this screen so that the caller can act on it.
        Intent intent = new Intent();
        intent.putExtra("add_account", true);
        setResult(10, intent);
        finish();
    }

    @Subscribe
    public void onAccountListClick(OnAccountSelectEvent event) {
        // Starts AccountSettingsActivity for the chosen account without finishing this activity.
        showSettingsFor(event.getAccount());
    }

    @Subscribe(sticky = true)
    public void onAccountRemoved(OnAccountRemovedEvent event) {
        // The event is sticky, so it is removed before finishing; otherwise EventBus would deliver
        // it again to the next subscriber that registers, such as this screen when it is opened
        // again.
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_accounts);
        // Binding has to follow setContentView because the bound views are looked up in the
        // inflated layout, and the findViewById calls below rely on the same layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        versionTextView = findViewById(R.id.version_text_view);
        buildTextView = findViewById(R.id.build_text_view);
        View licenseAgreementTextView = findViewById(R.id.license_agreement_text_view);
        View privacyPolicyTextView = findViewById(R.id.privacy_policy_text_view);
        View legalNoticesTextView = findViewById(R.id.legal_notices_text_view);

        // Both the privacy policy link and the text about collected information open the same
        // privacy policy detail.
        legalNoticesTextView.setOnClickListener(view -> aboutPresenter.onAboutDetailShow(IAboutContractor.IAboutPresenter.AboutDetailType.LEGAL_NOTICES));
        privacyPolicyTextView.setOnClickListener(view -> aboutPresenter.onAboutDetailShow(IAboutContractor.IAboutPresenter.AboutDetailType.PRIVACY_POLICY));
        weCollectInformationTextView.setOnClickListener(view -> aboutPresenter.onAboutDetailShow(IAboutContractor.IAboutPresenter.AboutDetailType.PRIVACY_POLICY));
        licenseAgreementTextView.setOnClickListener(view -> aboutPresenter.onAboutDetailShow(IAboutContractor.IAboutPresenter.AboutDetailType.LICENSE_AGREEMENT));

        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        // Tapping the row asks the presenter for the opposite of the box's current state; the row
        // itself does not toggle the box.
        shareCrashesLayout.setOnClickListener(v -> aboutPresenter.setImproveCheckBoxChecked(IAboutContractor.IAboutPresenter.CheckBoxType.CRASHLYTICS, !shareCrashesCheckbox.isChecked()));

        shareUsageLayout.setOnClickListener(v -> aboutPresenter.setImproveCheckBoxChecked(IAboutContractor.IAboutPresenter.CheckBoxType.ANALYTICS, !shareUsageCheckbox.isChecked()));

        // A direct tap on the box reports its new state unchanged, and this listener also fires
        // when setAnalyticsChecked changes the box from code.
        shareUsageCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> aboutPresenter.setImproveCheckBoxChecked(IAboutContractor.IAboutPresenter.CheckBoxType.ANALYTICS, isChecked));

        shareCrashesCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> aboutPresenter.setImproveCheckBoxChecked(IAboutContractor.IAboutPresenter.CheckBoxType.CRASHLYTICS, isChecked));

        shakeToSendFeedback.setOnCheckedChangeListener((buttonView, isChecked) -> aboutPresenter.setImproveCheckBoxChecked(IAboutContractor.IAboutPresenter.CheckBoxType.SHAKE, isChecked));

        improveTitle.setText(getResources().getString(R.string.improve_app, getString(R.string.widget_brand_text)));

        // Attached after the views and listeners exist, since the IAboutView setters it calls
        // write into those views.
        aboutPresenter.attach(this);

        // load account list
        if (savedInstanceState == null) {
            // Runs only on a fresh start: after recreation the fragment manager restores the
            // AccountsList fragment itself, and adding it again would put a second copy in the
            // frame.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            AccountsListFragment fragment = AccountsListFragment.newInstance();
            fragmentTransaction.add(frame.getId(), fragment, "AccountsList");
            fragmentTransaction.commit();
        }

        cryptoLicenseLayout.setOnClickListener(view -> showNewLicenseDialog());
        // Fills the license and version views at creation; the only other refresh comes from a
        // successful install in the license dialog.
        updateCryptoBlock();
    }

    /**
     * Writes the license text and a status line whose text, color and alpha depend on the
     * LicenseStatus subtype. Permanent and normal use the gray outline color at 0.56 alpha.
     * Expired uses the error color at full alpha. Invalid reuses the expired text in the error
     * color at 0.56 alpha. A status that matches none of the four branches leaves the previous
     * status line unchanged.
     */
    @SuppressLint("PrivateResource")
    private void showLicenseInfo(LicenseInfo licenseInfo) {
        cryptoLicense.setText(getString(cryptoResources.getLicense(), licenseInfo.getLicense()));

        LicenseStatus licenseStatus = licenseInfo.getLicenseStatus();
        @ColorInt int errorColor = ContextCompat.getColor(this, R.color.crypto_license_error);
        @ColorInt int fontColor = ContextCompat.getColor(this, R.color.vds_gray_outline);

        if (licenseStatus instanceof LicenseStatus.PermanentStatus) {
            cryptoLicenseStatus.setText(cryptoResources.getLicenseStatusPermanent());
            cryptoLicenseStatus.setTextColor(fontColor);
            cryptoLicenseStatus.setAlpha(0.56f);
        } else if (licenseStatus instanceof LicenseStatus.ExpiredStatus) {
            cryptoLicenseStatus.setText(cryptoResources.getLicenseStatusExpired());
            cryptoLicenseStatus.setTextColor(errorColor);
            cryptoLicenseStatus.setAlpha(1f);
        } else if (licenseStatus instanceof LicenseStatus.InvalidStatus) {
            cryptoLicenseStatus.setText(cryptoResources.getLicenseStatusExpired());
            cryptoLicenseStatus.setTextColor(errorColor);
            cryptoLicenseStatus.setAlpha(0.56f);
        } else if (licenseStatus instanceof LicenseStatus.NormalStatus) {
            // For example, a NormalStatus with 12 days to expire puts 12 into the per-days format
            // string.
            int daysRemaining = ((LicenseStatus.NormalStatus) licenseStatus).getDaysToExpire();
            cryptoLicenseStatus.setText(getString(cryptoResources.getLicenseStatusExpiredPerDays(), daysRemaining));
            cryptoLicenseStatus.setTextColor(fontColor);
            cryptoLicenseStatus.setAlpha(0.56f);
        }
    }

    private void showNewLicenseDialog() {
        // The dialog and its input field come from separate callbacks. The input setup passes the
        // layout to second(), and the positive button passes the dialog to first(). The lambda
        // here takes both, so it can read the typed license and install it.
        Zipper<VDSDialog, TextInputLayout> zipperDialog =
                new Zipper<>((dialog, inputLayout) -> {
                    // requireNonNull throws a NullPointerException at once if the input layout
                    // holds no EditText.
                    String license = Objects.requireNonNull(inputLayout.getEditText()).getText().toString();
                    switch (installLicenseInteractor.installLicense(license)) {
                        case SUCCESS:
                            updateCryptoBlock();
                            dialog.close();
                        case ERROR:
                            inputLayout.setError(getString(cryptoResources.getLicenseEnterError()));
                            break;
                        default:
                            break;
                    }
                    inputLayout.setError(getString(cryptoResources.getLicenseEnterError()));
                    return Unit.INSTANCE;
                });
        VDSAlertDialogBuilderKt.withInput(new VDSAlertDialogBuilder(this),
                        props -> null,
                        (inputLayout, dialog) -> {
                            // The hint is set on the layout that withInput provides, before that
                            // layout is handed on.
                            inputLayout.setHint(getString(cryptoResources.getLicenseEnterPlaceholder()));

                            zipperDialog.second(inputLayout);
                            return Unit.INSTANCE;
                        })
                .withTitle(cryptoResources.getEnterDialogTitle())
                .withPositiveButton(cryptoResources.getLicenseEnterPositive(), dialog -> {
                    zipperDialog.first(dialog);
                    return Unit.INSTANCE;
                })
                .withNegativeButton(cryptoResources.getLicenseEnterNegative())
                .create()
                .show();

    }

    @Subscribe(sticky = true)
    public void onLastAccountRemoved(OnLastAccountRemovedEvent event) {
        // Removed for the same reason as in onAccountRemoved, but this handler leaves through
        // onBackPressed rather than finish.
        EventBus.getDefault().removeStickyEvent(event);
        onBackPressed();
    }

    @Subscribe
    public void onResetToolabrTitle (ResetToolbarTitleEvent event) {
        // Picks the title from the first fragment in the manager: the account list gives the
        // settings title, and anything else gives the account settings title. An empty fragment
        // list would throw at get(0).
        if(! getSupportFragmentManager().getFragments().get(0).getClass().equals(AccountsListFragment.class)) {
            toolbar.setTitle(R.string.account_settings_title);
        } else {
            toolbar.setTitle(R.string.settings);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Because registration happens here, a sticky removal event posted while the screen was
        // stopped is delivered as soon as the screen starts again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Pairs with onStart; without it EventBus would keep a reference to this activity and keep
        // calling its handlers after it stops.
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @Override
    public void setAnalyticsChecked(boolean aBoolean) {
        // setChecked notifies the listener from onCreate only when the state actually changes, and
        // that listener sends the same value back to the presenter.
        shareUsageCheckbox.setChecked(aBoolean);
    }

    @Override
    public void setCrashlyticsChecked(boolean aBoolean) {
        shareCrashesCheckbox.setChecked(aBoolean);
    }

    @Override
    public void setShakeChecked(boolean aBoolean) {
        shakeToSendFeedback.setChecked(aBoolean);
    }

    @Override
    public void setupBuildNumber(String buildNumber) {
        // Needs onCreate to have run first, because buildTextView is assigned there; the same
        // holds for versionTextView below.
        buildTextView.setText(getString(R.string.about_build, buildNumber));
    }

    @Override
    public void setupVersionLabel(String versionCode) {
        versionTextView.setText(getString(R.string.about_version, versionCode));
    }

    @Override
    public void showAboutDetail(IAboutContractor.IAboutPresenter.AboutDetailType eventType) {
        AboutDetailActivity.startMe(this, eventType);
    }

    @Override
    public void showFeedback() {
        // The feedback row and title are made visible only here, and only from here does tapping
        // the row toggle shake-to-feedback through the presenter.
        feedbackLayout.setVisibility(View.VISIBLE);
        feedbackTitle.setVisibility(View.VISIBLE);

        feedbackLayout.setOnClickListener(v ->
                aboutPresenter.setImproveCheckBoxChecked(IAboutContractor.IAboutPresenter.CheckBoxType.SHAKE,
                !shakeToSendFeedback.isChecked()));
    }

    private void showSettingsFor(Account account) {
        AccountSettingsActivity.startMe(this, account);
    }

    private void updateCryptoBlock() {
        // Reads the license info and version from the provider on each call, so the block reflects
        // a license that was just installed.
        showLicenseInfo(cryptoSettingsProvider.licenseInfo());
        String locVersion = getString(cryptoResources.getLicenseVersion(), cryptoSettingsProvider.version());
        cryptoVersion.setText(locVersion);
    }

    @Override
    public AccountAcComponent getComponent() {
        // Returns null if called before initDiComponent.
        return component;
    }
}
