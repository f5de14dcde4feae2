/*
 * Runs an account's security settings screen, with switches for signing, encrypting and
 * auto-saving contact certificates plus the private certificate, and passes user actions to an
 * injected presenter. The presenter is attached in onStart with the "SECURITY_PARAM" argument and
 * detached in onStop, and while attached it pushes state back through the show* methods.
 * showCertificate swaps the placeholder item for a bound certificate view, then asks the presenter
 * for validity, which comes back through showCertificateValid. Changing the certificate ends in
 * showCertificatesScreen, which replaces this fragment with a certificate list on the back stack.
 */
package com.bravenix.mail.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.bravenix.mail.R;
import com.bravenix.mail.di.accounts.CertificateListFrComponent;
import com.bravenix.mail.di.accounts.DaggerCertificateListFrComponent;
import com.bravenix.mail.model.account.CertificateItemUI;
import com.bravenix.mail.presenters.account.SecuritySettingsView;
import com.bravenix.mail.presenters.SecuritySettingsPresenter;
import com.bravenix.mail.views.CertificateView;
import com.bravenix.newmail.presentation.widget.inset.InsetsToolbar;

import java.util.Objects;

import javax.inject.Inject;

public class SecuritySettingsFragment extends DiReadyFragment
        implements SecuritySettingsView {
    /**
     * Set by initDiComponent; every listener and lifecycle callback below dereferences it.
     */
    @Inject
    SecuritySettingsPresenter securitySettingsPresenter;

    private SwitchCompat signSwitch;
    private SwitchCompat encryptSwitch;
    private SwitchCompat autoSaveSwitch;
    /**
     * True only while showAutoSaveSettings is changing the switch, so the listener can tell a
     * presenter update from a user tap.
     */
    private boolean settingAutoSave;

    @Override
    protected int getSnackbarLayoutId() {
        return 0;
    }

    @Override
    protected void initDiComponent() {
        // The component's dependencies come from the hosting activity's component.
        CertificateListFrComponent.Needs fragmentNeeds =
                getActComponent(CertificateListFrComponent.Needs.class);

        DaggerCertificateListFrComponent
                .builder()
                .needs(fragmentNeeds)
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_security_settings, container, false);
        addOnClickListeners(view);
        // The toolbar belongs to the activity's layout, not this fragment's view, so it is found
        // through the activity.
        if (getActivity() != null) {
            InsetsToolbar toolbar = Objects.requireNonNull(getActivity()).findViewById(R.id.security_settings_toolbar);

            toolbar.setTitle(R.string.securuty_settings);
        }

        signSwitch = view.findViewById(R.id.sign_new_messages);
        encryptSwitch = view.findViewById(R.id.encrypt_new_messages);
        autoSaveSwitch = view.findViewById(R.id.contact_certificates_automatically);

        // 1 = signing, 2 = encryption
        signSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            securitySettingsPresenter.switchSecuritySettings(1, checked);
        });
        encryptSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            securitySettingsPresenter.switchSecuritySettings(2, checked);
        });

        // The checked value is ignored; the presenter is told to toggle on every change, except
        // one made by showAutoSaveSettings.
        autoSaveSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (!settingAutoSave) {
                securitySettingsPresenter.switchAutoSaveCertificates();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just the first, and needs arguments holding the id; missing
        // arguments make requireNonNull throw, while a missing key makes getLong return 0.
        securitySettingsPresenter.attach(Objects.requireNonNull(getArguments()).getLong("SECURITY_PARAM"), this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with attach so the presenter stops calling the show* methods while the fragment is
        // stopped.
        securitySettingsPresenter.detach();
    }

    void addOnClickListeners(View view) {
        // Tapping the placeholder triggers the same presenter action as the popup menu.
        view.findViewById(R.id.private_certificate_item)
                .setOnClickListener(v -> { securitySettingsPresenter.onChangeCertificateClicked();});
    }

    @Override
    public void showAutoSaveSettings(boolean enableAutoSave) {
        // setChecked fires the switch listener when the state changes, but the flag keeps it from
        // calling back into the presenter.
        settingAutoSave = true;
        autoSaveSwitch.setChecked(enableAutoSave);
        settingAutoSave = false;
    }

    @Override
    public void showEncryptSettings(boolean enableEncrypt) {
        encryptSwitch.setChecked(enableEncrypt);
    }

    @Override
    public void showSignSettings(boolean enableSign) {
        signSwitch.setChecked(enableSign);
    }

    @Override
    public void showCertificate(CertificateItemUI certificate) {
        // getView is null outside the onCreateView to onDestroyView span, so a call then throws
        // here.
        CertificateView certificateView = Objects.requireNonNull(getView())
                .findViewById(R.id.certificate_view);

        View privateCertificateLayout = getView().findViewById(R.id.private_certificate_item);

        ImageButton changeCertificateButton = getView().findViewById(R.id.change_certificate_button);
        // Each call sets a new listener, replacing any earlier one.
        changeCertificateButton.setOnClickListener(v -> showCertificatePopup(changeCertificateButton));
        changeCertificateButton.setVisibility(View.VISIBLE);

        // The placeholder is hidden once a real certificate is shown.
        privateCertificateLayout.setVisibility(View.GONE);
        certificateView.setVisibility(View.VISIBLE);
        certificateView.bind(certificate);

        // The check runs only after bind, so the later showCertificateValid updates a view that
        // already holds this certificate.
        securitySettingsPresenter.checkCertificateValidity(Objects.requireNonNull(getArguments()).getLong("SECURITY_PARAM"));
    }

    @Override
    public void showCertificateValid(boolean valid) {
        CertificateView certificateView = Objects.requireNonNull(getView())
                .findViewById(R.id.certificate_view);
        certificateView.setValid(valid);
        // The validity indicator is made visible only once a result arrives.
        certificateView.setValidVisibility(true);
    }

    private void showCertificatePopup(View anchor) {
        PopupMenu popup = new PopupMenu(requireContext(), anchor);
        popup.getMenuInflater().inflate(R.menu.certificate_change_menu, popup.getMenu());
        // Every item in the menu leads to the same presenter call; returning true marks the click
        // as handled.
        popup.setOnMenuItemClickListener(item -> {
            securitySettingsPresenter.onChangeCertificateClicked();
            return true;
        });
        popup.show();
    }

    @Override
    public void showCertificatesScreen() {
        Fragment certificatesListFragment = new CertificateListFragment();
        // The same Bundle is passed on, so the list sees the same "SECURITY_PARAM".
        certificatesListFragment.setArguments(getArguments());
        // Adding to the back stack lets Back return to this screen, which then restarts and
        // re-attaches the presenter.
        Objects.requireNonNull(getActivity()).getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, certificatesListFragment)
                .addToBackStack(SecuritySettingsFragment.class.getSimpleName())
                .commit();
    }
}
