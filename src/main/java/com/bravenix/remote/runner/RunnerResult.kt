package com.bravenix.remote.runner

/**
 * Outcome of one command run by a Runner.
 */
data class RunnerResult(val id: Long, val type: Type) {
    enum class Type {
        SUCCESS,
        FAIL
    }
}
