package com.bravenix.contactsync.domain.protocol

import java.security.cert.Certificate

/**
 * A person found in a directory: address, display name, photo and S/MIME certificate.
 */
interface Contact {

    val email: String

    val name: String

    val photo: Photo

    val certificate: Certificate?
}
