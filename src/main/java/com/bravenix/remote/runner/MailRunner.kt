/*
 * Runs every command of every queue concurrently inside a channelFlow and emits one SUCCESS or
 * FAIL result per command, keyed by its id.
 */
package com.bravenix.remote.runner

import com.bravenix.remote.log.Log
import com.bravenix.remote.repositories.QueuesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

class MailRunner(
    private val queuesRepository: QueuesRepository
) : Runner {
    private val log = Log()

    override fun launch(): Flow<RunnerResult> = channelFlow {
        queuesRepository.queues().forEach { commandQueue ->
            commandQueue.forEach { command ->
                log.d("Launch command $command")
                // Each command gets its own child coroutine, so commands start without waiting on
                // each other, and the flow completes only after all of them finish.
                launch {
                    // A thrown exception becomes a FAIL result instead of ending the flow or its
                    // sibling commands.
                    runCatching {
                        command.execute()
                    }.onSuccess {
                        log.d("$command execution finished")
                        send(RunnerResult(command.id, RunnerResult.Type.SUCCESS))
                    }.onFailure {
                        log.e(it, "$command execution failed")
                        send(RunnerResult(command.id, RunnerResult.Type.FAIL))
                    }
                }
            }
        }
    }
}
