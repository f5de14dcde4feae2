package com.bravenix.contactsync.domain.protocol

import java.io.InputStream

/**
 * Image bytes of a contact; an empty stream when there is none.
 */
interface Photo {

    val content: InputStream
}
