/*
 * Builds and posts sync-status notifications for an account, all started from one shared builder
 * tied to a per-account channel from ChanelNameGenerator. Progress, error and completed
 * notifications share the ID account.hashCode(), so each replaces the previous one and
 * clearNotification removes whichever is showing. Taps and actions are wired through
 * PendingIntents that carry the account, and for retries the authority, under the extra keys
 * defined alongside.
 */
package com.bravenix.calendar.android.notification

import android.accounts.Account
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bravenix.calendar.android.R
import com.bravenix.calendar.android.ui.SettingsActivity
import com.bravenix.calendar.api.exceptions.NotDavResourceException
import com.bravenix.calendar.api.exceptions.UnauthorizedException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.Calendar

open class AndroidNotification(val context: Context) : Notification {

    open val notificationManager = NotificationManagerCompat.from(context)

    /**
     * The vibration pattern holds only a zero delay, so nothing vibrates, and setOnlyAlertOnce
     * keeps later updates under the same ID from alerting again.
     */
    private fun createBaseNotification(account: Account): NotificationCompat.Builder =
        NotificationCompat.Builder(context, ChanelNameGenerator(account))
            .setSmallIcon(R.drawable.ic_sync)
            .setVibrate(longArrayOf(0))
            .setOnlyAlertOnce(true)

    private fun openCalendarIntent(): PendingIntent {
        // Produces the calendar provider's time/<millis> URI, which asks a calendar app to open at
        // that moment; the moment is fixed when the notification is built, not when it is tapped.
        val builder = CalendarContract.CONTENT_URI.buildUpon()
        builder.appendPath("time")
        ContentUris.appendId(builder, Calendar.getInstance().timeInMillis)
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(builder.build())
        return PendingIntent.getActivity(context, 0, intent, 0)
    }

    private fun permissionsIntent(account: Account): PendingIntent {
        // The activity is resolved by name at runtime, so Class.forName throws
        // ClassNotFoundException if that class is not in the app.
        val clazz = Class.forName("com.bravenix.mail.fragments.AccountSettingsActivity")
        val intent = Intent(context, clazz)
        intent.action = ACTION_ASK_PERMISSION
        intent.putExtra(ACCOUNT_EXTRA, account)
        // Needed because the activity is started from a notification, outside any existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 means every account shares one PendingIntent, and FLAG_UPDATE_CURRENT
        // replaces its account extra with the latest one.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun retryIntent(account: Account, authority: String): PendingIntent {
        val intent = Intent(context, SyncActionReceiver::class.java)
        intent.action = ACTION_RETRY_SYNC
        intent.putExtra(ACCOUNT_EXTRA, account)
        intent.putExtra(AUTHORITY_EXTRA, authority)
        // Using account.hashCode() as request code keeps a separate broadcast per account, so
        // FLAG_UPDATE_CURRENT refreshes only this account's extras.
        return PendingIntent.getBroadcast(
            context,
            account.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun settingsIntent(account: Account): PendingIntent {
        val intent = Intent(context, SettingsActivity::class.java)
        intent.putExtra(ACCOUNT_EXTRA, account)
        return PendingIntent.getActivity(
            context,
            account.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    override fun clearNotification(account: Account) =
        notificationManager.cancel(account.hashCode())

    override fun showSyncInProgress(account: Account) {
        val builder = createBaseNotification(account)
            .setContentTitle(context.getString(R.string.sync_in_progress))
        notificationManager.notify(account.hashCode(), builder.build())
    }

    override fun showAccessDeniedError(account: Account) {
        val builder = createBaseNotification(account)
            .setContentIntent(permissionsIntent(account))
            .setContentTitle(context.getString(R.string.sync_request_access))
            .setContentText(context.getString(R.string.sync_click_to_allow))
        // Posted under the fixed ID 1 rather than the per-account hash, so it is tracked apart
        // from the other sync notifications.
        notificationManager.notify(1, builder.build())
    }

    override fun showSyncError(account: Account, authority: String, exception: Throwable) {
        // UnauthorizedException, NotDavResourceException, ConnectException and
        // SocketTimeoutException lead the user to SettingsActivity for the account; any other
        // throwable, say an IllegalStateException, instead gets a Retry action that broadcasts
        // ACTION_RETRY_SYNC to SyncActionReceiver with the account and authority.
        val notification = when (exception) {
            is UnauthorizedException,
            is NotDavResourceException,
            is ConnectException,
            is SocketTimeoutException -> createBaseNotification(account)
                .setContentTitle(context.getString(R.string.dav_error_notification_title))
                .setContentText(context.getString(R.string.dav_error_notification_description))
                .setContentIntent(settingsIntent(account))
                .build()

            else -> createBaseNotification(account)
                .setContentTitle(context.getString(R.string.sync_failed))
                .addAction(R.drawable.ic_sync, context.getString(R.string.retry), retryIntent(account, authority))
                .build()
        }
        notificationManager.notify(account.hashCode(), notification)
    }

    override fun showSyncCompleted(account: Account) {
        val builder = createBaseNotification(account)
            .setContentTitle(context.getString(R.string.sync_done))
            .setContentText(context.getString(R.string.sync_tap_to_open))
            .setContentIntent(openCalendarIntent())
        notificationManager.notify(account.hashCode(), builder.build())
    }
}
