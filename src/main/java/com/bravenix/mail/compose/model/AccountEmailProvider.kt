/*
 * Reads the account email string from a Bundle when invoked, or null when that key is absent.
 */
package com.bravenix.mail.compose.model

import android.os.Bundle

internal const val ACCOUNT_EMAIL = "account_email"

internal class AccountEmailProvider(
    private val bundle: Bundle
) : () -> String? {

    override fun invoke(): String? = bundle.getString(ACCOUNT_EMAIL)
}
