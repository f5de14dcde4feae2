package com.bravenix.mail.repositories

import com.bravenix.mail.model.message.FullMessage

import f.b.b
import f.b.d0
import f.b.l0.a
import f.b.l0.o

import java.util.concurrent.Callable

internal class SaveToOutgoingMessage(private val parent: SaveToOutgoingFolder)
    : o<FullMessage, d0<FullMessage>> {
    @Throws(Exception::class)
    override fun apply(fullMessage: FullMessage): d0<FullMessage> {
        // The Callable returns the fullMessage that was passed in, not a copy read back from the
        // repository.
        return b.d(a { parent.parent.repository.messageRepository.save(fullMessage) })
                .a(Callable { fullMessage })
    }
}
