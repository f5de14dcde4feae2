/*
 * Confirmation alert for deleting accounts whose button actions come from the caller through two
 * setters, not from a target fragment.
 */
package com.bravenix.mail.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bravenix.mail.R;

public class DeleteAccountConfirmationDialog extends DialogFragment {

    private DialogInterface.OnClickListener negativeClickListener;
    private DialogInterface.OnClickListener positiveClickListener;

    /**
     * show commits a fragment transaction that runs later, so setting the listeners right after
     * showMe returns still happens before onCreateDialog reads them.
     */
    public static DeleteAccountConfirmationDialog showMe(FragmentManager fragmentManager, String tag) {
        DeleteAccountConfirmationDialog dialog = new DeleteAccountConfirmationDialog();
        dialog.show(fragmentManager, tag);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listeners are read once, here, when the dialog is built; one left null gives a
        // button that only closes the dialog, as AlertDialog does by default.
        return new androidx.appcompat.app.AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.deleting_accounts))
                .setMessage(getString(R.string.sure_delete_account))
                .setNegativeButton(R.string.cancel, negativeClickListener)
                .setPositiveButton(R.string.ok, positiveClickListener)
                .create();
    }

    public void setNegativeClickListener(DialogInterface.OnClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }

    public void setPositiveClickListener(DialogInterface.OnClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }
}
