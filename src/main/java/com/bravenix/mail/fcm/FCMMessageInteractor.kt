package com.bravenix.mail.fcm

import io.reactivex.Completable

/**
 * Handles what the push service delivers: the data of a message and a new push token.
 */
interface FCMMessageInteractor {

    fun applyMessage(data: Map<String, String>): Completable

    fun applyNewToken(token: String): Completable
}
