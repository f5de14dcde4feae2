/*
 * Side panel header that shows the selected account's name and email, a drop-down toggle, an
 * embedded AccountsView list and a connection security panel. Everything is inflated and wired in
 * initView; if no inflater is found, the child fields stay null, which is why the public methods
 * check them. The toggle holds the open or closed state. The row click, the list's plus button and
 * an account pick all change it, and its change listener notifies OnDropDownClickedListener and
 * rotates the icon. selectAccount fills in the texts, marks the account in the list and shows or
 * hides the security panel.
 */
package com.bravenix.newmail.presentation.widget.accountsswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravenix.components.dialog.VDSAlertDialogBuilder;
import com.bravenix.mail.R;
import com.bravenix.mail.presentation.sidemenu.uimodel.CurrentAccountInfoUI;
import com.bravenix.mail.presentation.sidemenu.uimodel.SMAccountUI;
import com.bravenix.newmail.utils.CertificateInfo;

import java.util.List;

public class AccountsHeaderView extends ConstraintLayout {
    private TextView selectedAccountName;
    private TextView selectedAccountEmail;
    private AccountsView accountsView;
    private ToggleButton dropDownButton;

    private OnDropDownClickedListener onDropDownClickedListener;
    private OnCurrentAccountChangedListener onCurrentAccountChangedListener;
    /**
     * Duration of the icon rotation, read from the platform's short animation time in initView; it
     * stays 0 if inflation is skipped.
     */
    private int animationTime = 0;

    public AccountsHeaderView(Context context) {
        this(context, null);
    }

    public AccountsHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            animationTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            inflater.inflate(R.layout.v_accounts, this, true);

            accountsView = findViewById(R.id.accounts_view);
            selectedAccountEmail = findViewById(R.id.fr_main_side_panel_email);
            selectedAccountName = findViewById(R.id.fr_main_side_panel_profile_name);

            View clickableView = findViewById(R.id.account_selector_layout);

            dropDownButton = findViewById(R.id.drop_down_icon);
            if (dropDownButton != null) {
                // The whole selector row acts as the toggle, so clicks there go through the same
                // checked-change path.
                clickableView.setOnClickListener(v -> dropDownButton.setChecked(!dropDownButton.isChecked()));
            }

            if (dropDownButton != null) {
                dropDownButton.setOnCheckedChangeListener((view, checked) -> {
                    // When no drop-down listener is set, state changes neither notify anyone nor
                    // rotate the icon.
                    if (onDropDownClickedListener != null) {
                        onDropDownClickedListener.onDropDownClicked(checked);
                        if (dropDownButton.isChecked()) {
                            // Checked means open: the arrow turns to -180 degrees, and it turns
                            // back to 0 when closed.
                            dropDownButton.animate()
                                    .rotation(-180.f)
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .setDuration(animationTime)
                                    .start();
                        } else {
                            dropDownButton.animate()
                                    .rotation(0.f)
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .setDuration(animationTime)
                                    .start();
                        }
                    }
                });
            }

            if (accountsView != null) {
                // The plus button only opens the drop-down, and does so through the toggle.
                accountsView.setOnPlusClickListener(
                        () -> dropDownButton.setChecked(true)
                );
                accountsView.setOnAccountClickedListener(
                        accountId -> {
                            // Picking an account closes the drop-down before reporting the id;
                            // when no account listener is set, neither happens.
                            if (onCurrentAccountChangedListener != null) {
                                dropDownButton.setChecked(false);
                                onCurrentAccountChangedListener.onAccountChanged(accountId);
                            }
                        }
                );
            }
        }
    }

    /**
     * setChecked(false) fires no change event when the toggle is already unchecked, and it only
     * animates when a listener exists, so the rotation is also reset directly.
     */
    public void resetDropdown() {
        if (dropDownButton != null) {
            dropDownButton.setChecked(false);
            dropDownButton.setRotation(0.f);
        }
    }

    public void selectAccount(CurrentAccountInfoUI accountUi) {
        if (selectedAccountName != null) {
            // An empty name falls back to the email; for example, name "" and email "x@y" show
            // "x@y" in both text views.
            selectedAccountName.setText(!accountUi.getName().isEmpty() ? accountUi.getName() : accountUi.getEmail());
        }

        if (selectedAccountEmail != null) {
            selectedAccountEmail.setText(accountUi.getEmail());
        }

        if (accountsView != null) {
            accountsView.setSelectedAccount(accountUi.getId());
        }

        // The first argument hides the panel, so the panel shows only when both the folder manager
        // button flag and the security panel flag are true. For example, true and false gives
        // isAuth true, which hides it. No certificate info is passed, so no click dialog is set up
        // here.
        setupTLSConnectionPanel(
                !accountUi.isEnableFolderManagerButton() || !accountUi.isNeedToShowSecurityPanel(),
                accountUi.isSystemTLS(),
                null
        );
    }

    public void setAccounts(List<SMAccountUI> accounts) {
        if (accountsView != null) {
            accountsView.setAccounts(accounts);
        }
    }

    public void setOnAccountSelectionAnimationEndListener(AccountsView.OnAccountSelectionAnimationEndListener listener) {
        if (accountsView != null) {
            accountsView.setOnAccountSelectionAnimationEndListener(listener);
        }
    }

    /**
     * isAuth only controls visibility; isSystem picks the icon and the protocol name used in the
     * caption and dialog; a non-null info adds a click listener that shows the issuer, subject and
     * expiry date in a dialog.
     */
    private void setupTLSConnectionPanel(boolean isAuth, boolean isSystem, @Nullable CertificateInfo info) {
        View connection_panel = findViewById(R.id.gost_connection_panel);
        connection_panel.setVisibility(isAuth ? GONE : VISIBLE);
        if (info != null) {
            connection_panel.setOnClickListener((l) -> new VDSAlertDialogBuilder(getContext())
                    .withTitle(getContext().getString(R.string.connection_protected_dlg_title))
                    .withMessage(
                            getContext().getString(
                                    R.string.connection_protected_dlg_body,
                                    getContext().getString(isSystem ? R.string.tls : R.string.tls_gost),
                                    info.getIssuerOrganization(),
                                    info.getSubjectOrganization(),
                                    info.getExpireDate()
                            )
                    )
                    .withPositiveButton(getContext().getString(R.string.ok))
                    .create()
                    .show());
        }
        ((ImageView) findViewById(R.id.connection_icon)).setImageResource(isSystem ? R.drawable.ic_shield : R.drawable.ic_gost);
        ((TextView) findViewById(R.id.connection_text)).setText(getContext().getString(R.string.connection_protected, getContext().getString(isSystem ? R.string.tls : R.string.tls_gost)));
    }

    @SuppressWarnings("WeakerAccess")
    public interface OnCurrentAccountChangedListener {
        void onAccountChanged(long accountId);
    }

    @SuppressWarnings("WeakerAccess")
    public interface OnDropDownClickedListener {
        void onDropDownClicked(boolean isShown);
    }

    /**
     * The stored listener is read at click time, so it can be set at any point after construction.
     */
    @SuppressWarnings("WeakerAccess")
    public void setOnCurrentAccountChangedListener(OnCurrentAccountChangedListener onCurrentAccountChangedListener) {
        this.onCurrentAccountChangedListener = onCurrentAccountChangedListener;
    }

    @SuppressWarnings("WeakerAccess")
    public void setOnDropDownClickedListener(OnDropDownClickedListener onDropDownClickedListener) {
        this.onDropDownClickedListener = onDropDownClickedListener;
    }
}
