/*
 * Contract for reading and saving whether an account may show notifications, returned as Rx types.
 */
package com.bravenix.newmail.domain.settings;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface SettingsInteractor {

    Single<Boolean> isNotificationsAllowed(long accountId);

    Single<Boolean> isNotificationsAllowedInSettings(long accountId);

    Completable setNotificationsAllowed(long accountId, boolean allowed);
}
