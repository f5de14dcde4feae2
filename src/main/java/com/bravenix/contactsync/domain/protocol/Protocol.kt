/*
 * Generic contact source queried either by a predicate or for every contact, given source-specific
 * info.
 */
package com.bravenix.contactsync.domain.protocol

interface Protocol<Predicate, Info> {

    fun filtered(predicate: Predicate, info: Info): List<Contact>

    fun all(info: Info): List<Contact>
}
