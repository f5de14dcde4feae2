package com.bravenix.calendar.android.notification

import android.accounts.Account

/**
 * Notification channel id of an account's sync notifications.
 */
fun ChanelNameGenerator(account: Account): String = "calendar_sync_" + account.name
