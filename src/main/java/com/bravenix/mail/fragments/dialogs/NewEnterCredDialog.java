/*
 * Asks for an email and password for one mail service and hands them back to a target fragment.
 * The static show builds the dialog with the service, an optional account and an auth-error flag.
 * onCreateDialog inflates and binds the views, wires the focus and text listeners, and replaces
 * the Login click so that it validates first. onResume prefills saved credentials and, after a
 * failed login, marks both fields in error. On a valid Login, startAction sends the values to the
 * target's onActivityResult with result code 142 and closes the dialog.
 */
package com.bravenix.mail.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravenix.components.dialog.VDSAlertDialogBuilder;
import com.bravenix.mail.App;
import com.bravenix.mail.R;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.fragments.EnterCredFragment;
import com.bravenix.mail.model.MailBox;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.mail.utils.email.MailBoxType;

import javax.inject.Inject;

public class NewEnterCredDialog extends NcDialogFragment {

    /**
     * The service must be non-null because the title and domain completion read it. When showing
     * fails with an IllegalStateException, the exception is caught and null is returned, so
     * callers must check the result.
     */
    public static NewEnterCredDialog show(FragmentManager fm, Fragment targetFragment, MailBox service, Account account, boolean errorAuth) {
        if (service == null) {
            throw new NullPointerException("Service should not be null");
        }

        NewEnterCredDialog dialog = new NewEnterCredDialog();
        dialog.service = service;
        dialog.account = account;
        dialog.setTargetFragment(targetFragment);
        FragmentTransaction ft = fm.beginTransaction();
        try {
            dialog.show(ft, "EnterCredDialog");
            // show only commits the transaction, which runs later, so this flag is set before
            // onResume reads it.
            dialog.errorAuth = errorAuth;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            dialog=null;
        }
        return dialog;
    }
    private Unbinder unbinder;
    /**
     * Filled at construction from the application component; the members injector can assign it
     * again.
     */
    @Inject
    IPrivateDataStore privateDataStore = App.getInstance().getAppComponent().privateDataStore();

    @BindView(R.id.dialog_cred_email_layout)
    TextInputLayout emailTxtLayout;
    @BindView(R.id.dialog_cred_email)
    TextInputEditText emailTxt;
    @BindView(R.id.dialog_cred_password_layout)
    TextInputLayout passwordTxtLayout;
    @BindView(R.id.dialog_help_for_auth) TextView helpAuth;
    @BindView(R.id.dialog_cred_password)
    TextInputEditText passwordTxt;

    private MailBox service;
    private Account account;

    /**
     * True when the previous login attempt failed; onResume then marks the fields in error and may
     * show the help line.
     */
    private boolean errorAuth;

    /**
     * Completes a bare user name with the domain part MailUtility returns for this service's
     * mailbox type. Empty text, text that already holds "@", or an empty domain leave the field
     * unchanged. It runs before validation on Login and when the email field loses focus, so
     * validation sees the completed text.
     */
    private void addBaseToEmail() {
        String email = emailTxt.getText().toString();
        if (!TextUtils.isEmpty(email) && !email.contains("@")) {
            String base = MailUtility.getDomain(service.getMailBox());
            if (!TextUtils.isEmpty(base)) {
                emailTxt.getText().append(base);
            }
        }
    }

    /**
     * Builds the help line from the unable-to-login text, a blank and the highlight sentence, and
     * makes only that sentence orange, bold and clickable, opening showHelperInfoDialog. indexOf
     * finds the first occurrence, so the span covers the highlight only if that text does not also
     * appear earlier in the message.
     */
    public void createHelperAuthMessage() {
        String helpAuthMessage = getResources().getString(R.string.unable_to_login);
        StringBuilder message = new StringBuilder();
        message.append(helpAuthMessage);
        String highlight = getResources().getString(R.string.if_correct_login_more);
        message.append(EnterCredFragment.BLANK_SPACE).append(highlight);

        String mainString =  message.toString();

        int start = mainString.indexOf(highlight);
        int end = mainString.indexOf(highlight) + highlight.length();

        final int color = ContextCompat.getColor(getContext(), R.color.nc_orange);

        Spannable spannableStr = new SpannableString(mainString);
        // highlight
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                showHelperInfoDialog();
                view.invalidate();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        };


        spannableStr.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps to the ClickableSpan, and the transparent highlight color
        // hides the tap selection.
        helpAuth.setMovementMethod(LinkMovementMethod.getInstance());
        helpAuth.setHighlightColor(ContextCompat.getColor(getContext(), R.color.vds_transparent));
        helpAuth.setText(spannableStr, TextView.BufferType.SPANNABLE);
        // Left hidden here; onResume makes it visible right after calling this.
        helpAuth.setVisibility(View.GONE);
    }

    @Override
    protected int getSnackbarLayoutId() {
        return 0;
    }

    private void hideKeyboard() {
        InputMethodManager input = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        input.hideSoftInputFromWindow(passwordTxt.getWindowToken(), 0);
        input.hideSoftInputFromWindow(emailTxt.getWindowToken(), 0);
    }


    /**
     * Runs both validators first so each field shows its error, then checks both again; both must
     * pass.
     */
    private boolean isValidCred() {
        validateEmail(true);
        validatePass();

        return isValidEmail() && isValidPass();
    }

    private boolean isValidEmail() {
        String email = emailTxt.getText().toString();
        // a leading "co/" prefix is not part of the address
        if (email.startsWith("co/")) {
            email = email.substring(3);
        }
        return MailUtility.isValidEmail(email);
    }

    /**
     * Only emptiness is checked; any non-empty password passes.
     */
    private boolean isValidPass() {
        String password = passwordTxt.getText().toString();
        return !TextUtils.isEmpty(password);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(service.getName());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cred, null);
        // Binding must come before the listener setup below because it fills the view fields; the
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        emailTxt.setOnFocusChangeListener(this::onFocusChange);
        passwordTxt.setOnFocusChangeListener(this::onFocusChange);

        emailTxt.addTextChangedListener(new Validator(Validation.EMAIL));
        passwordTxt.addTextChangedListener(new Validator(Validation.PASSWORD));

        builder.setView(view)
                // Add action buttons
                .setNegativeButton(R.string.cancel, (dialog, id) -> {
                    hideKeyboard();
                    dismiss();
                })
                .setPositiveButton(R.string.login, (dialog, id) -> {
                    addBaseToEmail();
                    if (!isValidCred()) {
                        return;
                    }

                    hideKeyboard();
                    startAction();
                }).setOnKeyListener((dialog, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_BACK)
                dismiss();
            return false;
        });

        // Blocks cancelling by back press or outside touch, so the ways out are Cancel, the key
        // listener and a valid Login.
        this.setCancelable(false);

        Dialog dialog = builder.create();
        dialog.setOnShowListener(dialogInterface -> {
            AlertDialog d = (AlertDialog) dialogInterface;
            Button positive = d.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negative = d.getButton(DialogInterface.BUTTON_NEGATIVE);
            // Fixed ids let the buttons be found by id.
            positive.setId(R.id.b_positive);
            negative.setId(R.id.b_negative);
            // Login keeps the dialog open while the credentials are invalid, so the errors stay visible.
            positive.setOnClickListener(v -> {
                addBaseToEmail();
                if (!isValidCred()) {
                    return;
                }

                hideKeyboard();
                startAction();
            });
        });

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields before the view goes away; unbinding a second time throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Acts only when a field loses focus: the email field is completed and validated with its
     * error shown, and the password field is validated.
     */
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus)
            return;

        switch (view.getId()) {
            case R.id.dialog_cred_email:
                addBaseToEmail();
                validateEmail(true);
                break;
            case R.id.dialog_cred_password:
                validatePass();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // With a known account, the email field and the password stored under the "imap_password"
        // key for that email fill the fields.
        if (account != null) {
            emailTxt.setText(account.getEmail());
            String password = privateDataStore.getText(account.getEmail(), "imap_password");
            passwordTxt.setText(password);
        }

        InputMethodManager input = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        input.showSoftInput(emailTxt, 0);
        // After a failed login, the clickable help line is built and shown only for the YANDEX
        // mailbox type, and both fields are marked in error.
        if (errorAuth) {
            if (service.getMailBox() == (MailBoxType.YANDEX)){
                createHelperAuthMessage();
                helpAuth.setVisibility(View.VISIBLE);
            }

            setAuthErrorInstance();
        }
    }

    /**
     * A blank error puts the email field in its error state without a message, and when the layout
     * holds exactly two children the second is hidden; the message itself appears under the
     * password field.
     */
    private void setAuthErrorInstance() {
        emailTxtLayout.setError(EnterCredFragment.BLANK_SPACE);
        int emailCount = emailTxtLayout.getChildCount();
        if (emailCount == 2) {
            emailTxtLayout.getChildAt(1).setVisibility(View.GONE);
        }
        String error = getString(R.string.email_password_incorrect);
        passwordTxtLayout.setError(error);
    }

    /**
     * Sends the email text as typed, the password and the mailbox type id to the target fragment
     * with its request code and result code 142, then dismisses. A target fragment must have been
     * set, as show does.
     */
    private void startAction() {
        Intent data = new Intent();
        data.putExtra("email", emailTxt.getText().toString());
        data.putExtra("pass", passwordTxt.getText().toString());
        data.putExtra("mailbox_type", service.getMailBox().getId());
        getTargetFragment().onActivityResult(getTargetRequestCode(), 142, data);
        dismiss();
    }

    /**
     * Pairs the target with request code 142, the same number startAction uses as its result code.
     */
    public void setTargetFragment(Fragment fragment) {
        super.setTargetFragment(fragment, 142);
    }

    /**
     * A valid email always clears the error, but an invalid one gets an error only when showError
     * is true; the typing watcher passes false, so no error appears while the user is typing.
     */
    private void validateEmail(boolean showError) {
        if (isValidEmail()) {
            emailTxtLayout.setError(null);
        } else if (showError) {
            emailTxtLayout.setError(getString(R.string.invalid_email));
        }
    }

    /**
     * Unlike the email check, the password error appears at once while typing whenever the field
     * is empty.
     */
    private void validatePass() {
       if (isValidPass()) {
           passwordTxtLayout.setError(null);
       } else {
           passwordTxtLayout.setError(getString(R.string.invalid_pass));
       }

    }

    enum Validation {
        EMAIL,
        PASSWORD
    }

    /**
     * Opens a separate dialog with the login-help title and description and a single close button.
     */
    public void showHelperInfoDialog() {
        VDSAlertDialogBuilder helpDialog = new VDSAlertDialogBuilder(requireContext());
        helpDialog.withTitle(R.string.if_correct_login_title);
        helpDialog.withMessage(R.string.if_correct_login_yandex_description);
        helpDialog.withNegativeButton(R.string.error_close);
        helpDialog.create().show();
    }

    /**
     * Re-validates its field after each text change, choosing the check by the mode given at
     * construction.
     */
    private class Validator implements TextWatcher {
        final Validation mode;

        private Validator(Validation mode) {
            this.mode = mode;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (Validation.EMAIL.equals(mode)) {
                validateEmail(false);
            } else if(Validation.PASSWORD.equals(mode)) {
                validatePass();
            }
        }
    }
}
