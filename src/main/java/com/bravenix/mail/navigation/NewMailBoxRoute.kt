/*
 * Single-action contract that each add-mailbox route implements, where navigate() performs the
 * whole step.
 */
package com.bravenix.mail.navigation

interface NewMailBoxRoute {

    fun navigate()
}
