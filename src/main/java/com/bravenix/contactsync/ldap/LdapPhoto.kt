/*
 * Wraps a photo byte array as a Photo whose stream is built once, on first access.
 */
package com.bravenix.contactsync.ldap

import com.bravenix.contactsync.domain.protocol.Photo
import java.io.ByteArrayInputStream
import java.io.InputStream

class LdapPhoto(private val photoBlob: ByteArray) : Photo {

    override val content: InputStream by lazy { ByteArrayInputStream(photoBlob) }
}
