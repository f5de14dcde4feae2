/*
 * Lets the user pick a destination folder for one or more folders and returns the choice to the
 * target fragment through onActivityResult with request code 143. show stores the folders to move,
 * onCreate passes them to the injected presenter, and the presenter fills the list, account email
 * and outbox flag through the MoveDialogView methods. The add button goes to the presenter, and
 * showCreateFolderView opens a nested create-folder dialog.
 */
package com.bravenix.mail.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bravenix.mail.App;
import com.bravenix.mail.R;
import com.bravenix.mail.adapter.SideMenuFolderAdapter;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.presentation.folders.view.MoveDialogView;
import com.bravenix.newmail.presentation.presenter.folders.MoveFolderPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MoveDialog extends DiReadyDialogFragment implements MoveDialogView {

    public static final int MOVE_REQUEST_CODE = 143;
    private ListView folderListView;
    private SideMenuFolderAdapter folderAdapter;
    private TextView currentAccountEmail;
    private List<Folder> foldersForMoving = new ArrayList<>();
    private ImageButton addFolder;

    @Inject
    MoveFolderPresenter moveFolderPresenter;

    public static MoveDialog show(FragmentManager fmg, Fragment target, Folder folder) {
        // A single folder is wrapped in an immutable one-element list, so both overloads share one
        // path.
        return show(fmg, target, Collections.singletonList(folder));

    }

    public static MoveDialog show(FragmentManager fmg, Fragment target, List<Folder> folders) {
        MoveDialog moveDialog = new MoveDialog();
        // Set before show, so the list is already in place when onCreate hands it to the
        // presenter.
        moveDialog.foldersForMoving = folders;
        moveDialog.setTargetFragment(target, MOVE_REQUEST_CODE);
        moveDialog.show(fmg.beginTransaction(), "MoveDialog");
        return moveDialog;
    }

    @Override
    protected void initDiComponent() {
        App.getInstance().getAppComponent().plusMainAcComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created before attach, so it exists for any updateFolderList call the
        // presenter makes.
        folderAdapter = new SideMenuFolderAdapter(getActivity());

        moveFolderPresenter.attach(this, foldersForMoving);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike its sibling dialogs, this one supplies its content from onCreateView instead of
        // onCreateDialog, replacing the base class's null view.
        View contentView = inflater.inflate(R.layout.dialog_move, null);
        currentAccountEmail = contentView.findViewById(R.id.current_account_email);

        folderListView = contentView.findViewById(R.id.fr_dialog_move_folders);
        folderListView.setAdapter(folderAdapter);
        folderListView.setOnItemClickListener(((parent, view, position, id) -> {
            // ListView positions include header views, so those are subtracted to index the
            // adapter; with one header, tapping position 3 picks adapter item 2.
            Folder selectedFolder = folderAdapter.getItem(position - folderListView.getHeaderViewsCount());

            Intent result = new Intent();
            result.putExtra("selectedFolderName", selectedFolder.getName());
            result.putExtra("selectedFolderFullName", selectedFolder.getFullName());
            // Needs a non-null target fragment; the result carries the folder's short and full
            // names under the two extra keys.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, result);
            dismiss();
        }));

        addFolder = contentView.findViewById(R.id.addFolder);
        addFolder.setOnClickListener(view -> moveFolderPresenter.onCreateFolderClicked());

        return contentView;
    }

    @Override
    protected int getSnackbarLayoutId() {
        return R.id.snackbar_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        moveFolderPresenter.detach();
    }

    @Override
    public void setCurrentEmail(String email) {
        currentAccountEmail.setText(email);
    }

    @Override
    public void setOutboxProblem(boolean hasProblem) {
        folderAdapter.setHasOutboxProblem(hasProblem);
    }

    @Override
    public void showCreateFolderView() {
        // The nested dialog targets this dialog's own target fragment with request code 142, and
        // its failure messages appear through this dialog's snackbar.
        CreateFolderDialog newFragDialog = CreateFolderDialog.show(getActivity().getSupportFragmentManager(),
                getTargetFragment());
        newFragDialog.setFolderNotCreatedListener(message -> snackbar(message).show());
    }

    @Override
    public void updateFolderList(List<Folder> folderList) {
        folderAdapter.update(folderList);
        folderAdapter.fromMoveDialog = true;
    }

}
