/*
 * Contract for a folder-creation screen's presenter: attach a view, create a folder by name, then
 * detach.
 */
package com.bravenix.newmail.presentation.presenter.folders;

import com.bravenix.newmail.presentation.view.folders.CreateFolderView;

public interface CreateFolderPresenter {

    void attach(CreateFolderView createFolderView);

    void detach();

    void createFolder(String folderName);

}
