/*
 * Pairs an Account with an optional Ldap value, which is null when there is none.
 */
package com.bravenix.mail.auth.model.entity.autoconfig

import com.bravenix.mail.model.account.Account

class AccountToLdap(
    val account: Account,
    val ldap: Ldap?
)
