/*
 * Drives the accounts list screen: attach subscribes to the stored accounts as a stream and pushes
 * each list to the view, while delete actions record analytics and remove accounts off the main
 * thread. All subscriptions share one CompositeDisposable that is cleared on detach, and callbacks
 * skip a null view.
 */
package com.bravenix.mail.presenters.account;

import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.domain.accounts.IRemoveAccountInteractor;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.rx.RxScheduler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class AccountsListPresenter implements AccountsListContract.AccountsListPresenter {

    /**
     * detach uses clear rather than dispose, so the container stays usable and a later attach can
     * subscribe again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private AccountsListContract.AccountsListView deleteAccountView;
    private final IRemoveAccountInteractor removeAccountInteractor;
    private final IDBAccountRepository dbAccountRepository;
    private final AnalyticsSendUtils analyticsSendUtils;
    private final RxScheduler rxScheduler;

    /**
     * The constructor takes the repository first; the factory relies on this parameter order.
     */
    @Inject
    public AccountsListPresenter(IDBAccountRepository dbAccountRepository,
                                 IRemoveAccountInteractor removeAccountInteractor,
                                 AnalyticsSendUtils analyticsSendUtils,
                                 RxScheduler rxScheduler) {
        this.analyticsSendUtils = analyticsSendUtils;
        this.removeAccountInteractor = removeAccountInteractor;
        this.rxScheduler = rxScheduler;
        this.dbAccountRepository = dbAccountRepository;
    }

    /**
     * Calling attach again without detach adds a second list subscription; both then push to the
     * latest view.
     */
    @Override
    public void attach(AccountsListContract.AccountsListView deleteAccountView) {
        this.deleteAccountView = deleteAccountView;
        compositeDisposable.add(dbAccountRepository.getAllAccountsListFlowable()
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribe((Consumer<List<Account>>) accounts -> {
                    // The qualified field access reads the current view at emission time, so lists
                    // emitted after detach are dropped.
                    if (AccountsListPresenter.this.deleteAccountView != null) {
                        AccountsListPresenter.this.deleteAccountView.showAccountList(accounts);
                    }
                }));
    }

    @Override
    public void detach() {
        compositeDisposable.clear();
        deleteAccountView = null;
    }

    /**
     * Same flow as account settings: each emitted value is inverted before it reaches the view as
     * the second argument.
     */
    @Override
    public void deleteAccount(Account selectAccount) {
        analyticsSendUtils.sendEvent("corp_delete_confirm");
        compositeDisposable.add(removeAccountInteractor.removeAccount(selectAccount)
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribe(hasError -> {
                    if (deleteAccountView != null) {
                        deleteAccountView.closeViewAfterAccountDeleted(selectAccount,
                                !hasError);
                    }
                }));
    }

    @Override
    public void cancelDeleteAccount() {
        analyticsSendUtils.sendEvent("corp_delete_cancel");
    }

    /**
     * Only asks for confirmation; removal waits for deleteAccount, and cancelDeleteAccount just
     * records an event.
     */
    @Override
    public void onDeleteAccountClicked(Account selectAccount) {
        analyticsSendUtils.sendEvent("corp_delete");
        if (deleteAccountView != null) {
            deleteAccountView.showConfirmationDialog(selectAccount);
        }
    }

}
