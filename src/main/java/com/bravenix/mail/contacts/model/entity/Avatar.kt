package com.bravenix.mail.contacts.model.entity

/**
 * Raw avatar byte array wrapper class.
 */
class Avatar(
    val avatarRawData: ByteArray?
)
