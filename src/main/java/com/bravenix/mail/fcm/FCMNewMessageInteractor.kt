/*
 * Handles push-service data. applyMessage finds the account by address and the folder by name, or
 * the inbox when no name is given. It then syncs that folder's new messages and fetches the body
 * through MessageFetcher, whose callback is registered only around that fetch, and may then show a
 * notice. applyNewToken saves the token before resubscribing accounts. Both run on the IO
 * scheduler, and applyMessage logs each failure, sends an analytics event and then completes, so a
 * failed push never fails the caller.
 */
package com.bravenix.mail.fcm

import com.bravenix.mail.analytics.AnalyticsGateway
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor
import com.bravenix.mail.domain.message.MessageFetcher
import com.bravenix.mail.model.account.Account
import com.bravenix.mail.model.folder.Folder
import com.bravenix.mail.protocol.imap.IImapGateway
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.repositories.message.IDBMessageRepository
import com.bravenix.mail.utils.IResourceInteractor
import com.bravenix.mail.utils.Log
import com.bravenix.mail.utils.email.FolderType
import com.bravenix.mail.utils.rx.RxScheduler
import com.bravenix.newmail.domain.settings.SettingsInteractor
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManager
import com.bravenix.newmail.repositories.notification.toNoticeMessage
import io.reactivex.Completable
import io.reactivex.Maybe

/** Push data keys: the account's address, the new message's uid and, optionally, its folder. */
const val PUSH_EMAIL = "email"
/**
 * The value is parsed with toLongOrNull, so a non-numeric value such as "abc" counts as a missing
 * uid and the push is dropped.
 */
const val PUSH_UID = "uid"
/**
 * A missing or empty value selects the account's inbox in findFolder; any other value is looked up
 * as a folder name.
 */
const val PUSH_FOLDER = "folder"

/**
 * A new-message push names the account and the message: the folder is synced, the body fetched,
 * and, while the app is in the background and the account allows it, the message is notified.
 * A new push token is kept and every account is subscribed on its push backend again.
 */
class FCMNewMessageInteractor(
    private val messageFetcher: MessageFetcher,
    private val resourceInteractor: IResourceInteractor,
    private val psnInteractor: PSNBackendManagerInteractor,
    private val notificationManager: NotificationNewMessageManager,
    private val settingsInteractor: SettingsInteractor,
    private val folderRepository: IDBFolderRepository,
    private val accountRepository: IDBAccountRepository,
    private val imapGateway: IImapGateway,
    private val rxScheduler: RxScheduler,
    private val appStateProvider: AppStateProvider,
    private val messageRepository: IDBMessageRepository,
    private val analyticsGateway: AnalyticsGateway
) : FCMMessageInteractor {

    override fun applyMessage(data: Map<String, String>): Completable {
        val email = data[PUSH_EMAIL]
        val uid = data[PUSH_UID]?.toLongOrNull()
        // Both keys are required. Such a push completes at once without a database lookup, and
        // only the key names are logged, not their values.
        if (email == null || uid == null) {
            Log.d("Push message without account or uid: %s", data.keys)
            return Completable.complete()
        }
        // An unknown address or folder leaves the Maybe empty, and flatMapCompletable turns that
        // into plain completion, so nothing is synced or notified.
        return accountRepository.getAccountByEmailMaybe(email)
            .flatMap { account -> findFolder(account, data[PUSH_FOLDER]).map { folder -> account to folder } }
            .flatMapCompletable { (account, folder) ->
                imapGateway.syncNewMessages(folder).ignoreElements()
                    .andThen(fetchAndNotify(account, folder, uid))
            }
            .doOnError {
                // Failures in the lookup, the sync, the fetch or the notice all arrive here before
                // onErrorComplete hides them.
                Log.e(it)
                analyticsGateway.sendEvent("push_message_error")
            }
            .onErrorComplete()
            .subscribeOn(rxScheduler.ioScheduler)
    }

    /**
     * The save runs first, on subscription. Unlike applyMessage, a failure in subscribeAllAccounts
     * reaches the caller.
     */
    override fun applyNewToken(token: String): Completable =
        Completable.fromAction { resourceInteractor.saveStringPreference(FCM_TOKEN, token) }
            .andThen(psnInteractor.subscribeAllAccounts())
            .subscribeOn(rxScheduler.ioScheduler)

    /**
     * isNullOrEmpty makes "" behave like an absent key, so the folder falls back to the INBOX type
     * value.
     */
    private fun findFolder(account: Account, folderName: String?): Maybe<Folder> =
        if (folderName.isNullOrEmpty()) folderRepository.getFolder(account.id, FolderType.INBOX.value)
        else folderRepository.getFolder(account.id, folderName)

    /**
     * The callback is registered just before the fetch and unregistered in doFinally, so it is
     * released on success, error or disposal. A notice needs three things: notifications allowed
     * for the account, the app not in the foreground, and the message, read again after the fetch,
     * still unseen. If any check fails, the stream completes with no notice, and the notice itself
     * is shown on the main thread.
     */
    private fun fetchAndNotify(account: Account, folder: Folder, uid: Long): Completable =
        Completable.fromAction { messageFetcher.registerCallback() }
            .andThen(messageFetcher.fetch(folder.id, uid))
            .doFinally { messageFetcher.unregisterCallback() }
            .ignoreElement()
            .andThen(settingsInteractor.isNotificationsAllowed(account.id))
            .filter { allowed -> allowed && !appStateProvider.isAppForeground() }
            .flatMap { messageRepository.getMessage(folder.id, uid) }
            .filter { message -> !message.isSeen }
            .observeOn(rxScheduler.mainThreadScheduler)
            .doOnSuccess { message -> notificationManager.showNewMessage(message.toNoticeMessage(account.email)) }
            .ignoreElement()
}
