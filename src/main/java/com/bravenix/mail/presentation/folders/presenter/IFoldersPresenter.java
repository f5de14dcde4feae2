package com.bravenix.mail.presentation.folders.presenter;

import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.presentation.folders.view.IFoldersView;

import java.util.List;

/**
 * Contract between the folders view and its presenter. onAttach and onDetach bracket the
 * presenter's work for one view, so callers should pair them.
 */
public interface IFoldersPresenter {

    /**
     * Does-nothing implementation. Every method ignores its arguments and returns at once, so
     * holders can keep it in place of a real presenter and call it without null checks.
     */
    IFoldersPresenter STUB = new IFoldersPresenter() {

        @Override
        public void checkChildren(List<Folder> folders) {

        }

        @Override
        public void createFolder(String folderName) {

        }

        @Override
        public void onAttach(IFoldersView view, long accountId) {

        }

        @Override
        public void onDetach() {

        }

        @Override
        public void onRemoveClicked(List<Folder> foldersToRemove) {

        }

        @Override
        public void onRenameApproved(Folder oldFolder, String newFolderName) {

        }

        @Override
        public void onRenameClicked() {

        }

        @Override
        public void updateFoldersAfterMove(String targetFolderName, List<Folder> selectedList) {

        }
    };

    /**
     * After selecting multiple folders for deleting, check them for attached child folders
     * and switch the delete button accordingly.
     *
     * @param foldersToRemove list of folders, user has selected for deleting
     */
    void checkChildren(List<Folder> foldersToRemove);

    /**
     * Create new local folder. It is displayed instantly, then created through the interactor.
     *
     * @param folderName - title of new folder
     */
    void createFolder(String folderName);

    /**
     * Attach presenter to view and start data source
     *
     * @param view view
     * @param id   id of selected account
     */
    void onAttach(IFoldersView view, long id);

    /**
     * Detach presenter from view and stop data source
     */
    void onDetach();

    /**
     * In selection mode, after pressing delete icon, trigger to delete all selected folders
     *
     * @param foldersToRemove folders selected for deleting
     */
    void onRemoveClicked(List<Folder> foldersToRemove);

    /**
     * Rename selected folder
     *
     * @param oldFolder      - folder to rename
     * @param newFolderTitle -  new title
     */
    void onRenameApproved(Folder oldFolder, String newFolderTitle);

    /**
     * In selection mode, trigger showing rename dialog
     */
    void onRenameClicked();

    /**
     * Change parent folder for selected ones
     *
     * @param targetFolderName name of target folder
     * @param selectedList     list of folders to move
     */
    void updateFoldersAfterMove(String targetFolderName, List<Folder> selectedList);

}
