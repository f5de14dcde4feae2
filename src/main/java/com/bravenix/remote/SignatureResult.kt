package com.bravenix.remote

import java.io.InputStream

/**
 * Result of message signing.
 *
 * @property signedData signed data input stream
 * @property algorithm algorithm which has been used in signing
 */
class SignatureResult(val signedData: InputStream, val algorithm: String)
