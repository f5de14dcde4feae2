/*
 * Declares a runner whose launch returns a flow of per-command results.
 */
package com.bravenix.remote.runner

import kotlinx.coroutines.flow.Flow

interface Runner {
    fun launch(): Flow<RunnerResult>
}
