package com.bravenix.mail.auth.model.gateway.pbm

import com.bravenix.mail.auth.model.entity.SecurityType
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Calls to the push backend (PBM) at the account's endpoint.
 */
interface PSNBackendManagerGateway {
    fun auth(endpoint: String, securityType: SecurityType, login: String, password: String): Single<AuthResponse>

    /** Subscribes [email] so that its new mail is pushed to the device with [pushToken]. */
    fun subscribe(endpoint: String, securityType: SecurityType, token: String, email: String, pushToken: String): Completable

    fun unsubscribe(endpoint: String, securityType: SecurityType, token: String): Completable
}
