/*
 * Contract for a move-target dialog's presenter: attach a view with the folders being moved,
 * detach, and open folder creation.
 */
package com.bravenix.newmail.presentation.presenter.folders;

import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.presentation.folders.view.MoveDialogView;

import java.util.List;

public interface MoveFolderPresenter {

    void attach(MoveDialogView moveDialogView, List<Folder> folderForMoving);

    void detach();

    void onCreateFolderClicked();
}
