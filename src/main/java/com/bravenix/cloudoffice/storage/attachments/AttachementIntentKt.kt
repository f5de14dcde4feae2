package com.bravenix.cloudoffice.storage.attachments

/**
 * The extra key to put a display name to intent.
 */
const val ATTACH_DISPLAY_NAME_EXTRA = "ATTACH_DISPLAY_NAME"
