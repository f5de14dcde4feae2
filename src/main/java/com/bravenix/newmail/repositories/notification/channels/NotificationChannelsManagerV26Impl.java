/*
 * Manages Android notification channels through the system NotificationManager, using each
 * account's email as both channel id and channel name. createAccountChannel hands off to
 * createChannel, which skips ids that already exist. areNotificationsAllowed looks up the same
 * email-keyed channel, so an account's channel must exist before its notifications count as
 * allowed.
 */
package com.bravenix.newmail.repositories.notification.channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import com.bravenix.mail.model.account.Account;

public class NotificationChannelsManagerV26Impl implements NotificationChannelsManager {
    /**
     * Hex colour string that Color.parseColor turns into the channel's light colour.
     */
    public static final String NEW_MESSAGE_DEFAULT_LIGHT_COLOR = "#F99800";
    private final NotificationManager notificationManager;

    public NotificationChannelsManagerV26Impl(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    @Override
    public boolean areNotificationsAllowed(Account account) {
        // getSystemService may return null; every method here then does nothing or reports
        // notifications as not allowed.
        if (notificationManager == null) return false;

        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(
                account.getEmail()
        );

        // Three checks must all pass: the app-wide switch, the app-wide importance, and a channel
        // that exists and is not muted. A missing channel yields false.
        return notificationManager.areNotificationsEnabled()
                && (notificationManager.getImportance() != NotificationManager.IMPORTANCE_NONE)
                && ((notificationChannel != null)
                && (notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE));
    }

    @Override
    public void createAccountChannel(Account account) {
        createChannel(account.getEmail(), account.getEmail());
    }

    @Override
    public void createChannel(String id, String description) {
        if (notificationManager == null) return;

        // Returning early leaves an existing channel's settings as they are.
        if (notificationManager.getNotificationChannel(id) != null) return;

        NotificationChannel notificationChannel = new NotificationChannel(
                id,
                description,
                NotificationManager.IMPORTANCE_DEFAULT
        );
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.parseColor(NEW_MESSAGE_DEFAULT_LIGHT_COLOR));
        notificationChannel.enableVibration(true);

        notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override
    public void deleteAccountChannel(Account account) {
        if (notificationManager == null) return;

        notificationManager.deleteNotificationChannel(account.getEmail());
    }
}
