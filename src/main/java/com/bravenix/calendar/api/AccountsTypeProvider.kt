/*
 * Supplies at most one account type string through an RxJava Maybe.
 */
package com.bravenix.calendar.api

import io.reactivex.Maybe

interface AccountsTypeProvider {
    fun getAccountsType(): Maybe<String>
}
