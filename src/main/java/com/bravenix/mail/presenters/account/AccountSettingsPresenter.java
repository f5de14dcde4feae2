/*
 * Drives the account settings screen: user actions record an analytics event, and account removal
 * or calendar sync runs on the IO scheduler with results delivered on the main thread. Every
 * subscription goes into one CompositeDisposable, and every callback checks the view for null, so
 * results arriving after detach are dropped. attach must come before any action for the view to
 * receive callbacks; detach disposes all pending work.
 */
package com.bravenix.mail.presenters.account;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.domain.accounts.IRemoveAccountInteractor;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.utils.rx.RxScheduler;

import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.Callable;

import javax.inject.Inject;

public class AccountSettingsPresenter implements AccountSettingsContract.AccountSettingsPresenter {

    /**
     * Holds every subscription this presenter starts; detach disposes it, and after that any
     * further add is disposed at once.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Null before attach and after detach; every callback checks it before use.
     */
    private AccountSettingsContract.AccountSettingsView accountSettingsView;
    private final IRemoveAccountInteractor removeAccountInteractor;
    private final AnalyticsSendUtils analyticsSendUtils;
    private final RxScheduler rxScheduler;
    private final AccountsRepository accountsRepository;
    private final SyncSettingsRepository syncSettingsRepository;

    @Inject
    public AccountSettingsPresenter(IRemoveAccountInteractor removeAccountInteractor,
                                    AnalyticsSendUtils analyticsSendUtils,
                                    RxScheduler rxScheduler,
                                    AccountsRepository accountsRepository,
                                    SyncSettingsRepository syncSettingsRepository) {
        this.analyticsSendUtils = analyticsSendUtils;
        this.removeAccountInteractor = removeAccountInteractor;
        this.rxScheduler = rxScheduler;
        this.accountsRepository = accountsRepository;
        this.syncSettingsRepository = syncSettingsRepository;
    }

    @Override
    public void attach(AccountSettingsContract.AccountSettingsView accountSettingsView) {
        this.accountSettingsView = accountSettingsView;
    }

    @Override
    public void detach() {
        disposable.dispose();
        accountSettingsView = null;
    }

    /**
     * Removes the account off the main thread; each emitted value is inverted and passed as the
     * second argument, so an emitted false yields true.
     */
    @Override
    public void deleteAccount(Account selectAccount) {
        analyticsSendUtils.sendEvent("corp_delete_confirm");
        disposable.add(removeAccountInteractor.removeAccount(selectAccount)
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribe(hasError -> {
                    if (accountSettingsView != null) {
                        accountSettingsView.closeViewAfterAccountDeleted(selectAccount,
                                !hasError);
                    }
                }));
    }

    @Override
    public void cancelDeleteAccount() {
        analyticsSendUtils.sendEvent("corp_delete_cancel");
    }

    @Override
    public void onDeleteAccountClicked(Account selectAccount) {
        analyticsSendUtils.sendEvent("corp_delete");
        if (accountSettingsView != null) {
            accountSettingsView.showConfirmationDialog(selectAccount);
        }
    }

    /**
     * Queries whether calendar sync is on for this email and shows the result on the main thread.
     */
    @Override
    public void checkSyncIsOn(String email) {
        disposable.add(accountsRepository.syncIsOn(email)
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribe(syncIsOn -> {
                    if (accountSettingsView != null) {
                        accountSettingsView.showSyncCalendarMeta(syncIsOn);
                    }
                }));
    }

    /**
     * Runs three steps in order: mark the sync tip shown, start auto sync, then run a manual sync;
     * the view is told sync is on only if all three complete.
     */
    @Override
    public void startAutoSync(Account selectedAccount) {
        // defer builds each later Completable only when the previous step completes, so those
        // repository calls are not made on the calling thread while the chain is assembled, and an
        // earlier error skips them.
        disposable.add(syncSettingsRepository.setSyncTipIsShown(selectedAccount.getEmail())
                .andThen(io.reactivex.Completable.defer((Callable<CompletableSource>) () -> accountsRepository.startAutoSync(selectedAccount.getEmail())))
                .andThen(io.reactivex.Completable.defer((Callable<CompletableSource>) () -> accountsRepository.syncAccountManually(selectedAccount.getEmail())))
                .subscribeOn(rxScheduler.getIOScheduler())
                .observeOn(rxScheduler.getMainThreadScheduler())
                .subscribe(() -> {
                    if (accountSettingsView != null) {
                        accountSettingsView.showSyncCalendarMeta(true);
                    }
                }));
    }
}
