/*
 * Answers whether an account may show notifications by combining the account's stored flag with
 * what the notification channels allow, and saves that flag through AccountsHelper. Both checks
 * start from the account looked up by id, so an unknown id produces an error instead of a true or
 * false answer.
 */
package com.bravenix.newmail.domain.settings;

import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

import javax.inject.Inject;

public class SettingsInteractorImpl implements SettingsInteractor {

    private final AccountsHelper accountsHelper;
    private final IDBAccountRepository dbAccountRepository;
    private final NotificationChannelsManager notificationChannelsManager;

    @Inject SettingsInteractorImpl(AccountsHelper accountsHelper,
                                   IDBAccountRepository dbAccountRepository,
                                   NotificationChannelsManager notificationChannelsManager) {
        this.accountsHelper = accountsHelper;
        this.dbAccountRepository = dbAccountRepository;
        this.notificationChannelsManager = notificationChannelsManager;
    }

    @Override
    public Single<Boolean> isNotificationsAllowed(long accountId) {
        // The account is read here and again inside isNotificationsAllowedInSettings. Example: a
        // stored flag of true with blocked channels gives false. If the id matches no account, the
        // Maybe is empty, combineLatest completes without a value, and firstOrError fails with
        // NoSuchElementException.
        return Flowable.combineLatest(
                dbAccountRepository.getAccountByIdMaybe(accountId).toFlowable(),
                isNotificationsAllowedInSettings(accountId).toFlowable(),
                (acc, allowed) -> acc.isNotificationsAllowed() && allowed
        ).firstOrError();
    }

    @Override //The notifications channels might be blocked even though the AppSetting allows them
    public Single<Boolean> isNotificationsAllowedInSettings(long accountId) {
        // An empty lookup makes flatMapSingle fail with NoSuchElementException rather than return
        // false.
        return dbAccountRepository.getAccountByIdMaybe(accountId)
                .flatMapSingle(acc -> Single.just(notificationChannelsManager.areNotificationsAllowed(acc)));
    }

    @Override
    public Completable setNotificationsAllowed(long accountId, boolean allowed) {
        // Only the stored account flag is changed here; the channel state read above is not
        // touched.
        return accountsHelper.setNotificationsEnabled(accountId, allowed);
    }
}
