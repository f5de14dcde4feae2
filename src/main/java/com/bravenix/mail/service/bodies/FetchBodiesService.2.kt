package com.bravenix.mail.service.bodies

/**
 * Writer and reader share these key strings; changing one breaks lookups.
 */
const val FETCH_RESULT_EXTRA = "fetch_result"

const val FOLDER_ID_EXTRA = "folder_id"

const val UID_EXTRA = "uid"
