/*
 * Forwards each push backend call to a Retrofit service built by the provider for the given
 * endpoint and security type.
 */
package com.bravenix.mail.auth.model.gateway.pbm

import com.bravenix.mail.auth.model.entity.SecurityType
import com.bravenix.mail.auth.model.entity.pbm.toAuthResponse
import io.reactivex.Completable
import io.reactivex.Single

class RetrofitPSNBackendManagerGateway(
    private val serviceProvider: PSNBackendManagerServiceProvider
) : PSNBackendManagerGateway {

    /**
     * defer builds the service only on subscription. A builder exception therefore becomes an
     * error of the returned Single instead of a throw from this method, and each resubscription
     * builds a fresh service.
     */
    override fun auth(endpoint: String, securityType: SecurityType, login: String, password: String): Single<AuthResponse> =
        Single.defer { serviceProvider.provideService(endpoint, securityType).auth(login, password) }
            .map { it.toAuthResponse() }

    /**
     * Same deferred build; the session token is passed through unchanged with the email and push
     * token.
     */
    override fun subscribe(endpoint: String, securityType: SecurityType, token: String, email: String, pushToken: String): Completable =
        Completable.defer { serviceProvider.provideService(endpoint, securityType).subscribe(token, email, pushToken) }

    /**
     * Deferred like the others, so nothing is built or sent until subscription.
     */
    override fun unsubscribe(endpoint: String, securityType: SecurityType, token: String): Completable =
        Completable.defer { serviceProvider.provideService(endpoint, securityType).unsubscribe(token) }
}
