/*
 * Warns that a server's certificate is not trusted and offers three ways out. The message places
 * the server address, set through setServerAddress and kept across recreation in saved state,
 * between two fixed texts. The positive button asks a ServerSettingsFragment target to reconnect
 * trusting all certificates. The negative button only closes the dialog, and the neutral button
 * closes it and pops the back stack.
 */
package com.bravenix.mail.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravenix.mail.R;
import com.bravenix.mail.fragments.ServerSettingsFragment;

public class UntrustedCertificateDialog extends NcDialogFragment {

    /**
     * Request code 148 is stored with the target; the positive action calls the target directly
     * instead of sending a result.
     */
    public static UntrustedCertificateDialog show(FragmentManager fm, Fragment targetFragment) {
        UntrustedCertificateDialog dialog = new UntrustedCertificateDialog();
        dialog.setTargetFragment(targetFragment, 148);
        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "EnterCredDialog");
        return dialog;
    }

    /**
     * Empty until setServerAddress runs, in which case the message shows two spaces with nothing
     * between them.
     */
    private String serverAddress = "";
    private static final String KEY_SERVER_ADDRESS = "serverAddress";
    private TextView titleDialogText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the address saved by onSaveInstanceState and keeps the current value when
            // the key is absent.
            serverAddress = savedInstanceState.getString(KEY_SERVER_ADDRESS, serverAddress);
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_untrusted_certificate, null);

        titleDialogText = (TextView) view.findViewById(R.id.titleDialogText);

        StringBuffer buffer = new StringBuffer();
        buffer.append(getString(R.string.untrusted_error_text_1)).append(" ").append(serverAddress).append(" ").append(getString(R.string.untrusted_error_text_2));

        titleDialogText.setText(buffer.toString());

        DialogInterface.OnClickListener securityButtonListener = (dialog, id) -> dismiss();

        DialogInterface.OnClickListener positiveButtonListener = (dialog, id) -> {
            // Only a ServerSettingsFragment target reacts; for any other target the button does
            // nothing beyond the dialog's own closing.
            if (getTargetFragment() instanceof ServerSettingsFragment) {
                ((ServerSettingsFragment)getTargetFragment()).connectWithTrustAllOption();
                dismiss();
            }
        };

        DialogInterface.OnClickListener cancelClickListener = (dialog, id) -> {
            dismiss();
            // pop the whole back stack (inclusive)
            getFragmentManager().popBackStack(null, 1);
        };


        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.error)
                .setPositiveButton(R.string.next_identity, positiveButtonListener)
                .setNegativeButton(R.string.securuty_settings, securityButtonListener)
                .setNeutralButton(R.string.cancel, cancelClickListener)

                .setView(view).create();
    }

    /**
     * Must be called before onCreateDialog builds the text, because the message is not updated
     * afterwards.
     */
    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SERVER_ADDRESS, serverAddress);
    }

    @Override
    protected int getSnackbarLayoutId() {
        return 0;
    }
}
