/*
 * Validates a requested folder name and creates the folder through the folders interactor,
 * reporting success or a localized reason for failure to the attached view. Names matching a
 * default folder in any letter case, or failing Utility.isValidFolderName, are rejected without
 * any request. Between detach and the next attach the view is a stub, so callbacks never reach a
 * null view.
 */
package com.bravenix.newmail.presentation.presenter.folders;

import com.bravenix.mail.R;
import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.Utility;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.models.exception.CreateFolderExcpetion;
import com.bravenix.newmail.presentation.view.folders.CreateFolderView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class CreateFolderPresenterImpl implements CreateFolderPresenter {

    private final IFoldersInteractor foldersInteractor;
    private final IResourceInteractor resourceInteractor;
    private final RxScheduler rxScheduler;

    private CreateFolderView createFolderView;
    /**
     * Only the most recent creation request is held, which is what detach can cancel.
     */
    private Disposable createFolderDisposable;

    @Inject
    public CreateFolderPresenterImpl(IResourceInteractor resourceInteractor, IFoldersInteractor foldersInteractor, RxScheduler rxScheduler) {
        this.createFolderView = CreateFolderView.STUB_VIEW;
        this.foldersInteractor = foldersInteractor;
        this.resourceInteractor = resourceInteractor;
        this.rxScheduler = rxScheduler;
    }

    @Override
    public void attach(CreateFolderView createFolderView) {
        this.createFolderView = createFolderView;
    }

    @Override
    public void createFolder(String folderName) {
        // folderName must be non-null because equalsIgnoreCase is called on it. A name equal to a
        // default-folder entry in any letter case is refused before validation.
        for (String defaultFolder : resourceInteractor.getStringArray(R.array.default_folders)) {
            if (folderName.equalsIgnoreCase(defaultFolder)) {
                this.createFolderView.folderNotCreated(resourceInteractor.getString(R.string.incorrect_folder_name));
                return;
            }
        }

        if (Utility.isValidFolderName(folderName)) {
            Folder folder = new Folder();
            folder.setName(folderName);
            // The new folder's name and full name are both set to the entered text.
            folder.setFullName(folderName);
            createFolderDisposable = foldersInteractor.createFolder(folder)
                    .subscribeOn(rxScheduler.getIOScheduler())
                    .observeOn(rxScheduler.getMainThreadScheduler())
                    .subscribe(() -> createFolderView.folderCreated(), e -> {
                        // CreateFolderExcpetion is reported as an already existing folder. Any
                        // other error is logged and its own message shown, which may be null.
                        if (e instanceof CreateFolderExcpetion) {
                            createFolderView.folderNotCreated(resourceInteractor.getString(R.string.folder_already_exist));
                        } else {
                            Log.e(e);
                            createFolderView.folderNotCreated(e.getMessage());
                        }
                    });
        } else {
            this.createFolderView.folderNotCreated(resourceInteractor.getString(R.string.incorrect_symbols_in_folder_name));
        }
    }

    @Override
    public void detach() {
        this.createFolderView = CreateFolderView.STUB_VIEW;
        // Disposing the pending request keeps its result from reaching the stub or a later view.
        if (createFolderDisposable != null && !createFolderDisposable.isDisposed()) {
            createFolderDisposable.dispose();
        }
    }

}
