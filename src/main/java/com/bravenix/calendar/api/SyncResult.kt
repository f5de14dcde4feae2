package com.bravenix.calendar.api

/**
 * Counts of device events a sync inserted, updated and deleted.
 */
class SyncResult(var inserted: Int = 0, var updated: Int = 0, var deleted: Int = 0)
