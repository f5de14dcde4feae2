/*
 * Maps a credential to JavaMail connection properties.
 */
package com.bravenix.remote.repositories

import com.bravenix.remote.models.smtp.Credential
import java.util.Properties

interface PropertiesRepository {
  fun properties(credential: Credential): Properties

  object EMPTY : PropertiesRepository {
    /**
     * Ignores the credential and returns a new empty Properties on each call.
     */
    override fun properties(credential: Credential): Properties {
      return Properties()
    }
  }
}
