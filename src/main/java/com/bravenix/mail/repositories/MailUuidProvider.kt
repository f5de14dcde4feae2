package com.bravenix.mail.repositories

import com.bravenix.remote.repositories.UuidProvider
import java.util.UUID

/**
 * Ids for messages that wait in the Outgoing folder: the low bits of a random UUID, kept positive
 * because IMAP uids are.
 */
class MailUuidProvider : UuidProvider {
    override fun longUuid(): Long = UUID.randomUUID().leastSignificantBits and Long.MAX_VALUE
}
