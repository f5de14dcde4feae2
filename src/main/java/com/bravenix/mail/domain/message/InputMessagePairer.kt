/*
 * Combines an input stream and a full message into one Pair, stream first, so a two-source combine
 * step can pass both downstream as a single value.
 */
package com.bravenix.mail.domain.message

import com.bravenix.mail.model.message.FullMessage
import io.reactivex.functions.BiFunction
import java.io.InputStream

internal object InputMessagePairer : BiFunction<InputStream, FullMessage, Pair<InputStream, FullMessage>> {

    override fun apply(input: InputStream, message: FullMessage) = input to message
}
