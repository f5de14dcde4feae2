/*
 * Looks up recipients' certificates one address at a time through a contact store, blocking on
 * each call inside the IO dispatcher. The certificate lookup keeps at most the first certificate
 * per address, while the check gathers addresses that have none and reports them as absent.
 */
package com.bravenix.mail.crypto.certificates

import com.bravenix.contactsync.domain.protocol.ContactStore
import com.bravenix.crypto.repositories.certificate.AbsentCertificateResult
import com.bravenix.crypto.repositories.certificate.CertificateResult
import com.bravenix.crypto.repositories.certificate.CertificatesRepository
import com.bravenix.crypto.repositories.certificate.PresentCertificateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.security.cert.Certificate

class LDAPCertificateRepository(
    private val ldapContactStore: ContactStore
) : CertificatesRepository {

    override suspend fun certificates(
        currentAccount: String,
        emails: List<String>
    ): List<Certificate> = withContext(Dispatchers.IO) {
        val result = mutableListOf<Certificate>()
        for (email in emails) {
            // blockingGet waits on each store call in turn; running on the IO dispatcher keeps
            // this blocking off the caller's thread.
            val certificates = ldapContactStore.certificate(currentAccount, email).blockingGet()
            if (certificates.isNotEmpty()) {
                // Only the first certificate is kept, and addresses without one are skipped, so
                // the list can be shorter than emails and does not line up with it.
                result.add(certificates.first())
            }
        }

        return@withContext result
    }

    override suspend fun checkCertificates(
        currentAccount: String,
        emails: List<String>
    ): CertificateResult = withContext(Dispatchers.IO) {
        val absent = mutableListOf<String>()
        for (email in emails) {
            val certificates = ldapContactStore.certificate(currentAccount, email).blockingGet()
            if (certificates.isEmpty()) {
                absent.add(email)
            }
        }
        // An empty emails list yields PresentCertificateResult; absent addresses keep input order
        // and any duplicates.
        if (absent.isNotEmpty()) {
            AbsentCertificateResult(absent)
        } else {
            PresentCertificateResult
        }
    }
}
