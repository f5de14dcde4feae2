package com.bravenix.calendar.strategies

import f.b.d0

/**
 * Maps a server's supported report set value to the strategy that handles it.
 */
interface CalDavSyncStrategyContext {
    fun provideStrategy(supportedReportSet: Int): d0<BaseSyncStrategy>
}
