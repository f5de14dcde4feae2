package com.bravenix.cloudoffice.storage.model

const val PATH_PATTERN = "/"
/**
 * A parent-directory segment enclosed in separators, unlike the single separator above.
 */
const val PATH_TRAVERSAL_PATTERN = "/../"
