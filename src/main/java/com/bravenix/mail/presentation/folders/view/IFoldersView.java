/*
 * Defines the callbacks a folders screen receives, on top of what INotificationView provides, with
 * STUB as an implementation that does nothing.
 */
package com.bravenix.mail.presentation.folders.view;

import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.presentation.tools.INotificationView;

import java.util.List;

public interface IFoldersView extends INotificationView {

    /**
     * Every method is a no-op, so this can be held wherever a view reference is needed but no
     * screen is attached.
     */
    IFoldersView STUB = new IFoldersView() {
        @Override
        public void showNewFolder(Folder folder) {

        }

        @Override
        public void onUpdateFolders(List<Folder> folders) {

        }

        @Override
        public void showRenameDialog() {

        }

        @Override
        public void switchDeleteButton(boolean enabled) {

        }

        @Override
        public void selectModeSwitch() {

        }

        @Override
        public void showNotification(String message) {

        }
    };

    void onUpdateFolders(List<Folder> folders);
    void showRenameDialog();
    void switchDeleteButton(boolean enabled);
    void selectModeSwitch();
    void showNewFolder(Folder folder);
}
