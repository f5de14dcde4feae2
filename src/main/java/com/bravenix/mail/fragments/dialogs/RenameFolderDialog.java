/*
 * Lets the user enter a new name for a folder and passes the rename to a presenter. show stores
 * the folder and keeps its name in the arguments, and onCreateDialog fills the text field and
 * builds OK and Cancel buttons. OK checks the name with Utility.isValidFolderName and hands valid
 * names to the presenter, which is attached in onStart and detached in onStop. Through the view
 * interface, updateName sends the new name to the target fragment and hides the dialog, and
 * showMessage forwards text to the registered listener.
 */
package com.bravenix.mail.fragments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.bravenix.mail.R;
import com.bravenix.mail.di.folder_mng.FolderMngFrComponent;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.presentation.folders.view.RenameFolderDialogView;
import com.bravenix.mail.utils.Utility;
import com.bravenix.mail.widget.SimpleTextWatcher;
import com.bravenix.newmail.presentation.presenter.folders.RenameFolderPresenter;

import javax.inject.Inject;

public class RenameFolderDialog extends DiReadyDialogFragment implements RenameFolderDialogView {

    /**
     * Intent extra key under which updateName passes the new name.
     */
    public static final String NEW_NAME_EXTRA = "newName";
    /**
     * Request code used both when setting the target and in the result sent by updateName.
     */
    public static final int RENAME_REQUEST_CODE = 144;
    private static final String RENAME_DIALOG_TAG = RenameFolderDialog.class.getSimpleName();
    private static final String FOLDER_NAME_ARG = "folderName";

    @Inject
    RenameFolderPresenter renameFolderPresenter;

    private RenameFolderDialogView.InvalidNameListener nameListener;
    private Folder folder;
    private TextInputEditText folderNameEditText;
    private DialogInterface.OnClickListener negativeClickListener;
    private DialogInterface.OnClickListener positiveClickListener;

    /**
     * Builds the button listeners. It must run before the builder uses them, because both fields
     * start as null. OK sends a valid name to the presenter and reports an error message
     * otherwise; an AlertDialog button closes the dialog after its listener runs in either case.
     */
    private void createClickListeners() {
        negativeClickListener = (dialog, which) -> hide();
        positiveClickListener = (dialog, which) -> {
            if (Utility.isValidFolderName(folderNameEditText.getText().toString())) {
                renameFolderPresenter.onRenameApproved(folder, folderNameEditText.getText().toString());
            } else {
                showMessage(getString(R.string.incorrect_symbols_in_folder_name));
            }
        };
    }

    private void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager input = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (input != null) {
                input.hideSoftInputFromWindow(folderNameEditText.getWindowToken(), 0);
            }
        }
    }

    /**
     * folder must be non-null, because its name is read here. The name is also kept in the
     * arguments, from which a dialog made again (after rotation) takes it.
     */
    public static RenameFolderDialog show(FragmentManager fm, Fragment targetFragment, Folder folder) {
        RenameFolderDialog dialog = new RenameFolderDialog();
        Bundle args = new Bundle();
        args.putString(FOLDER_NAME_ARG, folder.getName());
        dialog.setArguments(args);
        dialog.setTargetFragment(targetFragment, RENAME_REQUEST_CODE);
        dialog.folder = folder;
        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, RENAME_DIALOG_TAG);
        return dialog;
    }

    @Override
    public void hide() {
        hideKeyboard();
        dismiss();
    }

    @Override
    protected void initDiComponent() {
        getActComponent(FolderMngFrComponent.Pluser.class).plus().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After recreation the folder field is empty, so a bare Folder holding only the saved name
        // is made; no other folder data is rebuilt here.
        if (folder == null) {
            folder = new Folder();
            folder.setName(getArguments().getString(FOLDER_NAME_ARG));
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rename_folder, null);
        folderNameEditText = (TextInputEditText)view.findViewById(R.id.folder_name_edit_text);
        folderNameEditText.addTextChangedListener(new Validator(Validation.EMAIL));
        folderNameEditText.setText(folder.getName());

        createClickListeners();
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.rename)
                .setPositiveButton(R.string.ok, positiveClickListener)
                .setNegativeButton(R.string.cancel, negativeClickListener)
                .setView(view).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter holds this view only between onStart and onStop.
        renameFolderPresenter.onAttach(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        renameFolderPresenter.onDetach();
    }

    @Override
    public void setOnInvalidNameListener(RenameFolderDialogView.InvalidNameListener nameListener) {
        this.nameListener = nameListener;
    }

    @Override
    public void showKeyboard() {
        if (getActivity() != null) {
            InputMethodManager input = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (input != null) {
                input.showSoftInput(folderNameEditText, 0);
            }
        }
    }

    /**
     * Messages are dropped when no listener has been set.
     */
    @Override
    public void showMessage(String message) {
        if (nameListener != null) {
            nameListener.onInvalidName(message);
        }
    }

    /**
     * Reports RESULT_OK with the new name to the target fragment, then hides the keyboard and
     * closes the dialog.
     */
    @Override
    public void updateName(String newName) {
        Intent data = new Intent();
        data.putExtra(NEW_NAME_EXTRA, newName);
        getTargetFragment().onActivityResult(RENAME_REQUEST_CODE, Activity.RESULT_OK, data);
        hide();
    }

    @Override
    protected int getSnackbarLayoutId() {
        // Returns a real snackbar container id, whereas the other dialogs here return 0.
        return R.id.snackbar_layout;
    }

    enum Validation {
        EMAIL,
        PASSWORD
    }

    private class Validator extends SimpleTextWatcher {

         final Validation mode;

         private Validator(Validation mode) {
             this.mode = mode;
         }
    }
}
