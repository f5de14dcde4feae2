/*
 * Receives Firebase Cloud Messaging callbacks and passes each data payload and each new token to
 * FCMMessageInteractor, also reporting new tokens to analytics. Both dependencies come from the
 * application's component in onCreate, which must run before any callback.
 */
package com.bravenix.mail.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bravenix.mail.analytics.AnalyticsGateway
import com.bravenix.mail.di.AppComponentRepository

import timber.log.Timber

class FCMService : FirebaseMessagingService() {

    private lateinit var fcmMessageInteractor: FCMMessageInteractor
    private lateinit var analyticsGateway: AnalyticsGateway

    override fun onCreate() {
        super.onCreate()
        (application as? AppComponentRepository)?.run {
            fcmMessageInteractor = appComponent.getFCMMessageInteractor()
            analyticsGateway = appComponent.analyticsGateway()
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        fcmMessageInteractor
            .applyMessage(message.data)
            .subscribe()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("New FCM Token is appeared")
        fcmMessageInteractor.applyNewToken(token).subscribe()
        analyticsGateway.sendEvent("new_token_received")
        Timber.d("New FCM token received")
    }
}
