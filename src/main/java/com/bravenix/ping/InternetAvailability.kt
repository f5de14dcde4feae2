package com.bravenix.ping

import com.bravenix.ping.result.InternetResult
import kotlinx.coroutines.flow.Flow

/**
 * Probes whether the internet can be reached; each collection of the flow is one probe.
 */
interface InternetAvailability : InternetAvailabilityRepository<Flow<InternetResult>>
