package com.bravenix.remote.crypto

import java.security.cert.X509Certificate

/**
 * Represents X509 certificate which is used for data encryption/signing.
 */
typealias Certificate = X509Certificate
