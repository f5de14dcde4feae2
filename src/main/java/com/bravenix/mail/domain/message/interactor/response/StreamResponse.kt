/*
 * Body response over a FetchResponse: streamContent returns its content, stringContent returns its
 * toString, and the content type stays empty.
 */
package com.bravenix.mail.domain.message.interactor.response

import com.bravenix.mail.domain.message.interactor.FetchResponse

import java.io.InputStream

class StreamResponse(private val imapFetchResponse: FetchResponse) : ImapBodyResponse() {

    override fun streamContent(): InputStream = imapFetchResponse.content()

    override fun stringContent(): String = imapFetchResponse.toString()
}
