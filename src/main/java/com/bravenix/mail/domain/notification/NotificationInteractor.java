/*
 * Turns mail events into system notifications by handing them to two notification managers. Unseen
 * messages from a list go to the new-message manager. An account's unsent count, read from the
 * message store, either posts or removes a per-account notice whose text comes from string
 * resources. The notifications switch is written back to the stored account. The account and
 * unsent-count paths run as fire-and-forget Rx chains on the IO scheduler, so callers return
 * before the work finishes and get no result or error back.
 */
package com.bravenix.mail.domain.notification;

import android.annotation.SuppressLint;

import com.bravenix.mail.R;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.notification.NotificationManager;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManager;

import io.reactivex.functions.Function;
import io.reactivex.MaybeSource;

import java.util.List;

import javax.inject.Inject;

public class NotificationInteractor implements INotificationInteractor {

    private final NotificationNewMessageManager notificationNewMessageManager;
    private final NotificationManager notificationManager;
    private final IDBAccountRepository dbAccountRepository;
    private final IDBFolderRepository dbFolderRepository;
    private final IDBMessageRepository dbMessageRepository;
    private final IResourceInteractor resourceInteractor;
    private final RxScheduler rx2Scheduler;

    @Inject
    public NotificationInteractor(
            NotificationNewMessageManager notificationNewMessageManager,
            NotificationManager notificationManager,
            IDBAccountRepository dbAccountRepository,
            IDBFolderRepository dbFolderRepository,
            IDBMessageRepository dbMessageRepository,
            IResourceInteractor resourceInteractor,
            RxScheduler rx2Scheduler) {
        this.notificationNewMessageManager = notificationNewMessageManager;
        this.notificationManager = notificationManager;
        this.dbAccountRepository = dbAccountRepository;
        this.dbFolderRepository = dbFolderRepository;
        this.dbMessageRepository = dbMessageRepository;

        this.resourceInteractor = resourceInteractor;

        this.rx2Scheduler = rx2Scheduler;
    }

    @Override
    public void clearAllNewMessages() {
        notificationNewMessageManager.clearNotifications();
    }

    @SuppressLint("CheckResult")
    @Override
    public void setNotificationsEnabled(
            long accountId, boolean enabled) {

        // Loads the account, sets its flag in memory, then saves it. If no account has this id,
        // the Maybe completes empty and nothing is written. The Disposable is dropped, so the call
        // cannot be cancelled.
        dbAccountRepository.getAccountByIdMaybe(accountId)
                .doOnSuccess(account -> account.setNotificationsAllowed(enabled))
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .subscribe(dbAccountRepository::update);
    }

    @Override
    public void showNewMessages(List<FullMessage> messagesToShow) {
        // Only the first unseen message gets the flag set. For input seen, unseen, unseen, the
        // calls are (id2, true) then (id3, false). An empty or all-seen list shows nothing.
        boolean isFirst = true;
        for (FullMessage message : messagesToShow) {
            if (message.isSeen()) {
                Log.d("Message has been seen. No notification be shown: %s", message.getSubject());
            } else {
                notificationNewMessageManager.showNewMessage(message.getId(), isFirst);
                isFirst = false;
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void updateUnsentMessagesNotification(Account account) {
        // Counting is subscribed on the IO scheduler and results are observed on the main thread,
        // so the folder lookup and the notification call start there. The notice is updated only
        // if getFolder(account id, 5) emits a folder; if that completes empty, nothing changes.
        dbMessageRepository
                .getUnsentMessageCount(account.getId())
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .flatMap((Function<Integer, MaybeSource<Folder>>) count ->
                        dbFolderRepository
                                .getFolder(account.getId(), 5)
                                .doOnSuccess(outboxFolder ->
                                        updateUnsentMessagesNotificationInternal(account, count)))
                .subscribe();
    }

    /**
     * Any non-zero count, for example 3, is put into the localized format string and posted under
     * the account's id and email. A count of 0 removes that account's notice instead.
     */
    private void updateUnsentMessagesNotificationInternal(Account account, Integer unsentCount) {
        if (unsentCount != 0) {
            String message = String.format(
                    resourceInteractor.getString(R.string.notification_unsent_messages),
                    unsentCount);
            notificationManager.sendUnsentMessagesNotification(account.getId(), account.getEmail(), message);
        } else {
            notificationManager.removeUnsentMessagesNotification(account.getId());
        }
    }
}
