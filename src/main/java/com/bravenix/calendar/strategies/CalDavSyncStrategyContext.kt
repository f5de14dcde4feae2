/*
 * Hands out a sync strategy chosen by a supported-report-set value.
 */
package com.bravenix.calendar.strategies

import io.reactivex.Single

interface CalDavSyncStrategyContext {
    fun provideStrategy(supportedReportSet: Int): Single<BaseSyncStrategy>
}
