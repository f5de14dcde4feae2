/*
 * Feeds a move-target dialog. attach copies the folders being moved, reads the current account
 * once to show its email and outbox-problem flag, and reads it again to subscribe to that
 * account's folder list. Every emitted list drops folders of type 5 and folders whose full name
 * matches one being moved before reaching the view. All subscriptions, including the inner folder
 * stream, live in one CompositeDisposable that detach clears, and after detach the view falls back
 * to a stub.
 */
package com.bravenix.newmail.presentation.presenter.folders;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.presentation.folders.view.MoveDialogView;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.rx.RxScheduler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class MoveFolderPresenterImpl implements MoveFolderPresenter {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final ICurrentMailboxInfoRepository currentMailboxInfoRepository;
    private final IDBFolderRepository dbFolderRepository;

    private final RxScheduler rx2Scheduler;

    private MoveDialogView moveDialogView;
    /**
     * A private copy, so later changes to the caller's list do not alter which folders are
     * excluded.
     */
    private final List<Folder> folderForMoving = new ArrayList<>();

    @Inject
    public MoveFolderPresenterImpl(ICurrentMailboxInfoRepository currentMailboxInfoRepository, IDBFolderRepository dbFolderRepository, RxScheduler rx2Scheduler) {
        this.moveDialogView = MoveDialogView.STUB_VIEW;


        this.currentMailboxInfoRepository = currentMailboxInfoRepository;
        this.dbFolderRepository = dbFolderRepository;
        this.rx2Scheduler = rx2Scheduler;
    }

    @Override
    public void attach(MoveDialogView moveDialogView, List<Folder> folderForMoving) {
        this.moveDialogView = moveDialogView;

        // Clearing first makes a repeat attach replace the excluded set rather than extend it.
        this.folderForMoving.clear();
        this.folderForMoving.addAll(folderForMoving);

        compositeDisposable.add(currentMailboxInfoRepository.getCurrentAccount()
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(account -> {
                    // This callback uses the view passed to attach rather than the field.
                    moveDialogView.setOutboxProblem(account.isHasOutboxProblem());
                    moveDialogView.setCurrentEmail(account.getEmail());
                }));

        compositeDisposable.add(
                currentMailboxInfoRepository.getCurrentAccount()
                        .subscribeOn(rx2Scheduler.getIOScheduler())
                        .observeOn(rx2Scheduler.getMainThreadScheduler())
                        .doOnSuccess(account -> {
                            // The folder stream is added to the same container once the account
                            // arrives, so detach stops it too. The method reference below binds
                            // the view held in the field at that moment.
                            compositeDisposable.add(
                                    dbFolderRepository.getFoldersByAccountIdFlowable(account.getId())
                                            .subscribeOn(rx2Scheduler.getIOScheduler())
                                            .observeOn(rx2Scheduler.getMainThreadScheduler())
                                            .map(allFolders -> {
                                                List<Folder> visibleFolders = new ArrayList<>();
                                                for (Folder folder : allFolders) {
                                                    // Folders whose type equals 5 are never offered as
                                                    // targets.
                                                    if (folder.getFolderType() != 5) {
                                                        visibleFolders.add(folder);
                                                    }
                                                }
                                                return removeSelfFromCacheFoldersList(visibleFolders);
                                            })
                                            .subscribe((Consumer<List>) this.moveDialogView::updateFolderList, (Consumer<Throwable>) Log::e));
                        }).subscribe()
        );

    }

    @Override
    public void detach() {
        this.moveDialogView = MoveDialogView.STUB_VIEW;
        compositeDisposable.clear();
    }

    @Override
    public void onCreateFolderClicked() {
        moveDialogView.showCreateFolderView();
    }

    /**
     * Keeps folders whose full name matches none of the moved ones, so moving A and A/B from
     * [Inbox, A, A/B, C] leaves [Inbox, C]. Matching is exact, so a child of a moved folder stays
     * unless it is moved too.
     */
    private List<Folder> removeSelfFromCacheFoldersList(List<Folder> cacheFolders) {
        List<Folder> result = new LinkedList<>();
        List<String> selfFolderFullNameList = new ArrayList<>();
        for (Folder selfFolder : folderForMoving) {
            selfFolderFullNameList.add(selfFolder.getFullName());
        }
        for (Folder folder : cacheFolders) {
            if (!selfFolderFullNameList.contains(folder.getFullName())) {
                result.add(folder);
            }
        }
        return result;
    }

}
