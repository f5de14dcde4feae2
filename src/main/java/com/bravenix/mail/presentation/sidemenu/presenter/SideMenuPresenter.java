/*
 * Drives a side menu that switches between an account list and a folder tree and keeps both
 * current from reactive streams. onAttach stores the view and subscribes to two streams: accounts,
 * and folders combined with expanded-folder ids. It maps each emission into SMNode lists, caches
 * them in the accounts and folders fields, and pushes the list that matches viewState to the view.
 * onDetach puts ISideMenuView.STUB back and clears the subscriptions, so onAttach must run again
 * before updates resume. Account and folder selection go through the interactor, and expand or
 * collapse choices go to the folder settings repository.
 */
package com.bravenix.mail.presentation.sidemenu.presenter;

import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.mail.R;
import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;
import com.bravenix.mail.domain.sidemenu.ISideMenuInteractor;
import com.bravenix.mail.model.sidemenu.SMAccount;
import com.bravenix.mail.presentation.sidemenu.uimodel.CurrentAccountInfoUI;
import com.bravenix.mail.presentation.sidemenu.uimodel.SideMenuItem;
import com.bravenix.mail.presentation.sidemenu.view.ISideMenuView;
import com.bravenix.mail.repositories.folder.RxFolderSettingsRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.rx.RxScheduler;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SideMenuPresenter {
    private final ISideMenuInteractor interactor;
    private final RxScheduler rx2Scheduler;
    private final SMAccountUIMapper accountUIMapper;
    private final SMFolderUIMapper folderUIMapper;
    private final TreeNodeMapper treeNodeMapper = new TreeNodeMapper();
    /**
     * These hold the last mapped node lists, so dropDownClicked can switch tabs without waiting
     * for a new emission. Each emission clears and refills its own list.
     */
    private final ArrayList<SMNode> accounts = new ArrayList<>();
    private final ArrayList<SMNode> folders = new ArrayList<>();
    private final IResourceInteractor resourceInteractor;
    private final Feedback feedback;
    private final SecuritySettingsProvider securitySettingsProvider;
    private final RxFolderSettingsRepository folderSettingsRepository;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Never null: it holds STUB from construction until onAttach and again after onDetach.
     */
    private ISideMenuView view;
    /**
     * Starts at FOLDERS and is not reset on detach, so the next onAttach restores the tab that was
     * last shown.
     */
    private ViewState viewState;

    @Inject
    public SideMenuPresenter(ISideMenuInteractor interactor,
                             RxScheduler rx2Scheduler,
                             SMAccountUIMapper accountUIMapper,
                             SMFolderUIMapper folderUIMapper,
                             IResourceInteractor resourceInteractor,
                             Feedback feedback,
                             SecuritySettingsProvider securitySettingsProvider,
                             RxFolderSettingsRepository folderSettingsRepository) {
        view = ISideMenuView.STUB;
        this.interactor = interactor;
        this.rx2Scheduler = rx2Scheduler;
        this.accountUIMapper = accountUIMapper;
        this.folderUIMapper = folderUIMapper;
        this.resourceInteractor = resourceInteractor;
        this.feedback = feedback;
        this.securitySettingsProvider = securitySettingsProvider;
        this.folderSettingsRepository = folderSettingsRepository;
        viewState = ViewState.FOLDERS;
    }

    /**
     * Copies the input before appending the add-account row, the settings row and, when feedback
     * is enabled, the feedback row, so the mapper's list is left unchanged. The lambdas read the
     * view field when a row is clicked, not when it is built, so they reach whichever view is
     * attached at that moment.
     */
    private List<SideMenuItem> appendAdditionalAccountsItems(List<SideMenuItem> initial) {
        List<SideMenuItem> list = new ArrayList<>(initial);
        list.add(new SideMenuItem(R.drawable.ic_add_account, resourceInteractor.getString(R.string.add_account),
                0, false, () -> view.performAddAccount()));
        list.add(new SideMenuItem(R.drawable.ic_setting, resourceInteractor.getString(R.string.settings),
                0, false, () -> view.showSettings()));
        if (feedback.enabled()) {
            list.add(new SideMenuItem(R.drawable.ic_feedback, resourceInteractor.getString(R.string.feedback),
                    0, false, feedback::sendFeedback));
        }
        return list;
    }

    /**
     * Same as for accounts, minus the add-account row.
     */
    private List<SideMenuItem> appendAdditionalFoldersItems(List<SideMenuItem> initial) {
        List<SideMenuItem> list = new ArrayList<>(initial);
        list.add(new SideMenuItem(R.drawable.ic_setting, resourceInteractor.getString(R.string.settings),
                0, false, () -> view.showSettings()));
        if (feedback.enabled()) {
            list.add(new SideMenuItem(R.drawable.ic_feedback, resourceInteractor.getString(R.string.feedback),
                    0, false, feedback::sendFeedback));
        }
        return list;
    }

    private void showAccounts() {
        viewState = ViewState.ACCOUNTS;
        // An empty cache is not pushed, so the view keeps its previous items until the first
        // emission fills the list.
        if (!accounts.isEmpty()) {
            view.updateItems(accounts);
        }
    }

    private void showFolders() {
        viewState = ViewState.FOLDERS;
        if (!folders.isEmpty()) {
            view.updateItems(folders);
        }
    }

    public void dropDownClicked(boolean accountsVisible) {
        if (accountsVisible) {
            showAccounts();
        } else {
            showFolders();
        }
    }

    public void onAttach(ISideMenuView menuItemsView) {
        view = menuItemsView;
        compositeDisposable.add(interactor
                .getAccounts()
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribeOn(rx2Scheduler.getNewThreadScheduler())
                .subscribe(smAccounts -> {
                    accounts.clear();
                    // Only the first selected account is used because of the break, and if none is
                    // selected the header is left as it was. The count passed is the total minus
                    // one, so 4 accounts give 3.
                    CurrentAccountInfoUI currentAccountInfoUI = null;
                    for (SMAccount account : smAccounts) {
                        if (account.isSelected()) {
                            currentAccountInfoUI =
                                    accountUIMapper.map(account, smAccounts.size() - 1,
                                            securitySettingsProvider.isSecurityBuild());
                            break;
                        }
                    }
                    List<SMNode> list = treeNodeMapper.map(appendAdditionalAccountsItems(accountUIMapper.map(smAccounts)));
                    accounts.addAll(list);
                    // The fresh list is cached whichever tab is shown, but it is pushed only while
                    // the account tab is visible. The account switcher and header are updated on
                    // every emission.
                    if (viewState == ViewState.ACCOUNTS) {
                        view.updateItems(list);
                    }
                    view.updateAccounts(accountUIMapper.mapAccounts(smAccounts));
                    if (currentAccountInfoUI != null) {
                        view.showSelectedAccount(currentAccountInfoUI);
                    }
                }));
        // combineLatest emits only after both streams have emitted at least once, and then again
        // whenever either changes. For example, a new expanded-id list maps the whole tree again.
        compositeDisposable.add(
                Flowable.combineLatest(
                        interactor.getFolders(),
                        folderSettingsRepository.expandedIdFlow(),
                        FoldersExpandedIdPair::new)
                        .subscribeOn(rx2Scheduler.getNewThreadScheduler())
                        .observeOn(rx2Scheduler.getMainThreadScheduler())
                        .map(folderUIMapper::map)
                        .subscribe(list -> {
                            folders.clear();
                            List<SMNode> nodes = treeNodeMapper.map(appendAdditionalFoldersItems(list));
                            folders.addAll(nodes);
                            if (viewState == ViewState.FOLDERS) {
                                view.updateItems(nodes);
                            }
                        })
        );
        // The caches survive detach, so on a repeat attach the previous lists are shown at once,
        // before the new subscriptions deliver anything.
        if (viewState == ViewState.FOLDERS) {
            showFolders();
        } else {
            showAccounts();
        }
    }

    public void onDetach() {
        view = ISideMenuView.STUB;
        // clear disposes the current subscriptions but keeps the container usable, so later add
        // calls and a later onAttach still work.
        compositeDisposable.clear();
    }

    public void resetSendingAttempts() {
        // Completion does nothing, and an error is only logged.
        compositeDisposable.add(
                interactor.resetSendingAttempts()
                        .subscribeOn(rx2Scheduler.getIOScheduler())
                        .observeOn(rx2Scheduler.getMainThreadScheduler())
                        .subscribe(() -> {}, Log::e));
    }

    public void selectAccount(long accountId) {
        // The state switches to folders before the interactor call completes, so a folder emission
        // that arrives meanwhile goes to the view.
        viewState = ViewState.FOLDERS;
        compositeDisposable.add(interactor.
                selectAccount(accountId)
                .subscribeOn(rx2Scheduler.getNewThreadScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .subscribe(() -> view.accountChanged(), Log::e));
    }

    public void selectFolder(long folderId) {
        // The view::folderSelected reference captures the view attached when this method runs,
        // whereas the lambdas elsewhere read the field only when they execute.
        compositeDisposable.add(interactor
                .selectFolder(folderId)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::folderSelected, Log::e));
    }

    /**
     * This subscription and the one in setFolderExpanded are not added to compositeDisposable, so
     * onDetach does not cancel the save.
     */
    public void setFolderCollapsed(long folderId) {
        folderSettingsRepository.saveCollapsedId(folderId)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .subscribe();
    }

    public void setFolderExpanded(long folderId) {
        folderSettingsRepository.saveExandedId(folderId)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .subscribe();
    }

    /**
     * Marks which of the two cached lists is meant to be on screen.
     */
    private enum ViewState {
        FOLDERS,
        ACCOUNTS
    }
}
