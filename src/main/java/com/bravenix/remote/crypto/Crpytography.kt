package com.bravenix.remote.crypto

/**
 * Media type for whole PKCS #7 messages, unlike the detached-signature type below.
 */
const val PKS7_MIME = "application/pkcs7-mime"
const val PKS7_MIME_SIGNATURE = "application/pkcs7-signature"
