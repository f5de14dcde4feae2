/*
 * Drives the folder list screen: it pushes folder trees from the interactor to the attached view
 * and forwards create, rename, remove and move actions to the interactor. Work runs on the IO
 * scheduler, and view callbacks run on the main-thread scheduler. Tracked subscriptions live in
 * one CompositeDisposable that onDetach clears, and the view falls back to IFoldersView.STUB
 * whenever no real view is attached. onAttach must be called first for folder updates to flow.
 */
package com.bravenix.mail.presentation.folders.presenter;

import android.annotation.SuppressLint;

import com.bravenix.mail.R;
import com.bravenix.mail.bus.events.folder_mng.ShowItemsEvent;
import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.presentation.folders.view.IFoldersView;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.rx.RxScheduler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class FoldersPresenter implements IFoldersPresenter {

    /**
     * The composite is cleared rather than disposed on detach, so the same presenter can be
     * attached again and accept new subscriptions.
     */
    private final CompositeDisposable composite = new CompositeDisposable();
    private final IFoldersInteractor foldersInteractor;
    private final RxScheduler rxScheduler;
    private final IResourceInteractor resourceInteractor;
    private IFoldersView foldersView = IFoldersView.STUB;

    @Inject
    FoldersPresenter(IFoldersInteractor foldersInteractor, RxScheduler rxScheduler, IResourceInteractor resourceInteractor) {
        this.foldersInteractor = foldersInteractor;
        this.rxScheduler = rxScheduler;
        this.resourceInteractor = resourceInteractor;
    }

    /**
     * Each emission of the account's folder list is mapped to a tree before observeOn moves it to
     * the main thread. An error is logged and ends the stream, so no further updates arrive until
     * the next onAttach.
     */
    private Disposable subscribeOnFolders(long accountId) {
        return foldersInteractor.getFoldersFlowable(accountId)
                .map(FolderTreeMapper.INSTANCE::mapToTree)
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribe((Consumer<List>) folders -> {
                            foldersView.onUpdateFolders(folders);
                        }
                        , (Consumer<Throwable>) Log::e
                );
    }

    @Override
    public void checkChildren(List<Folder> folders) {
        composite.add(foldersInteractor.hasChildren(folders)
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribe((hasChildren) -> {
                    foldersView.switchDeleteButton(hasChildren);
                })
        );
    }

    @Override
    public void createFolder(String folderName) {
        Folder folder = new Folder();
        folder.setName(folderName);
        folder.setFullName(folderName);
        // The folder is shown before the interactor creates it. This subscription is not added to
        // the composite, so onDetach does not cancel it.
        foldersView.showNewFolder(folder);
        foldersInteractor.createFolder(folder)
                .subscribeOn(rxScheduler.getIOScheduler())
                .subscribe();
    }

    @Override
    public void onAttach(IFoldersView view, long accountId) {
        foldersView = view;
        composite.add(subscribeOnFolders(accountId));
    }

    @Override
    public void onDetach() {
        composite.clear();
        // Resetting to the stub means any callback still in flight after detach reaches the stub
        // instead of the detached view.
        foldersView = IFoldersView.STUB;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onRemoveClicked(List<Folder> foldersToRemove) {
        // ShowItemsEvent is posted before removal starts. The removal subscription is not tracked,
        // so it continues after onDetach.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ShowItemsEvent());
        foldersInteractor.removeFolders(foldersToRemove)
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribe();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onRenameApproved(Folder oldFolder, String newFolderName) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ShowItemsEvent());
        // Tracked in the composite, so detaching cancels a pending rename. On failure, the view
        // shows the error_folder_rename string as a notification.
        composite.add(foldersInteractor.renameFolder(oldFolder, newFolderName)
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .doOnError((Consumer<Throwable>) e -> foldersView.showNotification(resourceInteractor.getString(R.string.error_folder_rename))
                )
                .subscribe()
        );
    }

    @Override
    public void onRenameClicked() {
        foldersView.showRenameDialog();
    }

    @Override
    public void updateFoldersAfterMove(String targetFolder, List<Folder> selectedFolders) {
        composite.add(foldersInteractor.updateFoldersAfterMove(targetFolder, selectedFolders)
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribeOn(rxScheduler.getIOScheduler())
                .subscribe(() -> foldersView.selectModeSwitch(), e -> {
                    foldersView.selectModeSwitch();
                }
                )
        );
    }
}
