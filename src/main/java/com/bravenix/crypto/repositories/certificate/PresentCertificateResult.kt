package com.bravenix.crypto.repositories.certificate

/**
 * Every recipient has a certificate.
 */
object PresentCertificateResult : CertificateResult()
