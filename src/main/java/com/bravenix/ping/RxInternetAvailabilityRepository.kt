package com.bravenix.ping

import com.bravenix.ping.result.InternetResult
import io.reactivex.Flowable
import kotlinx.coroutines.rx2.asFlowable

/**
 * Hands the coroutine probe to RxJava callers: every subscription runs a new probe.
 */
class RxInternetAvailabilityRepository(
    private val internetAvailability: InternetAvailability
) : InternetAvailabilityRepository<Flowable<InternetResult>> {

    override fun available(): Flowable<InternetResult> = internetAvailability.available().asFlowable()
}
