/*
 * Gives access to a fetched body part's bytes as an InputStream.
 */
package com.bravenix.mail.domain.message.interactor

import java.io.InputStream

interface FetchResponse {

    fun content(): InputStream
}
