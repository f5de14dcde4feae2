/*
 * Shows an account's folders in a list and lets the user enter a check mode, select folders, and
 * delete, move or rename them from a bottom toolbar. User actions flow from the adapter's click
 * subjects and the toolbar buttons into the IFoldersPresenter. The presenter answers through the
 * IFoldersView callbacks such as onUpdateFolders and switchDeleteButton. Presenter attachment and
 * click handling are set up in onResume and released in onPause, so both are tied to the resumed
 * state. Move and rename dialogs report back through onActivityResult, which forwards the returned
 * value together with the adapter's current selection.
 */
package com.bravenix.mail.presentation.folders.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bravenix.mail.R;
import com.bravenix.mail.adapter.FolderMngAdapter;
import com.bravenix.mail.bus.events.folder_mng.ChangeCheckModeEvent;
import com.bravenix.mail.bus.events.folder_mng.ChangeSelectCountEvent;
import com.bravenix.mail.bus.events.folder_mng.ShowItemsEvent;
import com.bravenix.mail.di.HasComponent;
import com.bravenix.mail.di.folder_mng.FolderMngFrComponent;
import com.bravenix.mail.fragments.DiReadyFragment;
import com.bravenix.mail.fragments.dialogs.MoveDialog;
import com.bravenix.mail.fragments.dialogs.RenameFolderDialog;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.presentation.folders.presenter.IFoldersPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FolderMngFragment extends DiReadyFragment implements HasComponent<FolderMngFrComponent>, IFoldersView {

    /**
     * Argument key under which create stores the account id; onCreateView reads it back.
     */
    private static final String ACCOUNT_ID_KEY = "accountId";
    /**
     * Extra key read from the move result to get the folder full name passed on to
     * updateFoldersAfterMove.
     */
    private static final String SELECTED_FOLDER_FULL_NAME_KEY = "selectedFolderFullName";

    /**
     * Selection counts compared in onItemClick to pick which toolbar buttons to enable; any count
     * above SELECT_SINGLE is treated as a multi-selection.
     */
    private static final int SELECT_NOTHING = 0;
    private static final int SELECT_SINGLE = 1;

    @BindView(R.id.fr_folder_mng_list)          RecyclerView recyclerView;
    @BindView(R.id.fr_folder_mng_bottom_toolbar) LinearLayout bottomToolbar;
    @BindView(R.id.fr_folder_mng_bot_shadow) View bottomToolbarShadow;
    @BindView(R.id.fr_folder_mng_delete)        ImageButton deleteSelectedFolders;
    @BindView(R.id.fr_folder_mng_move)          ImageButton moveSelectedFolders;
    @BindView(R.id.fr_folder_mng_rename)        ImageButton renameFolder;

    /**
     * Filled by component.inject in initDiComponent, and must be set before onResume attaches it.
     */
    @Inject IFoldersPresenter foldersPresenter;

    private Unbinder unbinder;
    private FolderMngAdapter foldersAdapter;
    /**
     * Holds the adapter click subscriptions; it is cleared rather than disposed in onPause, so
     * onResume can add to it again.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private FolderMngFrComponent component;
    /**
     * Read from the arguments in onCreateView and handed to the presenter on every onAttach.
     */
    private long accountId;

    /**
     * Keeps the id in the fragment arguments, which Android restores when the fragment is
     * recreated, rather than only in a field.
     */
    public static FolderMngFragment create(long accountId) {
        FolderMngFragment fr = new FolderMngFragment();

        Bundle args = new Bundle();
        args.putLong(ACCOUNT_ID_KEY, accountId);
        fr.setArguments(args);

        return fr;
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.fr_folder_mng_delete)
    void deleteFolders() {
        // The selection is read and handed to the presenter before selectModeSwitch clears the
        // checked items and leaves check mode.
        List<Folder> selected = foldersAdapter.getSelectedItems();
        foldersPresenter.onRemoveClicked(selected);
        selectModeSwitch();
    }

    @Override
    protected void initDiComponent() {
        // Builds a fragment subcomponent from the activity's component and injects the presenter;
        // getComponent returns null until this has run.
        this.component = getActComponent(FolderMngFrComponent.Pluser.class).plus();
        component.inject(this);
    }

    public boolean isCheckMode() {
        // Relies on the adapter created in onActivityCreated, so it cannot be called before that
        // point.
        return foldersAdapter.isCheckMode();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.fr_folder_mng_move)
    void moveFolders() {
        List<Folder> selected = foldersAdapter.getSelectedItems();
        // Unlike deleteFolders, this keeps check mode on, so the selection is still there when
        // updateFoldersAfterMove reads it after the result arrives.
        MoveDialog.show(getActivity().getSupportFragmentManager(), this, selected);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created here, after onCreateView has set the layout manager and before
        // onResume subscribes to its click subjects.
        foldersAdapter = new FolderMngAdapter(getContext());
        recyclerView.setAdapter(foldersAdapter);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle = data.getExtras();

        // A cancelled result, or a result without extras, is ignored.
        if (resultCode != Activity.RESULT_OK) return;
        if (bundle == null) return;

        // 144: result of the rename dialog, 143: result of the move dialog
        switch (requestCode) {
            case 144:
                // A missing value becomes the empty string, which onRename and
                // updateFoldersAfterMove treat as nothing to do.
                String newName = bundle.getString("newName", "");
                onRename(newName);
                break;

            case 143:
                String folderFullName = bundle.getString(SELECTED_FOLDER_FULL_NAME_KEY, "");
                updateFoldersAfterMove(folderFullName);
                break;
        }
    }

    private void onRename(String newName) {
        if (TextUtils.isEmpty(newName)) return;

        // Takes the first selected folder; renameFolder only starts the rename flow when exactly
        // one folder is selected.
        Folder selected = foldersAdapter.getSelectedItems().get(0);
        foldersPresenter.onRenameApproved(selected, newName);
        // Leaves check mode after the rename, which also clears the selection.
        selectModeSwitch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fr_folder_mng, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        accountId = getArguments().getLong(ACCOUNT_ID_KEY);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields and button listeners before the base teardown; the fields
        // stay null until the next onCreateView.
        unbinder.unbind();
        super.onDestroyView();
    }

    void onItemClick(int position) {
        // Taps only change the selection while in check mode; otherwise they are ignored.
        if (!foldersAdapter.isCheckMode()) return;
        Folder folder = foldersAdapter.getItem(position);
        foldersAdapter.checkItem(folder);
        // Other listeners receive the new selection count through the event bus.
        EventBus.getDefault().post(new ChangeSelectCountEvent(foldersAdapter.getSelectedItems().size()));

        int itemCount = foldersAdapter.getSelectedItems().size();
        // With two folders checked, itemCount is 2, so the last branch disables rename and move
        // and passes both folders to checkChildren; delete is only switched here when the count
        // drops to zero.
        if (itemCount == SELECT_NOTHING) {
            switchIcon(renameFolder, false);
            switchIcon(moveSelectedFolders, false);
            switchIcon(deleteSelectedFolders, false);
        } else if (itemCount == SELECT_SINGLE) {
            switchIcon(renameFolder, true);
            switchIcon(moveSelectedFolders, true);
            foldersPresenter.checkChildren(Collections.singletonList(foldersAdapter.getSelectedItems().get(0)));
        } else {
            switchIcon(renameFolder, false);
            switchIcon(moveSelectedFolders, false);
            foldersPresenter.checkChildren(foldersAdapter.getSelectedItems());
        }

        // Redraws every row so that the toggled check state is shown.
        foldersAdapter.notifyDataSetChanged();
    }

    private void switchIcon(ImageButton button, boolean enabled) {
        button.setEnabled(enabled);
        // 0xFF draws the icon fully opaque; 0x7F (127 of 255) draws it about half transparent to
        // mark the action as disabled.
        int alpha = enabled ? 0xFF : 0x7F;
        button.getDrawable().setAlpha(alpha);
    }

    boolean onItemLongClick(int position) {
        // Any long press toggles check mode, whatever its position; the boolean result is ignored
        // when this runs as the subscriber in onResume.
        selectModeSwitch();
        return true;
    }

    @Override
    public void onPause() {
        // Detaches the presenter and drops the click subscriptions, mirroring onResume, so no item
        // clicks are handled while paused.
        foldersPresenter.onDetach();
        subscriptions.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These subscriptions are made again on every resume because onPause clears them.
        subscriptions.add(foldersAdapter.getOnClickSubject().subscribe(this::onItemClick));
        subscriptions.add(foldersAdapter.getOnLongClickSubject().subscribe(this::onItemLongClick));
        foldersPresenter.onAttach(this, accountId);
    }

    @Override
    public void onUpdateFolders(List<Folder> folders) {
        foldersAdapter.update(folders);
    }

    @OnClick(R.id.fr_folder_mng_rename)
    void renameFolder() {
        // Guards the single-item case that showRenameDialog and onRename depend on when they read
        // index 0 of the selection.
        if (foldersAdapter.getSelectedItems().size() == 1) {
            foldersPresenter.onRenameClicked();
        }
    }

    @Override
    public void selectModeSwitch() {
        // Toggles check mode and posts the new state before updating the adapter; the checked set
        // is then cleared, so entering and leaving both start with nothing selected.
        boolean checkMode = !foldersAdapter.isCheckMode();
        EventBus.getDefault().post(new ChangeCheckModeEvent(checkMode));
        foldersAdapter.setCheckMode(checkMode);
        foldersAdapter.clearChecked();

        // The toolbar and its shadow are visible only in check mode.
        int visibility = checkMode ? View.VISIBLE : View.GONE;
        bottomToolbar.setVisibility(visibility);
        bottomToolbarShadow.setVisibility(visibility);
        // With nothing selected, every action starts disabled, and onItemClick re-enables them as
        // folders are checked.
        switchIcon(deleteSelectedFolders, false);
        switchIcon(moveSelectedFolders, false);
        switchIcon(renameFolder, false);
        foldersAdapter.notifyDataSetChanged();

        deleteSelectedFolders.setEnabled(false);
        moveSelectedFolders.setEnabled(false);
        renameFolder.setEnabled(false);
    }

    @Override
    protected int getSnackbarLayoutId() {
        return R.id.message_content;
    }

    @Override
    public void showNewFolder(Folder folder) {
        // Adds a single folder to the adapter instead of replacing the whole list.
        foldersAdapter.addItem(folder);
    }

    @SuppressLint("CheckResult")
    public void createFolder(String path) {
        foldersPresenter.createFolder(path);
    }

    @Override
    public void showNotification(String message) {
        snackbar(message).show();
    }

    @Override
    public void showRenameDialog() {
        List<Folder> selected = foldersAdapter.getSelectedItems();

        // Opens the dialog for the first selected folder and shows any invalid-name message as a
        // snackbar on this fragment.
        RenameFolderDialog.show(getActivity().getSupportFragmentManager(), this, selected.get(0))
                .setOnInvalidNameListener(message -> snackbar(message).show());
    }

    private void updateFoldersAfterMove(String folderFullName) {
        if (TextUtils.isEmpty(folderFullName)) return;

        // Posts ShowItemsEvent, then passes the folder name and the folders that are still checked
        // to the presenter.
        EventBus.getDefault().post(new ShowItemsEvent());

        List<Folder> selectedFolders = foldersAdapter.getSelectedItems();
        foldersPresenter.updateFoldersAfterMove(folderFullName, selectedFolders);
    }

    @Override
    public void switchDeleteButton(boolean enabled) {
        // Goes through switchIcon so that the delete icon's transparency follows its enabled
        // state.
        switchIcon(deleteSelectedFolders, enabled);
    }

    @Override
    public FolderMngFrComponent getComponent() {
        return component;
    }

    public void renameFolder(Folder folder, String text) {
        // Unlike onRename, this applies the name to the given folder directly and leaves check
        // mode and the selection as they are.
        foldersPresenter.onRenameApproved(folder, text);
    }
}
