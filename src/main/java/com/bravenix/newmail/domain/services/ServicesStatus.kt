package com.bravenix.newmail.domain.services

/**
 * Result of checking service status
 */
interface ServicesStatus {

    /**
     * True only when the check found the services ready to use.
     */
    fun success(): Boolean

    /**
     * Raw result code, passed unchanged to the error dialog.
     */
    fun code(): Int
}
