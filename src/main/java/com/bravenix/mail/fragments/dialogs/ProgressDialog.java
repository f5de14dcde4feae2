/*
 * Shows a progress dialog with the auth text and no buttons. show attaches it with the given
 * target fragment and request code, and onCreateDialog inflates the indeterminate progress layout
 * into a plain AlertDialog.
 */
package com.bravenix.mail.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravenix.mail.R;

public class ProgressDialog extends NcDialogFragment {

    /**
     * Returns the instance, which the caller needs in order to dismiss it later.
     */
    public static ProgressDialog show(FragmentManager fm, Fragment targetFragment, int targetRequestCode) {
        ProgressDialog dialog = new ProgressDialog();
        dialog.setTargetFragment(targetFragment, targetRequestCode);
        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "ProgressDialog");
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.progress_indeterminate, null);

        TextView text = (TextView) view.findViewById(R.id.content);
        text.setText(R.string.auth);


        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is already set here because the dialog is created before the view. Touches
        // outside no longer close it, though a back press still can, since cancelling is left
        // enabled.
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getSnackbarLayoutId() {
        return 0;
    }
}
