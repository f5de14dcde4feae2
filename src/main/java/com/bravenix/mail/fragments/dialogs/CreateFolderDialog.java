/*
 * Asks for a new folder name and hands it to an injected presenter, which answers through
 * folderCreated or folderNotCreated. The presenter is attached to this view in onCreate and
 * detached in onDestroy; the injected field is already set by then because the base class injects
 * on attach. The text field is looked up in onCreateDialog, before onStart raises the soft
 * keyboard for it. Success hides the keyboard and closes the dialog, while a failure message goes
 * to an optional listener set by the caller.
 */
package com.bravenix.mail.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.bravenix.mail.App;
import com.bravenix.mail.R;
import com.bravenix.newmail.presentation.presenter.folders.CreateFolderPresenter;
import com.bravenix.newmail.presentation.view.folders.CreateFolderView;

import javax.inject.Inject;

public class CreateFolderDialog extends DiReadyDialogFragment implements CreateFolderView {

    private TextInputEditText folderNameEditText;
    private FolderNotCreatedListener folderNotCreatedListener;

    @Inject
    CreateFolderPresenter createFolderPresenter;

    private DialogInterface.OnClickListener negativeClickListener;
    private DialogInterface.OnClickListener positiveClickListener;

    private void createClickListeners() {
        // Cancel hides the keyboard before dismissing, so the soft input does not stay up once the
        // dialog is gone.
        negativeClickListener = (dialog, which) -> {
            hideKeyboard();
            CreateFolderDialog.this.dismiss();
        };

        // The current text is read at click time and passed on as typed, an empty string included;
        // no check is made here, and closing after success is done in folderCreated.
        positiveClickListener = (dialog, which) -> createFolderPresenter
                .createFolder(folderNameEditText.getText().toString());
    }

    private void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Relies on the edit text's window token, so folderNameEditText must already be set by
        // onCreateDialog and the fragment must have an activity.
        imm.hideSoftInputFromWindow(folderNameEditText.getWindowToken(), 0);
    }

    public static CreateFolderDialog show(FragmentManager fmg, Fragment target) {
        CreateFolderDialog fragment = new CreateFolderDialog();
        // Goes through the one-argument overload below, which fixes the request code at 142.
        fragment.setTargetFragment(target);
        fragment.show(fmg.beginTransaction(), "EnterCredDialog");
        return fragment;
    }

    private void showKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(folderNameEditText, 0);
    }

    @Override
    public void folderCreated() {
        hideKeyboard();
        dismiss();
    }

    @Override
    protected int getSnackbarLayoutId() {
        return 0;
    }

    @Override
    protected void initDiComponent() {
        App.getInstance().getAppComponent().plusMainAcComponent().inject(this);
    }

    @Override
    public void folderNotCreated(String message) {
        // The listener is optional; when none is set, the failure message is dropped.
        if (folderNotCreatedListener != null) {
            folderNotCreatedListener.onFolderNotCreated(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with detach in onDestroy; each runs once per fragment instance.
        createFolderPresenter.attach(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_create_folder, null);

        folderNameEditText = v.findViewById(R.id.folder_name_edit_text);

        createClickListeners();

        return new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                .setTitle(R.string.create_folder)
                .setPositiveButton(R.string.accept, positiveClickListener)
                .setNegativeButton(R.string.cancel, negativeClickListener)
                .setView(v)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        createFolderPresenter.detach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateDialog, so the edit text exists when the keyboard is
        // requested.
        showKeyboard();
    }

    public void setFolderNotCreatedListener(FolderNotCreatedListener listener) {
        folderNotCreatedListener = listener;
    }

    public void setTargetFragment(Fragment target) {
        super.setTargetFragment(target, 142);
    }

    public interface FolderNotCreatedListener {
        void onFolderNotCreated(String message);
    }
}
