/*
 * Posts and removes per-account notifications about unsent messages through
 * NotificationManagerCompat. Both calls derive the same notification id from the account id, so a
 * repeat send replaces the earlier notification and removal cancels it. Tapping the notification
 * opens MainActivity for that account.
 */
package com.bravenix.mail.repositories.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bravenix.mail.R;
import com.bravenix.mail.activity.MainActivity;
import com.bravenix.newmail.utils.Sequence;

import javax.inject.Inject;

public class NotificationManagerImpl implements NotificationManager {

    /**
     * Multiplying by this turns an account id into a negative notification id.
     */
    private static final int UNSENT_NOTIFICATION_MULTIPLIER = -1;

    private final Context context;
    private final NotificationManagerCompat notificationManager;

    @Inject
    public NotificationManagerImpl(Context context) {
        this.context = context;
        notificationManager = NotificationManagerCompat.from(context);
    }

    @Override
    public void sendUnsentMessagesNotification(long accountId, String title, String text) {
        NotificationCompat.Builder builder = createNotificationBuilder(context, title);

        builder.setContentIntent(createAccountPendingIntent(accountId));
        builder.setSmallIcon(R.drawable.notif_statusbar_mail_ic);
        builder.setAutoCancel(true);
        builder.setContentTitle((CharSequence) text);
        builder.setContentText((CharSequence) title);

        Notification notification = builder.build();

        notificationManager.notify(getUnsentNotificationId(accountId), notification);
    }

    @Override
    public void removeUnsentMessagesNotification(long accountId) {
        notificationManager.cancel(getUnsentNotificationId(accountId));
    }

    private NotificationCompat.Builder createNotificationBuilder(Context context, String title) {
        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(context, title);
        builder.setCategory("email");
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.notif_statusbar_mail_ic);
        builder.setDefaults(7);
        return builder;
    }

    /**
     * The cast applies before the multiplication: account 7 gives id -7, and an id above
     * Integer.MAX_VALUE is cut to its low 32 bits first.
     */
    private int getUnsentNotificationId(long accountId) {
        return (int) accountId * UNSENT_NOTIFICATION_MULTIPLIER;
    }

    /**
     * The request code comes from Sequence; with FLAG_UPDATE_CURRENT, a PendingIntent that matches
     * an existing one replaces that one's extras with those of the new intent.
     */
    private PendingIntent createAccountPendingIntent(long accountId) {
        return PendingIntent.getActivity(
                context,
                Sequence.get().nextInt(),
                MainActivity.makeIntentByAccountId(context, accountId),
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }
}
