/*
 * Shared limits for LDAP searches, kept as plain integer constants.
 */
package com.bravenix.contactsync.ldap

internal const val TIME_LIMIT = 10000

internal const val SERVER_TIME_LIMIT = 1000

internal const val MAX_RESULTS = 1000
