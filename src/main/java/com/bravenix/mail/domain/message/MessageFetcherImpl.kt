/*
 * Turns a broadcast-based body fetch into an Rx Single. fetch starts FetchBodiesService, and
 * onReceive republishes each FetchResult broadcast on a shared subject that fetch filters. Call
 * registerCallback before results are expected, and call unregisterCallback afterward. The subject
 * replays nothing, so results arriving with no subscriber are lost.
 */
package com.bravenix.mail.domain.message

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.bravenix.mail.service.bodies.FetchBodiesService
import com.bravenix.mail.service.bodies.FetchResult
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class MessageFetcherImpl(private val context: Context) : BroadcastReceiver(), MessageFetcher {

    private val fetchResults = PublishSubject.create<MessageFetchInfo>()

    override fun fetch(folderId: Long, uid: Long): Single<MessageFetchInfo> {
        // The service starts only on subscription, and the Single then takes the first result that
        // matches both folderId and uid.
        return Completable
                .fromAction { context.startService(FetchBodiesService.provideSingleFetchIntent(context, folderId, uid)) }
                .andThen(fetchResults.filter { it.folderId == folderId && it.uid == uid }.firstOrError())
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return

        // Intents without this extra emit nothing.
        val fetchResult = intent.getParcelableExtra<FetchResult>("fetch_result")
        if (fetchResult != null) {
            fetchResults.onNext(MessageFetchInfo(fetchResult.constraint.folderId, fetchResult.constraint.uid, fetchResult.result))
        }
    }

    override fun registerCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Marked not exported, so only broadcasts from inside the app reach this receiver.
            context.registerReceiver(this, IntentFilter("fetch_action"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, IntentFilter("fetch_action"))
        }
    }

    override fun unregisterCallback() {
        context.unregisterReceiver(this)
    }

}
