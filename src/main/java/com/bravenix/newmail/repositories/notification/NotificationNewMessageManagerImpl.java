/*
 * Builds Android notifications for new and deleted mail and posts them per account through
 * NotificationGroupManager, which receives one EventCreator per event and a SummaryCreator for the
 * account group. Calls that take a message uid first load the message, its folder and the folder's
 * account on the IO scheduler, then act in a callback. Calls that take a NoticeMessage build the
 * notification at once. New-message notifications are posted on the main thread after the account
 * is found by email and its notifications are checked. Undo-delete notifications are checked and
 * posted directly from the loading callback.
 */
package com.bravenix.newmail.repositories.notification;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bravenix.mail.R;
import com.bravenix.mail.activity.MainActivity;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.utils.Utility;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.android.service.NewMessagesActionService;
import com.bravenix.newmail.repositories.notification.group.NotificationGroupManager;
import com.bravenix.newmail.repositories.system.ResourceRepository;
import com.bravenix.newmail.utils.Sequence;

import io.reactivex.functions.BiConsumer;

import java.util.List;

import javax.inject.Inject;

public class NotificationNewMessageManagerImpl implements NotificationNewMessageManager {
    /**
     * Passed to setBadgeIconType for every builder made here.
     */
    private static final int NO_ICON_ID = 0;

    private final Context context;
    private final NotificationGroupManager notificationManager;
    private final ResourceRepository resources;
    private final IDBMessageRepository messageRepository;
    private final IDBFolderRepository folderRepository;
    private final IDBAccountRepository accountRepository;
    private final RxScheduler scheduler;

    @Inject
    public NotificationNewMessageManagerImpl(Context context,
                                             NotificationGroupManager notificationManager,
                                             ResourceRepository resources,
                                             IDBMessageRepository messageRepository,
                                             IDBFolderRepository folderRepository,
                                             IDBAccountRepository accountRepository,
                                             RxScheduler scheduler
    ) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.resources = resources;
        this.messageRepository = messageRepository;
        this.folderRepository = folderRepository;
        this.accountRepository = accountRepository;
        this.scheduler = scheduler;
    }

    /**
     * Before Android O, the account's own flag decides. From O on, the channel whose id is the
     * account email decides, and IMPORTANCE_NONE counts as disabled. If there is no
     * NotificationManager, notifications count as disabled.
     */
    private boolean areNotificationsEnabledForAccount(Account account) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return account.isNotificationsAllowed();
        }

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        return mNotificationManager != null &&
                mNotificationManager
                        .getNotificationChannel(account.getEmail())
                        .getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * Android treats PendingIntents with an equal intent and request code as the same one, and
     * FLAG_UPDATE_CURRENT would replace its extras. For that reason the request code comes from
     * Sequence.nextInt() and not from a constant.
     */
    private PendingIntent createActionIntent(Intent intent) {
        return PendingIntent
                .getService(context, Sequence.get().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @SuppressLint("InlinedApi")
    private NotificationCompat.Builder createBaseNotificationBuilder(String email) {
        // The channel id is the account email. areNotificationsEnabledForAccount checks the
        // channel with that same id, so the two must stay in step.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, email);
        builder.setCategory("email");
        builder.setBadgeIconType(NO_ICON_ID);
        builder.setAutoCancel(true);
        // createSummaryNotification sets this back to true after calling here.
        builder.setGroupSummary(false);
        builder.setSmallIcon(R.drawable.notif_statusbar_mail_ic);
        return builder;
    }

    private PendingIntent createDeleteMessageIntent(long uid) {
        return createActionIntent(NewMessagesActionService.createDeleteAction(context, uid));
    }

    private PendingIntent createDeleteNotificationByGroupIdIntent(String groupId) {
        return createActionIntent(NewMessagesActionService.createHideNotificationAction(context, groupId));
    }

    private PendingIntent createDeleteNotificationByMessageIdIntent(long messageId) {
        return createActionIntent(NewMessagesActionService.createHideNotificationAction(context, messageId));
    }

    private PendingIntent createMarkAsReadIntent(long uid) {
        return createActionIntent(NewMessagesActionService.createMarkAsReadAction(context, uid));
    }

    private PendingIntent createMessagePendingIntent(long messageId) {
        Intent resultIntent = MainActivity.makeIntentByMessageId(context, messageId);
        return PendingIntent.getActivity(context, Sequence.get().nextInt(), resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Mark-as-read and delete actions, the tap target and the swipe-away hide action are all keyed
     * by the message uid. The large icon is a round initials avatar drawn from the sender. The
     * expanded inbox style shows the subject and then either the body or an encrypted-status
     * label.
     */
    private NotificationCompat.Builder createNewMessageNotification(NoticeMessage message, boolean alert) {
        String sender = message.getFrom();

        NotificationCompat.Builder builder = createBaseNotificationBuilder(message.getEmail());

        builder.addAction(0, resources.getString(R.string.mark_as_read), createMarkAsReadIntent(message.getUid()));
        builder.addAction(0, resources.getString(R.string.delete), createDeleteMessageIntent(message.getUid()));

        builder.setContentIntent(createMessagePendingIntent(message.getUid()));
        builder.setDeleteIntent(createDeleteNotificationByMessageIdIntent(message.getUid()));

        // addPerson takes a URI, so the sender is given the mailto: scheme.
        builder.addPerson("mailto:" + message.getFrom());
        builder.setColor(context.getResources().getColor(R.color.primary));
        // Large icon
        Drawable icon = getInitialsDrawable(sender);

        builder.setLargeIcon(Utility.drawableToBitmap(icon));

        builder.setContentTitle(sender);
        builder.setContentText(message.getSubject());
        builder.setSubText(message.getEmail());

        builder.setStyle(new NotificationCompat.InboxStyle()
                .addLine(message.getSubject())
                .addLine(message.isEncrypted() ?
                        context.getString(R.string.message_status_encrypted) :
                        message.getBody())
        );
        builder.setWhen(message.getReceivedDate());

        // Only alerting notifications get the setDefaults(7) setting. Silent updates are built without it.
        if (alert) {
            builder.setDefaults(7);
        }
        return builder;
    }

    /**
     * Builds the account's group summary from the given lines. getQuantityString picks the plural
     * form by line count and formats the count into it, so three lines give the form for 3 with 3
     * filled in. Tapping the summary opens MainActivity for the account. Swiping it away hides the
     * group keyed by the account id as a string, which is the same number showNotificationInternal
     * uses as the group id.
     */
    private NotificationCompat.Builder createSummaryNotification(NoticeMessage message,
                                                 Account account,
                                                 List<String> notifications) {
        String text = context.getResources().getQuantityString(
                R.plurals.new_messages, notifications.size(), notifications.size());

        NotificationCompat.InboxStyle summaryStyle = new NotificationCompat.InboxStyle()
                .setBigContentTitle(text)
                .setSummaryText(account.getEmail());

        for (String notification : notifications) {
            summaryStyle.addLine(notification);
        }

        NotificationCompat.Builder builder = createBaseNotificationBuilder(account.getEmail());
        builder.setGroupSummary(true);
        builder.setContentIntent(createSummaryPendingIntent(account.getId()));
        builder.setDeleteIntent(createDeleteNotificationByGroupIdIntent(String.valueOf(account.getId())));
        builder.setColor(context.getResources().getColor(R.color.primary));

        builder.setContentTitle(account.getEmail());
        builder.setContentText(text);
        builder.setStyle(summaryStyle);
        // The summary carries the timestamp of the message that caused it to be built.
        builder.setWhen(message.getReceivedDate());

        return builder;
    }

    private PendingIntent createSummaryPendingIntent(long accountId) {
        Intent resultIntent = MainActivity.makeIntentByAccountId(context, accountId);
        return PendingIntent.getActivity(context, Sequence.get().nextInt(), resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createUndoDeleteMessageIntent(long uid) {
        return createActionIntent(NewMessagesActionService.createUndoDeleteAction(context, uid));
    }

    /**
     * Uses a custom RemoteViews layout whose undo button fires the undo-delete service action. No
     * mark-read or delete actions and no content intent are set here.
     */
    private NotificationCompat.Builder createUndoDeleteNotification(String accountEmail, NoticeMessage message) {
        RemoteViews contentView = new RemoteViews(
                context.getPackageName(), R.layout.deleted_notification_layout);

        contentView.setOnClickPendingIntent(
                R.id.undo_delete_button, createUndoDeleteMessageIntent(message.getUid()));

        NotificationCompat.Builder builder = createBaseNotificationBuilder(accountEmail);

        builder.addPerson("mailto:" + message.getEmail());
        builder.setContent(contentView);
        builder.setWhen(message.getReceivedDate());

        return builder;
    }

    /**
     * The colour and the initials both come from the sender string through Utility. The initials
     * are drawn as white text on a round badge.
     */
    private TextDrawable getInitialsDrawable(String from) {
        int colorNumber = Utility.getColorNumberForAvatar(from);
        int colorResavatar = Color.parseColor(Utility.getColorByNumber(colorNumber));
        String contactInitials = Utility.getInitials(from);
        TextDrawable initialsAvatar = TextDrawable.builder().beginConfig().textColor(Color.WHITE).endConfig()
                .buildRound(contactInitials, colorResavatar);
        return initialsAvatar;
    }

    /**
     * Chains message by uid, then its folder, then the folder's account, and passes the message
     * and account to the callback. The callback runs only when the account lookup emits a value.
     * The chain is subscribed on the IO scheduler.
     */
    private void loadMessageData(
            long messageId, final BiConsumer<FullMessage, Account> updateNotification) {
        messageRepository.getMessageByUid(messageId)
                .flatMap(message -> folderRepository.getFolderById(message.getFolderId())
                        .flatMap(folder -> accountRepository.getAccountByIdMaybe(folder.getAccountId())
                                .doOnSuccess(account -> updateNotification.accept(message, account))))
                .subscribeOn(scheduler.getIOScheduler())
                .subscribe();
    }

    /**
     * Runs the same message, folder and account chain as loadMessageData; removeByMessageUid goes
     * through here.
     */
    private void loadMessageDataByUid(long messageId, final BiConsumer<FullMessage, Account> updateNotification) {
        messageRepository.getMessageByUid(messageId)
                .flatMap(message -> folderRepository.getFolderById(message.getFolderId())
                        .flatMap(folder -> accountRepository.getAccountByIdMaybe(folder.getAccountId())
                                .doOnSuccess(account -> updateNotification.accept(message, account))))
                .subscribeOn(scheduler.getIOScheduler())
                .subscribe();
    }

    /**
     * The alert flag only decides whether the builder gets defaults. The account lookup and
     * posting happen asynchronously in the two-argument showNotificationInternal.
     */
    private void showNewMessageInternal(NoticeMessage message, boolean alert) {
        NotificationCompat.Builder notificationBuilder = createNewMessageNotification(message, alert);
        showNotificationInternal(message, notificationBuilder);
    }

    /**
     * Synchronous posting path used for undo-delete. The account check runs on the calling thread,
     * and the group manager gets an ImmediateEventCreator. The group id is the account id narrowed
     * to int. The ticker joins sender and subject with a space, so "Ann" and "Hi" give "Ann Hi".
     */
    private void showNotificationInternal(NoticeMessage message,
                                          Account account,
                                          NotificationCompat.Builder notificationBuilder) {
        if (!areNotificationsEnabledForAccount(account)) {
            return;
        }

        int groupId = (int) account.getId();
        String ticker = message.getFrom() + " " + message.getSubject();

        NotificationGroupManager.SummaryCreator summaryCreator =
                (list) -> createSummaryNotification(message, account, list);
        ImmediateEventCreator eventCreator = new ImmediateEventCreator(notificationBuilder);
        notificationManager
                .showEvent(groupId, message.getUid(), ticker, eventCreator, summaryCreator);
    }

    private void showUndoDeleteMessageInternal(FullMessage fullMessage, Account account) {
        // The NoticeMessage is built with the account email, which also picks the notification
        // channel.
        NoticeMessage notification = NoticeMessageKt.toNoticeMessage(fullMessage, account.getEmail());
        NotificationCompat.Builder notificationBuilder = createUndoDeleteNotification(account.getEmail(), notification);
        showNotificationInternal(notification, account, notificationBuilder);
    }

    @Override
    public void clearNotifications() {
        notificationManager.clearAll();
    }

    @Override
    public void removeByGroupId(String groupId) {
        notificationManager.removeByGroupId(groupId);
    }

    @Override
    public void removeByMessageId(long messageId) {
        // The argument is looked up as a message uid and also passed as the event id. Removal
        // waits until the database chain yields the message and account, and the summary creator
        // is bound to them.
        loadMessageData(messageId, (message, account) -> {
            NotificationGroupManager.SummaryCreator summaryCreator = list -> createSummaryNotification(
                    NoticeMessageKt.toNoticeMessage(message, account.getEmail()), account, list);
            notificationManager.removeByEventId(messageId, summaryCreator);
        });
    }

    @Override
    public void removeByMessageUid(long messageUid) {
        // The event id is the message uid, the same id showEvent receives when the notification is
        // posted.
        loadMessageDataByUid(messageUid, (message, account) -> {
            NotificationGroupManager.SummaryCreator summaryCreator = list -> createSummaryNotification(
                    NoticeMessageKt.toNoticeMessage(message, account.getEmail()), account, list);
            notificationManager.removeByEventId(messageUid, summaryCreator);
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void showNewMessage(long messageUid, boolean alert) {
        loadMessageData(messageUid, (message, account) -> {
            // Messages already seen by the time their data loads get no notification.
            if (!message.isSeen()) {
                NoticeMessage notification = NoticeMessageKt.toNoticeMessage(message, account.getEmail());
                showNewMessageInternal(notification, alert);
            }
        });
    }

    @Override
    public void showNewMessages(List<Long> messageUids) {
        // Each uid is loaded and posted on its own with the alert on; an empty list posts nothing.
        for (Long uid : messageUids) {
            showNewMessage(uid, true /* need alert */);
        }
    }

    @Override
    public void showUndoDeleteMessage(long uid) {
        loadMessageData(uid, this::showUndoDeleteMessageInternal);
    }

    @Override
    public void showNewMessage(NoticeMessage message) {
        // No database load happens here; the account is found later from the message's email, and
        // the alert is always on.
        showNewMessageInternal(message, true);
    }

    @SuppressLint("CheckResult")
    private void showNotificationInternal(NoticeMessage message, NotificationCompat.Builder notificationBuilder) {
        // Finds the account by the message's email on the IO scheduler. The filter empties the
        // Maybe when notifications are off, so nothing is posted then, and nothing is posted
        // either when no account matches. Observing on the main thread makes showEvent run there,
        // with a ScheduledEventCreator wrapping the builder.
        accountRepository.getAccountByEmailMaybe(message.getEmail())
                .subscribeOn(scheduler.getIOScheduler())
                .filter(this::areNotificationsEnabledForAccount)
                .observeOn(scheduler.getMainThreadScheduler())
                .subscribe(account -> {
                    int groupId = (int) account.getId();
                    String ticker = message.getFrom() + " " + message.getSubject();

                    NotificationGroupManager.SummaryCreator summaryCreator =
                            (list) -> createSummaryNotification(message, account, list);
                    ScheduledEventCreator eventCreator = new ScheduledEventCreator(notificationBuilder);
                    notificationManager.showEvent(groupId, message.getUid(), ticker, eventCreator, summaryCreator);
                });
    }

}
