/*
 * Declares the four updates that a folder-move dialog screen receives, with STUB_VIEW as an
 * implementation that ignores all of them.
 */
package com.bravenix.mail.presentation.folders.view;

import com.bravenix.mail.model.folder.Folder;

import java.util.List;

public interface MoveDialogView {

    /**
     * Can stand in as a non-null view that discards every update.
     */
    MoveDialogView STUB_VIEW = new MoveDialogView() {
        @Override
        public void setCurrentEmail(String email) {

        }

        @Override
        public void updateFolderList(List<Folder> folders) {

        }

        @Override
        public void setOutboxProblem(boolean value) {

        }

        @Override
        public void showCreateFolderView() {

        }
    };

    void setCurrentEmail(String email);
    void updateFolderList(List<Folder> folders);
    void setOutboxProblem(boolean value);
    void showCreateFolderView();
}
