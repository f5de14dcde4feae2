package com.bravenix.remote.models.smtp

/**
 * Four blank strings, no security and the password type; Session's no-argument constructor uses
 * this.
 */
fun emptyCredential() = Credential("", "", "", "", Security.NO, CredentialType.PASSWORD)
