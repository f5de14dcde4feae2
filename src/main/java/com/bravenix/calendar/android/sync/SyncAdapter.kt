/*
 * Runs one account's calendar sync through the interactor and reports it to the system and to the
 * user. In the reactive chain, subscribing shows an in-progress notification and the insert,
 * delete and update counts go into SyncResult. The account's stored "shown" flag then picks
 * between a completed notification and clearing it, and the flag is set last. Failures mark
 * SyncResult and show an error notification. The stored subscription lets onSyncCanceled stop a
 * running chain.
 */
package com.bravenix.calendar.android.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import android.util.Log
import com.bravenix.calendar.android.notification.Notification
import com.bravenix.calendar.android.notification.NotificationFactoryImpl
import com.bravenix.calendar.api.CalendarIntercator
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.io.IOException

class SyncAdapter @JvmOverloads constructor(context: Context, autoInitialize: Boolean, allowParallelSyncs: Boolean = false) :
        AbstractThreadedSyncAdapter(context, autoInitialize, allowParallelSyncs) {

    /**
     * The application object must implement InteractorProvider, or this cast throws when the
     * adapter is constructed.
     */
    private val calendarIntercator: CalendarIntercator = (context.applicationContext as InteractorProvider).provideInteractor()
    private val syncSettingsRepository = SyncSettingsRepositoryImpl(context.applicationContext)
    private var notification: Notification? = null

    /**
     * Each onPerformSync call overwrites this, so cancelling reaches only the most recent chain.
     */
    private var disposable: Disposable? = null

    init {
        val notificationFactory = NotificationFactoryImpl()
        notification = notificationFactory.getNotification(android.app.Notification::class, context)

    }

    override fun onPerformSync(account: Account?, extras: Bundle?, authority: String?, provider: ContentProviderClient?, syncResult: SyncResult?) {
        // The account is asserted non-null, and its name is the key for both the interactor and
        // the settings repository.
        disposable = calendarIntercator.syncByEmail(account!!.name)
                .doOnSubscribe {
                    notification!!.showSyncInProgress(account)
                }
                .flatMap {
                    // The safe calls mean a null syncResult just skips the counts.
                    syncResult?.stats?.numInserts = it.inserted.toLong()
                    syncResult?.stats?.numDeletes = it.deleted.toLong()
                    syncResult?.stats?.numUpdates = it.updated.toLong()

                    // This reads false for an account whose flag has never been stored.
                    syncSettingsRepository.syncIsShown(account.name)
                }
                .flatMapCompletable {
                    // The first completed sync of an account is announced, later ones just clear the notification
                    Completable.fromAction {
                        // Example: on the first sync the flag reads false, so the completed
                        // notification appears, and setSyncShown then stores true, so later syncs
                        // only clear the notification.
                        if (!it) {
                            notification!!.showSyncCompleted(account)
                        } else {
                            notification!!.clearNotification(account)
                        }
                    }
                }
                .andThen(syncSettingsRepository.setSyncShown(account.name))
                .subscribe({

                }, { throwable ->
                    if (throwable is IOException) {
                        // This records a single I/O error, however many occurred.
                        syncResult?.stats?.numIoExceptions = 1L
                    } else {
                        syncResult?.databaseError = true
                    }
                    // The authority is asserted non-null here.
                    notification!!.showSyncError(account, authority!!, throwable)

                    Log.e("SyncAdapter", "Sync failed!", throwable)
                })
    }


    override fun onSecurityException(account: Account?, extras: Bundle?, authority: String?, syncResult: SyncResult?) {
        notification!!.showAccessDeniedError(account!!)
        // The Completable's outcome is not observed.
        calendarIntercator.switchAutoSync(account.name).subscribe()
    }

    override fun onSyncCanceled() {
        super.onSyncCanceled()
        // Disposing stops any later steps, including setting the shown flag.
        disposable?.dispose()
    }

}
