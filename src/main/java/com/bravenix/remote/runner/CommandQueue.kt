/*
 * A named, iterable sequence of commands.
 */
package com.bravenix.remote.runner

interface CommandQueue : Iterable<Command> {
    val name: String
}
