/*
 * Wraps already built properties and the credential into a Session model without changing either,
 * so callers build the properties first.
 */
package com.bravenix.remote.repositories

import com.bravenix.remote.models.smtp.Credential
import com.bravenix.remote.models.smtp.Session
import java.util.Properties

class SmtpSessionRepository : SessionRepository {
    override fun session(
        properties: Properties,
        credential: Credential
    ): Session =
        Session(properties, credential)
}
