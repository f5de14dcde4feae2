package com.bravenix.crypto.repositories

interface ContentTypeValidator {
    fun isEncryptionContentType(contentType: String): Boolean

    fun isSignatureContentType(contentType: String): Boolean

    /**
     * No crypto provider: the S/MIME content types are still told apart, so such a message is read
     * as encrypted or signed and meets the licence check.
     */
    object EMPTY : ContentTypeValidator {
        override fun isEncryptionContentType(contentType: String): Boolean =
            contentType.substringBefore(';').trim().lowercase() in setOf("application/pkcs7-mime", "application/x-pkcs7-mime")

        override fun isSignatureContentType(contentType: String): Boolean =
            contentType.substringBefore(';').trim().lowercase() in setOf("application/pkcs7-signature", "application/x-pkcs7-signature")
    }
}
