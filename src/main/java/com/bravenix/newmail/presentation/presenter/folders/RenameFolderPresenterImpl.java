/*
 * Validates a rename in three steps. A case-insensitive match with a default folder name is
 * refused, and an unchanged name just hides the dialog. Any other name is looked up on the IO
 * scheduler: it is refused if a folder with that name exists, and otherwise sent back to the view.
 * The view reference is dropped in onDetach, and each view call checks it for null.
 */
package com.bravenix.newmail.presentation.presenter.folders;

import com.bravenix.mail.R;
import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.presentation.folders.view.RenameFolderDialogView;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.rx.RxScheduler;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Checks a new folder name for the rename dialog: reserved default names and names another folder
 * already has are refused with a message; an accepted name goes back to the dialog, whose target
 * does the rename.
 */
public class RenameFolderPresenterImpl implements RenameFolderPresenter {

    private final IFoldersInteractor foldersInteractor;
    private final IResourceInteractor resourceInteractor;
    private final RxScheduler rxScheduler;

    private RenameFolderDialogView view;
    /**
     * Holds the latest lookup so that onDetach can dispose it.
     */
    private Disposable checkDisposable;

    @Inject
    public RenameFolderPresenterImpl(IFoldersInteractor foldersInteractor, IResourceInteractor resourceInteractor, RxScheduler rxScheduler) {
        this.foldersInteractor = foldersInteractor;
        this.resourceInteractor = resourceInteractor;
        this.rxScheduler = rxScheduler;
    }

    @Override
    public void onAttach(RenameFolderDialogView renameFolderDialogView) {
        this.view = renameFolderDialogView;
        view.showKeyboard();
    }

    @Override
    public void onDetach() {
        this.view = null;
        // Null until the first lookup starts.
        if (checkDisposable != null) {
            checkDisposable.dispose();
        }
    }

    @Override
    public void onRenameApproved(Folder oldFolder, String newName) {
        // Compared ignoring case: if the array held "Inbox", then "inbox" would be refused too.
        for (String defaultFolder : resourceInteractor.getStringArray(R.array.default_folders)) {
            if (newName.equalsIgnoreCase(defaultFolder)) {
                showMessage(resourceInteractor.getString(R.string.incorrect_folder_name));
                return;
            }
        }
        // Exact, case-sensitive comparison: renaming "Work" to "work" skips this step and goes to
        // the lookup.
        if (newName.equals(oldFolder.getName())) {
            if (view != null) {
                view.hide();
            }
            return;
        }
        // A found folder maps to true and an empty result to false. Lookup errors are only logged,
        // so the dialog gets no answer.
        checkDisposable = foldersInteractor.getFolderByName(newName)
                .map(folder -> true)
                .defaultIfEmpty(false)
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribe(exists -> {
                    if (exists) {
                        showMessage(resourceInteractor.getString(R.string.folder_already_exist));
                    } else if (view != null) {
                        // The view receives the accepted name; this presenter does not rename the
                        // folder itself.
                        view.updateName(newName);
                    }
                }, Log::e);
    }

    private void showMessage(String message) {
        if (view != null) {
            view.showMessage(message);
        }
    }
}
