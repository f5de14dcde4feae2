package com.bravenix.remote.crypto

/**
 * Media type for whole PKCS #7 messages, unlike the detached-signature type below.
 */
const val PKS7_MIME = "application/pkcs7-mime"
const val PKS7_MIME_SIGNATURE = "application/pkcs7-signature"

/**
 * Encrypts data for the recipients (S/MIME enveloped data), done by the crypto provider.
 */
interface Crpytography {
    suspend fun encrypt(password: String, from: String, to: List<String>, data: ByteArray): ByteArray
}
