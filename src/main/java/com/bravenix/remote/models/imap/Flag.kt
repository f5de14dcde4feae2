/*
 * The three IMAP system flags named by this model: Deleted, Draft and Seen.
 */
package com.bravenix.remote.models.imap

enum class Flag {
    DELETED,
    DRAFT,
    SEEN
}
