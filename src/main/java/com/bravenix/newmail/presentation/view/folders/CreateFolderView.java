package com.bravenix.newmail.presentation.view.folders;

/**
 * What the create-folder presenter reports to its dialog.
 */
public interface CreateFolderView {

    /**
     * Does nothing; held by the presenter while no dialog is attached.
     */
    CreateFolderView STUB_VIEW = new CreateFolderView() {
        @Override
        public void folderCreated() {

        }

        @Override
        public void folderNotCreated(String message) {

        }
    };

    void folderCreated();

    void folderNotCreated(String message);
}
