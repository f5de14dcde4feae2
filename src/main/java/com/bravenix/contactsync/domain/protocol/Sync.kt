/*
 * Single-method contract for starting one synchronization run.
 */
package com.bravenix.contactsync.domain.protocol

interface Sync {

    fun sync()
}
