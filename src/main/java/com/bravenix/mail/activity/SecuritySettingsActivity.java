/*
 * Hosts the security settings screen. start() launches the activity with the current settings as a
 * long extra, and onCreate sets up a toolbar with a back arrow. On a fresh start, onCreate also
 * adds a SecuritySettingsFragment that receives the intent's extras. initDiComponent builds a
 * SecuritySettingsAcComponent from the app component, injects the activity and keeps the component
 * for getComponent.
 */
package com.bravenix.mail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bravenix.mail.R;
import com.bravenix.mail.di.HasComponent;
import com.bravenix.mail.di.accounts.SecuritySettingsAcComponent;
import com.bravenix.mail.fragments.SecuritySettingsFragment;

public class SecuritySettingsActivity extends DiReadyActivity implements HasComponent<SecuritySettingsAcComponent> {

    public static final String SECURITY_PARAM = "SECURITY_PARAM";
    private SecuritySettingsAcComponent component;

    public static void start(Context context, long currentSettings) {
        final Intent intent = new Intent(context, SecuritySettingsActivity.class);
        intent.putExtra(SECURITY_PARAM, currentSettings);
        context.startActivity(intent);
    }

    @Override
    protected void initDiComponent() {
        component = getAppComponent().plusSecuritySettingsAcComponent();
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_security_settings);
        Toolbar toolbar = findViewById(R.id.security_settings_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        // On recreation the fragment manager restores the earlier fragment, so adding another one
        // would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = new SecuritySettingsFragment();
        // Passes all the extras along, so the fragment reads SECURITY_PARAM from its own
        // arguments.
        fragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment);
        transaction.commit();
    }

    @Override
    public SecuritySettingsAcComponent getComponent() {
        // Returns null until initDiComponent has run.
        return component;
    }

    @Override
    protected int getSnackbarLayoutId() {
        return R.id.snackbar_layout;
    }
}
