package com.bravenix.newmail.domain.settings;

import f.b.b;
import f.b.d0;

public interface SettingsInteractor {

    /**
     * Also requires the account's own flag, unlike isNotificationsAllowedInSettings.
     */
    d0<Boolean> isNotificationsAllowed(long accountId);

    d0<Boolean> isNotificationsAllowedInSettings(long accountId);

    b setNotificationsAllowed(long accountId, boolean allowed);
}
