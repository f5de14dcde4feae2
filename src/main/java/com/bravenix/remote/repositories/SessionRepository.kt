/*
 * Creates an SMTP Session from connection properties and a credential.
 */
package com.bravenix.remote.repositories

import com.bravenix.remote.models.smtp.Credential
import com.bravenix.remote.models.smtp.Session
import com.bravenix.remote.models.smtp.emptySession
import java.util.Properties

interface SessionRepository {
  fun session(
    properties: Properties,
    credential: Credential
  ): Session

  object EMPTY : SessionRepository {
    override fun session(
      properties: Properties,
      credential: Credential
    ): Session {
      // Ignores both arguments; the returned session holds empty properties and the blank
      // emptyCredential.
      return emptySession()
    }
  }
}
