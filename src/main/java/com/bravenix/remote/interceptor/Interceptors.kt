package com.bravenix.remote.interceptor

import com.bravenix.remote.MessageInterceptor

/**
 * Picks the interceptor for a message security flag (see SecurityType).
 */
interface Interceptors {
    fun interceptor(securityType: Int): MessageInterceptor

    /**
     * Every flag gets MessageInterceptor.EMPTY, so messages go out as they are.
     */
    object EMPTY : Interceptors {
        override fun interceptor(securityType: Int): MessageInterceptor = MessageInterceptor.EMPTY
    }
}
