package com.bravenix.calendar.android.resolver

import android.content.ContentValues

/**
 * A row to write: the local id it belongs to and its column values.
 */
class ContentValue(val id: Int, val values: ContentValues)
