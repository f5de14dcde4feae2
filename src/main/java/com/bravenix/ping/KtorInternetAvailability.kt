/*
 * Checks whether the network is reachable by opening a TCP connection to host:port within a fixed
 * timeout, then closing it at once. The result is delivered as a cold flow that emits one
 * InternetResult per collection. Failures are turned into Unavailable carrying a network exception
 * type rather than propagating to the collector.
 */
package com.bravenix.ping

import com.bravenix.ping.result.Available
import com.bravenix.ping.result.InternetResult
import com.bravenix.ping.result.Unavailable
import io.ktor.network.selector.ActorSelectorManager
import io.ktor.network.sockets.aSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeout

/**
 * Проверяет доступность интернета, открывая TCP-соединение с host:port с тайм-аутом.
 */
class KtorInternetAvailability(
    private val host: String,
    private val port: Int
) : InternetAvailability {

    /**
     * Each collection runs a fresh connection attempt, so collecting twice probes twice.
     */
    override fun available(): Flow<InternetResult> = flow {
        val result: InternetResult = try {
            withTimeout(TIMEOUT_MS) {
                // The selector manager and the socket are both closed by use after every attempt.
                ActorSelectorManager(Dispatchers.IO).use { selectorManager ->
                    aSocket(selectorManager).tcp().connect(InetSocketAddress(host, port)).use {
                        // The socket is closed, and the timeout ends, before the collector
                        // handles this value.
                        Available
                    }
                }
            }
        } catch (e: Throwable) {
            // Wrapped exceptions are unwrapped one level so that the underlying socket error
            // decides the mapping.
            val cause = e.cause ?: e

            // Socket and coroutine timeouts both map to TimeoutNetworkException, and other
            // SocketExceptions to NetworkUnavailableException; anything else passes through as its
            // cause.
            if (cause is SocketTimeoutException || cause is TimeoutCancellationException) Unavailable(TimeoutNetworkException)
            else if (cause is SocketException) Unavailable(NetworkUnavailableException)
            else Unavailable(e.cause ?: e)
        }
        emit(result)
    }

    companion object {
        /**
         * Ten seconds, covering selector setup and the connect together.
         */
        const val TIMEOUT_MS = 10000L
    }
}
