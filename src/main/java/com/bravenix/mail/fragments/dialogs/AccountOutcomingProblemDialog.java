/*
 * Shows a yes/no alert with the outbox title and an inflated custom body, and reports only the
 * "no" answer back to the fragment that opened it. The opener passes itself as target in show;
 * "no" calls that target's onNegativeBtnClick when it implements the nested listener, while "yes"
 * just closes the dialog.
 */
package com.bravenix.mail.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bravenix.mail.R;

public class AccountOutcomingProblemDialog extends NcDialogFragment {

    private void onNegativeBtnClick() {
        Fragment fragment = getTargetFragment();

        // instanceof is false for a null target, so with no target, or one that does not implement
        // the listener, the dialog simply closes.
        if (fragment instanceof OnNegativeBtnClickListener) {
            ((OnNegativeBtnClickListener) fragment).onNegativeBtnClick();
        }
    }

    public static AccountOutcomingProblemDialog show(FragmentManager fmg, Fragment target) {
        AccountOutcomingProblemDialog fragment = new AccountOutcomingProblemDialog();
        // Request code 151 is stored with the target but is not read anywhere in this class; only
        // the target reference is used.
        fragment.setTargetFragment(target, 151);
        fragment.show(fmg.beginTransaction(), "EnterCredDialog");
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_outcoming_problem, null);

        return new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                .setTitle(R.string.outbox)
                .setPositiveButton(R.string.yes, ((dialog, which) -> {
                    dismiss();
                }))
                .setNegativeButton(R.string.no, ((dialog, which) -> {
                    onNegativeBtnClick();
                    dismiss();
                }))
                .setView(v)
                .create();
    }

    @Override
    protected int getSnackbarLayoutId() {
        return 0;
    }

    public interface OnNegativeBtnClickListener {
        void onNegativeBtnClick();
    }

}
