package com.bravenix.newmail.android.service

private const val NAME = "SyncContactsService"
/**
 * Action string. Senders and receivers must use this exact value.
 */
const val NOTITY_AVATARS_LOADED_ACTION = "notifyAvatarLoaded"
const val RETRY_COUNT = 3
