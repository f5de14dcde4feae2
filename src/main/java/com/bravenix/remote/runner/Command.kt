/*
 * One unit of work, identified by id, that runs as a suspend call.
 */
package com.bravenix.remote.runner

interface Command {
    val id: Long

    suspend fun execute()
}
