/*
 * Extra keys and action strings shared by notification PendingIntents and the components that
 * receive them.
 */
package com.bravenix.calendar.android.notification

const val ACCOUNT_EXTRA = "ACCOUNT"
const val AUTHORITY_EXTRA = "AUTHORITY"
const val ACTION_RETRY_SYNC = "com.bravenix.calendar.RETRY_SYNC"
const val ACTION_ASK_PERMISSION = "com.bravenix.calendar.ASK_PERMISSION"
