/*
 * Contract for a rename-folder dialog's presenter: attach or detach a view and handle an approved
 * rename of a folder.
 */
package com.bravenix.newmail.presentation.presenter.folders;

import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.presentation.folders.view.RenameFolderDialogView;

public interface RenameFolderPresenter {

    void onAttach(RenameFolderDialogView renameFolderDialogView);

    void onDetach();

    void onRenameApproved(Folder oldFolder, String newName);
}
