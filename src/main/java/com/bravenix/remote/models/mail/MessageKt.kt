/*
 * Creates a Message with a blank subject and sender, no recipients and no MimeMessage.
 */
package com.bravenix.remote.models.mail

fun emptyMessage() = Message("", "", emptyList(), emptyList(), emptyList())
