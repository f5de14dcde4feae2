/*
 * Turns notification action intents into calls on a NotificationActionInteractor, and also builds
 * those intents. The static create methods set an action string plus a message id extra and a
 * group key extra. onStartCommand reads them back and dispatches to at most one interactor method.
 * The interactor field must be injected in onCreate before any start command is handled. Message
 * id 0 and group key "unknown" mean "not set", so message intents carry no usable group key and
 * group intents carry no usable message id.
 */
package com.bravenix.newmail.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.bravenix.newmail.domain.newmessage.NotificationActionInteractor;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class NewMessagesActionService extends Service {
    private static final String ACTION_MARK_AS_READ = "ACTION_MARK_AS_READ";
    private static final String ACTION_DELETE = "ACTION_DELETE";
    private static final String ACTION_UNDO_DELETE = "ACTION_UNDO_DELETE";
    private static final String ACTION_NOTIFICATION_DELETED_MSG = "ACTION_NOTIFICATION_DELETED_MSG";
    private static final String ACTION_NOTIFICATION_DELETED_GROUP =
            "ACTION_NOTIFICATION_DELETED_GROUP";

    private static final String EXTRA_MESSAGE_ID = "EXTRA_MESSAGE_ID";
    private static final String EXTRA_GROUP_ID = "EXTRA_GROUP_ID";
    /**
     * Sentinel for "no message id": it is both the read default and the value written into group
     * intents, so a message whose id is 0 cannot be acted on.
     */
    private static final int DEFAULT_VALUE_MSG_ID = 0;
    /**
     * Sentinel for "no group": Bundle.getString with a default returns it when the key is missing
     * and also when message intents stored null there.
     */
    private static final String DEFAULT_VALUE_GROUP_ID = "unknown";

    @Inject
    NotificationActionInteractor actionInteractor;

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service cannot be bound; it is driven only through start commands.
        return null;
    }

    @Override
    public void onCreate () {
        // Runs before super.onCreate so actionInteractor is set before any lifecycle code or start
        // command can use it.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start may deliver a null intent or one without extras; both skip all dispatch.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            long msgId = extras.getLong(EXTRA_MESSAGE_ID, DEFAULT_VALUE_MSG_ID);
            String groupKey = extras.getString(EXTRA_GROUP_ID, DEFAULT_VALUE_GROUP_ID);

            // Each branch needs both the matching action and a non-sentinel id; for example
            // ACTION_DELETE with msgId 0 fails its own branch and every later one, so the command
            // does nothing.
            if (ACTION_MARK_AS_READ.equals(intent.getAction()) && msgId != DEFAULT_VALUE_MSG_ID) {
                actionInteractor.markMessageAsRead(msgId);
            } else if (ACTION_DELETE.equals(intent.getAction()) && msgId != DEFAULT_VALUE_MSG_ID) {
                actionInteractor.deleteMessageWithDelay(msgId);
            } else if (ACTION_UNDO_DELETE.equals(intent.getAction()) && msgId != DEFAULT_VALUE_MSG_ID) {
                actionInteractor.undoDeleteMessage(msgId);
            } else if (ACTION_NOTIFICATION_DELETED_MSG.equals(intent.getAction()) &&
                    msgId != DEFAULT_VALUE_MSG_ID) {
                actionInteractor.removeMessageNotification(msgId);
            } else if (ACTION_NOTIFICATION_DELETED_GROUP.equals(intent.getAction()) &&
                    !DEFAULT_VALUE_GROUP_ID.equals(groupKey)) {
                actionInteractor.removeGroupNotification(groupKey);
            }
        }
        // The start mode is left to the base Service.
        return super.onStartCommand(intent, flags, startId);
    }

    public static Intent createMarkAsReadAction(final Context context, final long messageId) {
        return createMessageActionIntent(context, ACTION_MARK_AS_READ, messageId);
    }

    public static Intent createDeleteAction(final Context context, final long messageId) {
        return createMessageActionIntent(context, ACTION_DELETE, messageId);
    }

    public static Intent createUndoDeleteAction(final Context context, final long messageId) {
        return createMessageActionIntent(context, ACTION_UNDO_DELETE, messageId);
    }

    /**
     * Overloaded with the String version below; passing a long picks this per-message variant.
     */
    public static Intent createHideNotificationAction(final Context context, final long messageId) {
        return createMessageActionIntent(context, ACTION_NOTIFICATION_DELETED_MSG, messageId);
    }

    private static Intent createMessageActionIntent(
            final Context context,
            final String action,
            final long messageId
    ) {
        return createActionIntent(context, action, messageId, null);
    }

    public static Intent createHideNotificationAction(final Context context, final String groupId) {
        return createGroupActionIntent(context, ACTION_NOTIFICATION_DELETED_GROUP, groupId);
    }

    private static Intent createGroupActionIntent(
            final Context context,
            final String action,
            final String groupId
    ) {
        // Writes the message-id sentinel so the message branches in onStartCommand reject this
        // intent.
        return createActionIntent(context, action, DEFAULT_VALUE_MSG_ID, groupId);
    }

    private static Intent createActionIntent(
            final Context context,
            final String action,
            final long messageId,
            final String groupId
    ) {
        // Both extras are always written; a null groupId reads back as "unknown" on the receiving
        // side.
        return new Intent(context, NewMessagesActionService.class)
                .setAction(action)
                .putExtra(EXTRA_MESSAGE_ID, messageId)
                .putExtra(EXTRA_GROUP_ID, groupId);
    }
}
