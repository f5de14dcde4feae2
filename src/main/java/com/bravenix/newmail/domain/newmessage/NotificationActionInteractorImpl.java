/*
 * Carries out the actions offered on new-message notifications: a delete that waits five seconds
 * and can be undone, dismissing one message's or one account group's notification, and marking a
 * message read. A delayed delete keeps its subscription in a map keyed by uid, and
 * undoDeleteMessage looks it up there to cancel the pending work and show the message notification
 * again.
 */
package com.bravenix.newmail.domain.newmessage;

import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class NotificationActionInteractorImpl implements NotificationActionInteractor {

    /**
     * Seconds the user has to undo a delete before the message is removed.
     */
    private static final int UNDO_DELAY_SECONDS = 5;

    /**
     * Pending delete handles by message uid, read by undoDeleteMessage and replaced when a delete
     * is requested again for the same uid.
     */
    private final Map<Long, Disposable> undoDisposables = new ConcurrentHashMap<>();

    private final NotificationNewMessageManager notificationManager;
    private final IMessageInteractor messageInteractor;
    private final RxScheduler rx2Scheduler;

    @Inject
    public NotificationActionInteractorImpl(
            NotificationNewMessageManager notificationManager,
            IMessageInteractor messageInteractor,
            RxScheduler rx2Scheduler
    ) {
        this.notificationManager = notificationManager;
        this.messageInteractor = messageInteractor;
        this.rx2Scheduler = rx2Scheduler;
    }

    @Override
    public void deleteMessageWithDelay(long uid) {
        // The undo notification is shown from doOnSubscribe, so it appears as soon as subscribe()
        // is called. After the 5-second timer fires, the notification is removed on the main
        // thread and then the delete runs on the IO scheduler. Disposing the handle before then,
        // for example 3 seconds in, stops both steps.
        Disposable disposable = Observable.timer(UNDO_DELAY_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .observeOn(rx2Scheduler.getMainThreadScheduler())
                .doOnNext(v -> notificationManager.removeByMessageId(uid))
                .observeOn(rx2Scheduler.getIOScheduler())
                .flatMapCompletable(t -> messageInteractor.deleteByUid(uid))
                .doOnSubscribe(subscription
                        -> notificationManager.showUndoDeleteMessage(uid))
                .subscribe();
        // A later call for the same uid replaces the stored handle and cancels the earlier one.
        Disposable previous = undoDisposables.put(uid, disposable);
        if (previous != null) {
            previous.dispose();
        }
    }

    @Override
    public void removeGroupNotification(String accountEmail) {
        // Notifications are grouped by account email, so this clears every notification in that
        // group.
        notificationManager.removeByGroupId(accountEmail);
    }

    @Override
    public void removeMessageNotification(long uid) {
        notificationManager.removeByMessageId(uid);
    }

    @Override
    public void markMessageAsRead(long uid) {
        // The notification is removed when the read-mark work is subscribed, before that work
        // finishes, and it is not shown again if the work fails.
        messageInteractor.markAsReadByUid(uid)
                          .subscribeOn(rx2Scheduler.getIOScheduler())
                          .doOnSubscribe(subscription -> notificationManager.removeByMessageId(uid))
                          .subscribe();
    }

    @Override
    public void undoDeleteMessage(long uid) {
        Disposable disposable = undoDisposables.get(uid);
        // A handle that is missing or already disposed leaves the notifications alone; otherwise
        // the delete is cancelled and the new-message notification for this uid is shown again.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            notificationManager.showNewMessage(uid, false);
        }
    }
}
