package com.bravenix.calendar.api

import f.b.n

/**
 * Exposes the account type string to callers that need it.
 */
interface AccountsTypeProvider {
    fun getAccountsType(): n<String>
}
