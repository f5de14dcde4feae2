package com.bravenix.remote

import com.bravenix.remote.runner.Runner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

/**
 * Launches the given [runner] in [scope] on [dispatcher] and collects the flow
 * returned by [Runner.launch].
 */
fun runRunnerBlocking(
    runner: Runner,
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    // Returns once the coroutine is launched; collect() drains the flow and discards every emitted
    // value.
    scope.launch(dispatcher) { runner.launch().collect() }
}
