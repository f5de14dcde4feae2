package com.bravenix.newmail.repositories.notification.channels;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.bravenix.mail.model.account.Account;

/**
 * Used below API 26, where channels don't exist: the channel methods do nothing and only app-wide
 * settings decide.
 */
public class NotificationChannelsManagerImpl implements NotificationChannelsManager {

    private final NotificationManagerCompat notificationManager;

    public NotificationChannelsManagerImpl(Context context) {
        notificationManager = NotificationManagerCompat.from(context);
    }


    @Override
    public boolean areNotificationsAllowed(Account account) {
        // The account is ignored here; importance and the enabled flag apply to the whole app.
        return notificationManager.getImportance() != NotificationManagerCompat.IMPORTANCE_NONE
                && notificationManager.areNotificationsEnabled();
    }

    @Override
    public void createChannel(String id, String description) {
        // do nothing since it's supported courtesy of APIs >=26
    }

    @Override
    public void createAccountChannel(Account account) {
        // do nothing since it's supported courtesy of APIs >=26
    }

    @Override
    public void deleteAccountChannel(Account account) {
        // do nothing since it's supported courtesy of APIs >=26
    }
}
