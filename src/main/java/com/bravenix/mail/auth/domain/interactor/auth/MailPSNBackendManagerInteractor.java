/*
 * Handles a mail account's push backend (PBM) session. authAndSubscribe reads the stored IMAP
 * password and signs in. It then saves the returned token under the account's email in the private
 * data store, sets the token expiry on the account object, and subscribes the email with the
 * device push token from preferences. subscribeAllAccounts runs that for each account with a PBM
 * URL and writes each result back to the account repository, and removeToken unsubscribes and
 * blanks the stored token.
 */
package com.bravenix.mail.auth.domain.interactor.auth;

import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.auth.model.Constants;
import com.bravenix.mail.auth.model.gateway.pbm.PSNBackendManagerGateway;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.fcm.FCMServiceKtKt;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.Log;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Signs accounts in to their push backend with the stored IMAP password, keeps the token in the
 * private data store and its expiry on the account, and subscribes the mailbox for the device's
 * push token (kept by the push service's new-token handler).
 */
public class MailPSNBackendManagerInteractor implements PSNBackendManagerInteractor {
    private final PSNBackendManagerGateway gateway;
    private final IDBAccountRepository accountRepository;
    private final IResourceInteractor resourceInteractor;
    private final IPrivateDataStore privateDataStore;
    private final AnalyticsGateway analyticsGateway;

    public MailPSNBackendManagerInteractor(PSNBackendManagerGateway gateway,
                                           IDBAccountRepository accountRepository,
                                           IResourceInteractor resourceInteractor,
                                           IPrivateDataStore privateDataStore,
                                           AnalyticsGateway analyticsGateway) {
        this.gateway = gateway;
        this.accountRepository = accountRepository;
        this.resourceInteractor = resourceInteractor;
        this.privateDataStore = privateDataStore;
        this.analyticsGateway = analyticsGateway;
    }

    @Override
    public Single<PBMAuthResult> authAndSubscribe(Account account) {
        // Without a PBM URL there is nothing to call, so this gives FAILURE at once with no error
        // event.
        if (!account.hasPbmUrl()) {
            return Single.just(PBMAuthResult.FAILURE);
        }
        // The password is read on subscription: callers chain this after storing it.
        return Single.defer(() -> gateway.auth(account.getPbmUrl(), account.getAccountSecurityType(), account.getImapLogin(),
                        privateDataStore.getText(account.getEmail(), Constants.IMAP_PASSWORD)))
                .flatMap(response -> {
                    privateDataStore.storeText(account.getEmail(), Constants.ACCESS_TOKEN_PART1, response.getToken());
                    // Only the account object in memory changes; subscribeAllAccounts saves it
                    // afterwards.
                    account.setPbmTokenExpirationTime(response.getExpire().getTime());
                    // An empty push token is sent when none is stored yet.
                    return gateway.subscribe(account.getPbmUrl(), account.getAccountSecurityType(),
                            response.getToken(), account.getEmail(), resourceInteractor.getStringPreference(FCMServiceKtKt.FCM_TOKEN, ""))
                            .toSingleDefault(PBMAuthResult.SUCCESS);
                })
                .onErrorReturn(throwable -> {
                    // Failures of the sign-in, the token save and the subscription all end here,
                    // so the Single never errors.
                    Log.e(throwable);
                    analyticsGateway.sendEvent("pbm_subscribe_error");
                    return PBMAuthResult.FAILURE;
                });
    }

    @Override
    public Completable subscribeAllAccounts() {
        // flatMapCompletable runs the accounts concurrently. An error from the account stream or
        // from an update is logged and becomes completion, which also cancels work still running
        // for other accounts.
        return accountRepository.getAllAccountsObservable()
                .filter(Account::hasPbmUrl)
                .flatMapCompletable(account -> authAndSubscribe(account)
                        .map(new AccountPbmUpdater(account))
                        .flatMapCompletable(updated -> Completable.fromAction(() -> accountRepository.update((Account) updated))))
                .doOnError(Log::e)
                .onErrorComplete();
    }

    @Override
    public Completable removeToken(Account account) {
        // Read when removeToken is called, not on subscription, unlike the password in
        // authAndSubscribe.
        String token = privateDataStore.getText(account.getEmail(), Constants.ACCESS_TOKEN_PART1);
        // A blank token means none is held, so a second removeToken completes at once.
        if (!account.hasPbmUrl() || token == null || token.isEmpty()) {
            return Completable.complete();
        }
        // A failed unsubscribe is only logged; the token is blanked either way.
        return gateway.unsubscribe(account.getPbmUrl(), account.getAccountSecurityType(), token)
                .doOnError(Log::e)
                .onErrorComplete()
                .andThen(Completable.fromAction(() ->
                        privateDataStore.storeText(account.getEmail(), Constants.ACCESS_TOKEN_PART1, "")));
    }
}
