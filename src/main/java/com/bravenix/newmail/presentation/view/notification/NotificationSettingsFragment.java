/*
 * Screen with a single switch for one account's notification setting, backed by an injected
 * NotificationSettingsPresenter. The account id is carried in the fragment arguments. The
 * presenter is attached with that id in onResume and detached in onPause, so it only reaches the
 * view while the fragment is resumed. User toggles go to presenter.tryToChangeState, and the
 * presenter answers through updateSwitch or showAccessDeniedDialog. The dialog can send the user
 * to the system notification settings for the app, and falls back to the app details screen when
 * that settings screen is not available.
 */
package com.bravenix.newmail.presentation.view.notification;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.bravenix.mail.R;
import com.bravenix.mail.fragments.DiReadyFragment;
import com.bravenix.newmail.di.settings.notification.DaggerNotificationSettingsComponent;
import com.bravenix.newmail.di.settings.notification.NotificationSettingsComponent;
import com.bravenix.newmail.presentation.presenter.NotificationSettingsPresenter;

import java.util.List;

import javax.inject.Inject;

public class NotificationSettingsFragment extends DiReadyFragment implements NotificationSettingsView {
    /**
     * Raw action string for the pre-API-26 branch of openSettings.
     */
    private static final String APP_NOTIFICATION_SETTINGS = "android.settings.APP_NOTIFICATION_SETTINGS";
    /**
     * Joined with PACKAGE_NAME, this gives the URI "package:com.bravenix.mail".
     */
    private static final String APP_PACKAGE_KITKAT = "package:";
    /**
     * Extra keys sent with the legacy action in openSettings.
     */
    private static final String APP_PACKAGE_LEGACY = "app_package";
    private static final String APP_UID_LEGACY = "app_uid";
    private static final String ACCOUNT_ID_ARG = "accountId";
    private static final String PACKAGE_NAME = "com.bravenix.mail";

    private SwitchCompat switchCompat;

    @Inject
    NotificationSettingsPresenter presenter;

    /**
     * Stores accountId in the arguments, where onResume reads it; a fragment built any other way
     * has no arguments and never attaches its presenter.
     */
    public static NotificationSettingsFragment create(long accountId) {
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();

        Bundle args = new Bundle();
        args.putLong(ACCOUNT_ID_ARG, accountId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Forwards switch changes to the presenter; only updateSwitch installs it, so toggles made
     * before the first updateSwitch call reach no one.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener =
            (compoundButton, isChecked) ->
                    presenter.tryToChangeState(isChecked);

    /**
     * Fallback used by openSettings when no notification settings activity matches.
     */
    private Intent getOpenApplicationSettingsIntent() {
        Intent applicationSettingsIntent = new Intent();
        applicationSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setData(Uri.parse(String.format("%s%s", APP_PACKAGE_KITKAT, PACKAGE_NAME)));
        return applicationSettingsIntent;
    }

    private void openSettings(Context context) {
        Intent settingsIntent = new Intent();
        // API 26 and later use the platform action with EXTRA_APP_PACKAGE; older releases get the
        // raw action plus package name and uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settingsIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, PACKAGE_NAME);
        } else {
            settingsIntent.setAction(APP_NOTIFICATION_SETTINGS)
                    .putExtra(APP_PACKAGE_LEGACY, PACKAGE_NAME)
                    .putExtra(APP_UID_LEGACY, context.getApplicationInfo().uid);
        }
        // Fall back to the generic app details screen when no notification settings screen exists
        List<ResolveInfo> settingsActivitiesInfo =
                context.getPackageManager().queryIntentActivities(settingsIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, which an
        // implicit startActivity needs, so an empty list means the intent would not resolve.
        if (settingsActivitiesInfo.isEmpty()) {
            context.startActivity(getOpenApplicationSettingsIntent());
        } else {
            context.startActivity(settingsIntent);
        }
    }

    @Override
    protected void initDiComponent() {
        // The component's dependencies come from the host activity's component; injecting sets
        // presenter, which the lifecycle callbacks below use.
        NotificationSettingsComponent.Needs needs = getActComponent(NotificationSettingsComponent.Needs.class);

        DaggerNotificationSettingsComponent.builder()
                .needs(needs)
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_settings_component, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without arguments the presenter stays detached and the switch is never updated.
        if (getArguments() != null) {
            presenter.attach(this, getArguments().getLong(ACCOUNT_ID_ARG));
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        switchCompat = view.findViewById(R.id.settings_component_switch);

        // Tapping anywhere on the row flips the switch, which reaches the presenter through the
        // change listener.
        view.setOnClickListener((clickedView) -> switchCompat.setChecked(!switchCompat.isChecked()));
    }

    @Override
    public void showAccessDeniedDialog() {
        // Skipped when the fragment has no context.
        if (getContext() != null) {
            new AlertDialog.Builder(getContext())
                    .setNegativeButton(R.string.later, (dialog, which) -> dialog.dismiss())
                    .setPositiveButton(R.string.settings, (dialog, which) -> {
                        openSettings(getContext());
                        dialog.dismiss();
                    })
                    .setMessage(R.string.notification_settings_dialog_message)
                    .setTitle(R.string.access_denied)
                    .create()
                    .show();
        }
    }

    @Override
    public void updateSwitch(boolean state) {
        // The listener is removed around setChecked so that a state pushed by the presenter is not
        // sent back to tryToChangeState.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(state);
        switchCompat.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    protected int getSnackbarLayoutId() {
        return 0;
    }
}
