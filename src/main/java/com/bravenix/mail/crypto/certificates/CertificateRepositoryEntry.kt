package com.bravenix.mail.crypto.certificates

import com.bravenix.crypto.repositories.certificate.CertificatesRepository

/**
 * A certificate repository with its place in [CompositeCertificateRepository]: higher priority is
 * asked first.
 */
class CertificateRepositoryEntry(val priority: Int, val certificatesRepository: CertificatesRepository)
