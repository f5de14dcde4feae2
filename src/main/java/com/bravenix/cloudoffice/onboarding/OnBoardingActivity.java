/*
 * Hosts the onboarding screens in one container and reports the outcome to the caller. onCreate
 * reads the extras written by ActivityOnBoardingLauncher and builds the settings and config
 * interactors. It hands them to an OnBoardingPresenter along with itself as the OnBoardingView. Of
 * the view methods here, showGDPRScreen swaps the container layout, showHtmlViewScreen opens a
 * document dialog, and finishWithResult returns an int under the extra that
 * OnBoardingImpl.checkResult reads. Back presses, button presses and link clicks are forwarded to
 * the presenter.
 */
package com.bravenix.cloudoffice.onboarding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravenix.cloudoffice.onboarding.utils.Utils;

import java.io.IOException;
import java.io.InputStream;

public class OnBoardingActivity extends AppCompatActivity implements OnBoardingView {

    private static final String HTML_TAG = "html_dialog_tag";

    private static final int DEFAULT_LAYOUT_ID = R.layout.screen_welcome;

    private OnBoardingPresenter presenter;
    /**
     * Lookups for types not listed return 0, and showGDPRScreen replaces 0 with DEFAULT_LAYOUT_ID.
     */
    private SparseIntArray layoutIds = new SparseIntArray();
    private String brandName = "";

    {
        // Keys are single bits, so a lookup needs the exact value. A combined value such as 3
        // finds no entry and falls back to the welcome layout.
        layoutIds.put(1, R.layout.screen_welcome);
        layoutIds.put(2, R.layout.screen_update);
        layoutIds.put(4, R.layout.screen_analytics);
        layoutIds.put(8, R.layout.screen_crashlytics);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 25 and lower the override configuration is dropped; only newer versions pass it
        // to the superclass.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            super.applyOverrideConfiguration(overrideConfiguration);
        }
    }

    @Override
    public void finishWithResult(@ResultType int resultType) {
        // The result code is always RESULT_OK. The outcome lives only in the onboarding_result
        // extra, which OnBoardingImpl.checkResult reads with a default of 0.
        Intent data = new Intent().putExtra("onboarding_result", resultType);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not finish the activity by itself.
        // Before the presenter exists, back does nothing.
        if (presenter != null) {
            presenter.onBackPressed();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_activity);

        TypedValue brandNameResource = new TypedValue();
        getTheme().resolveAttribute(R.attr.onBoardingBrandName, brandNameResource, true);
        // Keeps the empty-string default when the theme attribute is missing or empty, so title
        // formatting still gets an argument.
        brandName = !TextUtils.isEmpty(brandNameResource.string) ?
                brandNameResource.string.toString() : brandName;

        // Applications that don't implement OnBoardingProvider get OnBoardingProvider.EMPTY, whose
        // analytics go to the presenter the same way.
        OnBoardingProvider onBoardingProvider = OnBoardingProvider.EMPTY;
        if (getApplication() instanceof OnBoardingProvider) {
            onBoardingProvider = (OnBoardingProvider) getApplication();
        }

        boolean waitEula  = getIntent().getBooleanExtra("wait_for_eula", false);
        OnBoardingConfig onBoardingConfig =
                getIntent().getParcelableExtra("onboarding_config");
        // A launch without the config extra gets a default config, with every version 0 and every
        // screen available.
        if (onBoardingConfig == null) {
            onBoardingConfig = new OnBoardingConfig.Builder().build();
        }
        // Both interactors share this one settings instance, as in OnBoardingImpl.
        SettingsInteractorImpl settingsInteractor = new SettingsInteractorImpl(this);
        ConfigInteractorImpl configInteractor =
                new ConfigInteractorImpl(settingsInteractor, onBoardingConfig);

        presenter = new OnBoardingPresenter(this, onBoardingProvider.provideAnalytics(),
                settingsInteractor, configInteractor, waitEula);

        // Phones are locked to portrait, while other devices keep free rotation.
        if (Utils.isSmartphone(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void showBrandingTitle(int titleResId) {
        TextView title = findViewById(R.id.title);
        if (title != null) {
            // titleResId must be a format string that takes brandName as its first argument. The
            // text then has its registered trademark symbol superscripted.
            String titleText = getString(titleResId, brandName);
            title.setText(Utils.applySuperscriptToRegisteredTrademarkSymbol(titleText));
        }
    }

    @Override
    public void showGDPRScreen(@ScreenType int type) {
        ViewGroup viewGroup = findViewById(R.id.container);
        // SparseIntArray.get returns 0 for an unknown type, which selects DEFAULT_LAYOUT_ID below.
        int layoutId = layoutIds.get(type);
        Scene scene = Scene.getSceneForLayout(viewGroup, layoutId == 0 ? DEFAULT_LAYOUT_ID: layoutId, this);
        TransitionSet set = new TransitionSet();
        set.addTransition( new Fade() );
        set.addTransition( new ChangeBounds() );
        set.setOrdering( TransitionSet.ORDERING_TOGETHER );
        set.setInterpolator( new AccelerateInterpolator() );
        TransitionManager.go(scene, set);

        // Views are looked up only after TransitionManager.go, because entering the scene replaces
        // the container's content with the new layout. Each lookup is null-checked since not every
        // screen layout has that view.
        TextView tvMsg = findViewById(R.id.text);
        if (tvMsg != null) {
            String[] substringsToMakeLink = new String[] {
                    getString(R.string.eula_substring),
                    getString(R.string.license_substring)
            };

            Utils.makeTextViewLinks(tvMsg, aSubstring -> {
                if (presenter != null) {
                    // Only the first substring is compared, so a click on any other linked
                    // substring goes to the terms handler.
                    if (aSubstring.equals(substringsToMakeLink[0])) {
                        presenter.onEulaLinkPressed();
                    } else {
                        presenter.onTermsLinkPressed();
                    }
                }
                }, substringsToMakeLink);
        }

        Button buttonAccept = findViewById(R.id.primary_btn);
        if (buttonAccept != null) {
            buttonAccept.setOnClickListener(v -> {
                if (presenter != null) {
                    // Accept reports 1 and reject reports 2 to the presenter. A layout missing
                    // either button just gets no listener for it.
                    presenter.onButtonPressed(1);
                }
            });
        }

        Button buttonReject = findViewById(R.id.secondary_btn);
        if (buttonReject != null) {
            buttonReject.setOnClickListener(v -> {
                if (presenter != null) {
                    presenter.onButtonPressed(2);
                }
            });
        }
    }

    @Override
    public void showHtmlViewScreen(@ScreenType int type) {
        TypedValue privacyPolicyPath = new TypedValue();
        TypedValue termsOfUsePath = new TypedValue();
        // Both theme attributes are resolved whichever document is shown, though only one resource
        // id is used below.
        getTheme().resolveAttribute(R.attr.onBoardingPrivacyPolicyRaw, privacyPolicyPath, true);
        getTheme().resolveAttribute(R.attr.onBoardingTermsOfUseRaw, termsOfUsePath, true);

        // screen type 16 shows the privacy policy, any other the terms of use
        InputStream inputStream = getResources().openRawResource(
                type == 16 ? privacyPolicyPath.resourceId : termsOfUsePath.resourceId);
        String content;
        try {
            // If reading fails the method returns without showing any dialog or error.
            content = Utils.readString(inputStream, "UTF-8");
        } catch(IOException e) {
            return;
        }
        HtmlViewFragment privacyPolicyFragment = HtmlViewFragment.newInstance(
                content, getResources().getString(
                        type == 16 ? R.string.title_privacy_policy : R.string.title_terms_of_use));
        // The same tag is used for every document dialog shown.
        privacyPolicyFragment.show(getSupportFragmentManager(), HTML_TAG);
    }
}
