/*
 * Supplies the account addresses that mail queues are built for.
 */
package com.bravenix.remote.repositories

interface AccountRepository {
  fun getEmails(): List<String>
}
