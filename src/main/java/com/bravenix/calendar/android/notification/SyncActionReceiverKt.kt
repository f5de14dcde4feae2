/*
 * Intent action string used to ask for the account settings screen.
 */
package com.bravenix.calendar.android.notification

const val ACTION_SHOW_ACCOUNT_SETTINGS = "com.bravenix.ACCOUNT_SETTINGS"
