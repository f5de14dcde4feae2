/*
 * Looks up the SMTP credential of an account by its login.
 */
package com.bravenix.remote.repositories

import com.bravenix.remote.models.smtp.Credential

interface CredentialRepository {
    fun credential(login: String): Credential
}
