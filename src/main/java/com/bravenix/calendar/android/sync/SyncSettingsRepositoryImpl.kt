package com.bravenix.calendar.android.sync

import android.content.Context
import android.content.SharedPreferences
import com.bravenix.calendar.api.SyncSettingsRepository
import io.reactivex.Completable
import io.reactivex.Single

class SyncSettingsRepositoryImpl(val context: Context) : SyncSettingsRepository {

    private val SHOWN_PROPERY_NAME = "syncisshown"
    private val TIP_SHOWN_PROPERY_NAME = "synctipisshown"
    private val PREFERENCES_NAME = "calendar_pref_%s"

    /**
     * Every method reassigns this before using it, so no call depends on one made earlier.
     */
    private lateinit var sharedPreferences: SharedPreferences

    override fun clearAccountSettings(email: String): Completable {
        return Completable.fromAction {
            // After clearing, both readers return their default false for this email.
            sharedPreferences = context.getSharedPreferences(String.format(PREFERENCES_NAME, email), Context.MODE_PRIVATE)
            sharedPreferences.edit().clear().apply()
        }
    }

    override fun syncIsShown(email: String): Single<Boolean> {
        // The value is read when the method is called, not when the Single is subscribed. In
        // SyncAdapter that is when its flatMap runs, after the sync has emitted.
        sharedPreferences = context.getSharedPreferences(String.format(PREFERENCES_NAME, email), Context.MODE_PRIVATE)
        return Single.just(sharedPreferences.getBoolean(SHOWN_PROPERY_NAME, false))
    }

    override fun setSyncShown(email: String): Completable {
        return Completable.fromAction {
            sharedPreferences = context.getSharedPreferences(String.format(PREFERENCES_NAME, email), Context.MODE_PRIVATE)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            sharedPreferences.edit().putBoolean(SHOWN_PROPERY_NAME, true).apply()
        }
    }

    override fun setSyncTipIsShown(email: String): Completable {
        return Completable.fromAction {
            sharedPreferences = context.getSharedPreferences(String.format(PREFERENCES_NAME, email), Context.MODE_PRIVATE)
            sharedPreferences.edit().putBoolean(TIP_SHOWN_PROPERY_NAME, true).apply()
        }
    }

    override fun syncTipIsShown(email: String): Single<Boolean> {
        sharedPreferences = context.getSharedPreferences(String.format(PREFERENCES_NAME, email), Context.MODE_PRIVATE)
        // This is false until setSyncTipIsShown has run for this email.
        return Single.just(sharedPreferences.getBoolean(TIP_SHOWN_PROPERY_NAME, false))
    }


}
