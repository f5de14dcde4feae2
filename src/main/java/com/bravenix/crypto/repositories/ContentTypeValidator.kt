package com.bravenix.crypto.repositories

interface ContentTypeValidator {
    fun isEncryptionContentType(contentType: String): Boolean

    fun isSignatureContentType(contentType: String): Boolean

    /**
     * No crypto provider: no content type is treated as encrypted or signed.
     */
    object EMPTY : ContentTypeValidator {
        override fun isEncryptionContentType(contentType: String): Boolean = false

        override fun isSignatureContentType(contentType: String): Boolean = false
    }
}
