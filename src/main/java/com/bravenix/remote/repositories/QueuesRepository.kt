/*
 * Source of the command queues the runner processes.
 */
package com.bravenix.remote.repositories

import com.bravenix.remote.runner.CommandQueue

interface QueuesRepository {
  fun queues(): List<CommandQueue>
}
