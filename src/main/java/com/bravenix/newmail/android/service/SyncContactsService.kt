package com.bravenix.newmail.android.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bravenix.contactsync.domain.protocol.SyncContactsInteractor
import com.bravenix.mail.di.AppComponentRepository
import javax.inject.Inject
import timber.log.Timber

private const val NAME = "SyncContactsService"
/**
 * Action string. Senders and receivers must use this exact value.
 */
const val NOTITY_AVATARS_LOADED_ACTION = "notifyAvatarLoaded"
const val RETRY_COUNT = 3

/**
 * Runs the LDAP contact and avatar sync of the accounts, retrying a failed run RETRY_COUNT times;
 * when it completes the list screens are told to reload their avatars.
 */
class SyncContactsService : IntentService(NAME) {

    @Inject
    lateinit var syncInteractor: SyncContactsInteractor

    override fun onCreate() {
        super.onCreate()
        (application as? AppComponentRepository)?.appComponent?.inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        syncInteractor.execute()
            .retry(RETRY_COUNT.toLong())
            .doOnComplete {
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(NOTITY_AVATARS_LOADED_ACTION))
            }
            .doOnError { Timber.e(it, "Contact sync failed") }
            .onErrorComplete()
            .blockingAwait()
    }

    companion object {
        fun provideIntent(context: Context): Intent = Intent(context, SyncContactsService::class.java)
    }
}
