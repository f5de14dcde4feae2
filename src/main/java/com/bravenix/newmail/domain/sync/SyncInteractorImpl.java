/*
 * Drives mail sync: IDLE streams for each syncable folder, folder name and count refreshes,
 * new-message syncs for the periodic job, and paging and body fetches for the selected folder. It
 * also raises new-message notifications. A smart account fans out to every stored account.
 * Notifications are shown only when the account allows them and the app is not in the foreground,
 * and they reach NotificationNewMessageManager as lists of uids.
 */
package com.bravenix.newmail.domain.sync;

import android.annotation.SuppressLint;

import com.bravenix.mail.AppLifecycleCallbacks;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.message.ShortMessage;
import com.bravenix.mail.model.message.SyncResult;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.settings.SettingsInteractor;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManager;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SyncInteractorImpl implements SyncInteractor {

    /**
     * Total retries across the whole life of one IDLE stream, not per repeat.
     */
    private static final int IDLE_RETRY_COUNT = 3;

    private final ICurrentMailboxInfoRepository currentMailboxInfoRepository;
    private final IDBAccountRepository dbAccountRepository;
    private final NotificationNewMessageManager notificationNewMessageManager;
    private final SyncableFoldersRepository syncableFoldersRepository;
    private final IDBFolderRepository dbFolderRepository;
    private final SyncMessageModule syncMessageModule;
    private final SyncFolderModule syncFolderModule;
    private final SettingsInteractor settingsInteractor;
    private final RxScheduler rxScheduler;
    private final ISmartRepository smartRepository;

    @Inject
    SyncInteractorImpl(NotificationNewMessageManager notificationNewMessageManager,
                       SyncMessageModule syncMessageModule,
                       SyncFolderModule syncFolderModule,
                       ICurrentMailboxInfoRepository currentMailboxInfoRepository,
                       SyncableFoldersRepository syncableFoldersRepository,
                       IDBAccountRepository dbAccountRepository,
                       IDBFolderRepository dbFolderRepository,
                       ISmartRepository smartRepository,
                       SettingsInteractor settingsInteractor,
                       RxScheduler rxScheduler) {
        this.notificationNewMessageManager = notificationNewMessageManager;
        this.syncMessageModule = syncMessageModule;
        this.syncFolderModule = syncFolderModule;
        this.currentMailboxInfoRepository = currentMailboxInfoRepository;
        this.syncableFoldersRepository = syncableFoldersRepository;
        this.dbAccountRepository = dbAccountRepository;
        this.dbFolderRepository = dbFolderRepository;
        this.settingsInteractor = settingsInteractor;
        this.rxScheduler = rxScheduler;
        this.smartRepository = smartRepository;
    }

    /**
     * Overload that drops the messages when notifications are not allowed; the other overload also
     * checks the foreground.
     */
    private void displayNotifications(List<FullMessage> fullMessages, boolean areNotificationsAllowed) {
        if (areNotificationsAllowed) {
            displayNotifications(fullMessages);
        }
    }

    private Single<List<Folder>> getRealCurrentFolders() {
        // Takes only the first value of each flowable, so later folder changes do not affect a
        // call already running. If either flowable completes without a value, the Single fails.
        return currentMailboxInfoRepository.getCurrentFolderFlowable()
                .firstOrError()
                .flatMap(folder -> dbFolderRepository
                        .getOriginalFoldersFlowable(folder)
                        .firstOrError());
    }

    private Observable<List<FullMessage>> startIdle(Account account, Folder folder) {
        // Each IDLE round is resubscribed when it completes, so the stream runs until it is
        // disposed. Errors are counted over its whole life: after the 4th error, even hours apart,
        // it emits one empty list and completes.
        return syncMessageModule.idle(account, folder)
                .repeat()
                .retry(IDLE_RETRY_COUNT)
                .onErrorReturn(error -> Collections.emptyList());
    }

    private Observable<List<FullMessage>> startIdleForSyncableFolders(Account account) {
        // Permission is read once, before idling starts, so a later settings change does not reach
        // this stream. An empty syncable list makes the Maybe empty, so no folder idles. Folders
        // idle concurrently, and their message lists are still emitted downstream when
        // notifications are off.
        return settingsInteractor.isNotificationsAllowed(account.getId())
                .flatMapObservable(areNotificationsAllowed ->
                        syncableFoldersRepository.getSyncableFolders(account)
                                .filter(list -> !list.isEmpty())
                                .flatMapObservable(Observable::fromIterable)
                                .flatMap(folder -> startIdle(account, folder))
                                .doOnNext(messages -> displayNotifications(messages, areNotificationsAllowed))
                );
    }

    @SuppressLint("CheckResult")
    private void syncAllFoldersInfo(Account account) {
        // Fire-and-forget: the result is ignored, which is why CheckResult is suppressed. The log
        // covers only the names step, because it sits before flatMapCompletable. Counts are synced
        // on the new-thread scheduler.
        syncFolderModule
                .syncNamesAndPaths(account)
                .doOnError(throwable -> Log.d("Failed to sync the names for folders: %s", account.getEmail()))
                .flatMapCompletable(folders -> syncFolderModule.syncFolderCounts(account, folders).subscribeOn(rxScheduler.getNewThreadScheduler()))
                .subscribe();
    }

    private Observable<FullMessage> syncMoreCoresIfFolderIsNotSyncable(Folder folder) {
        // Loads more message cores for every folder passed in, with no syncability check.
        return syncMessageModule.syncMoreMessageCores(folder);
    }

    /**
     * An empty list returns at once with no settings lookup. Permission is read for each
     * folder's own account. Each message gets its own notification only
     * when both the caller's flag and that setting are true.
     */
    private Observable<FullMessage> syncNewMessagesFullyForAllFolders(List<Folder> folderList, boolean areNotificationsAllowed) {
        if (folderList.isEmpty()) {
            return Observable.empty();
        }
        // Work starts on the IO scheduler, and folders are handled concurrently, so messages from
        // different folders can interleave. Example: a caller flag of true with the account
        // setting off emits the message but shows no notification.
        return Observable.fromIterable(folderList)
                .subscribeOn(rxScheduler.getIOScheduler())
                .flatMap(folder -> settingsInteractor.isNotificationsAllowed(folder.getAccountId())
                        .flatMapObservable(notificationsAllowed -> syncMessageModule.syncNewMessageCores(folder)
                                .map(SyncResult::getFullMessages)
                                .flatMap(Observable::fromIterable)
                                .doOnNext(message -> displayNotifications(
                                        Collections.singletonList(message),
                                        areNotificationsAllowed && notificationsAllowed
                                ))
                        )
                );
    }

    @Override
    public Observable<FullMessage> loadMoreMessagesForSelectedFolder() {
        // Loads more for every original folder behind the current selection; an empty folder list
        // emits nothing.
        return getRealCurrentFolders()
                .flatMapObservable(Observable::fromIterable)
                .flatMap(this::syncMoreCoresIfFolderIsNotSyncable);
    }

    @Override
    public Observable<List<FullMessage>> startIdleForAccount(Account account) {
        // A smart account merges the IDLE streams of every stored account, each checked against
        // its own notification setting.
        if (smartRepository.isSmartAccount(account.getId())) {
            return dbAccountRepository.getAllAccountListSingle()
                    .flatMapObservable(Observable::fromIterable)
                    .flatMap(this::startIdleForSyncableFolders);
        }
        return startIdleForSyncableFolders(account);
    }

    @Override
    public Completable startSyncByPeriodicJob() {
        // Accounts with a pbm URL are skipped. Folder info sync is only started for each account;
        // this Completable does not wait for it. Syncable folders from all accounts are gathered
        // into one list and synced with the caller flag true, so only each account's setting
        // decides on notifications.
        return dbAccountRepository.getAllAccountListSingle()
                .flatMapPublisher(Flowable::fromIterable)
                .filter(account -> !account.hasPbmUrl())
                .doOnNext(this::syncAllFoldersInfo)
                .flatMapSingle(syncableFoldersRepository::getSyncableFolders)
                .collect(ArrayList<Folder>::new, List::addAll)
                .flatMapCompletable(folderList -> syncNewMessagesFullyForAllFolders(folderList, true).ignoreElements());
    }

    @Override
    public Completable startSyncForAccount(Account account) {
        // Only folder names and counts are synced, with no messages. The Completable finishes once
        // the syncs are started, not when they end, and unlike the periodic job it does not skip
        // pbm accounts.
        if (smartRepository.isSmartAccount(account.getId())) {
            return dbAccountRepository.getAllAccountListSingle()
                    .flatMapPublisher(Flowable::fromIterable)
                    .doOnNext(this::syncAllFoldersInfo)
                    .ignoreElements();
        }
        return Single.just(account)
                .doOnSuccess(this::syncAllFoldersInfo)
                .ignoreElement();
    }

    @Override
    public Observable<SyncResult> startSyncForSelectedFolder() {
        // Emits the sync results for each current folder without raising any notification.
        return getRealCurrentFolders()
                .flatMapObservable(Observable::fromIterable)
                .flatMap(syncMessageModule::syncNewMessageCores);
    }

    @Override
    public Completable syncMessageBodyForMessages(List<Long> messageUids) {
        // Body fetch is left entirely to the message module, with the uids passed through
        // unchanged.
        return syncMessageModule.syncMessagesBodies(messageUids);
    }

    private void displayNotifications(List<FullMessage> fullMessageList) {
        // Nothing is shown while the app is in the foreground, and the messages are not queued for
        // later.
        if (AppLifecycleCallbacks.isAppForeground()) {
            return;
        }
        // Each subject is logged, then all uids go to showNewMessages in one call; an empty input
        // still makes that call with an empty list.
        Flowable.fromIterable(fullMessageList)
                .doOnNext(fullMessage -> Log.d("SYNC Showing notification: %s", fullMessage.getSubject()))
                .map(ShortMessage::getUid)
                .toList()
                .doOnSuccess(notificationNewMessageManager::showNewMessages)
                .subscribe();
    }
}
