/*
 * Merges several certificate repositories into one, querying them from highest to lowest priority
 * on the IO dispatcher. Certificate lookups concatenate every repository's results, while the
 * presence check hands only the still-missing recipients to the next repository and stops at the
 * first one that reports all present. The queue is filled once at construction and only read
 * afterwards.
 */
package com.bravenix.mail.crypto.certificates

import com.bravenix.crypto.repositories.certificate.AbsentCertificateResult
import com.bravenix.crypto.repositories.certificate.CertificateResult
import com.bravenix.crypto.repositories.certificate.CertificatesRepository
import com.bravenix.crypto.repositories.certificate.PresentCertificateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.security.cert.Certificate
import java.util.PriorityQueue

class CompositeCertificateRepository(certificateRepositoryEntry: List<CertificateRepositoryEntry>) :
    CertificatesRepository {

    // Higher priority repositories come first
    private val repositoryQueue = PriorityQueue(
        Comparator<CertificateRepositoryEntry> { o1, o2 ->
            o2.priority.compareTo(o1.priority)
        }
    ).apply {
        addAll(certificateRepositoryEntry)
    }

    override suspend fun certificates(
        currentAccount: String,
        emails: List<String>
    ): List<Certificate> = withContext(Dispatchers.IO) {
        // Results are not de-duplicated, so a certificate returned by two repositories appears
        // twice.
        val certificates = mutableListOf<Certificate>()
        // Iterating a PriorityQueue directly is not in priority order, so it is copied into a list
        // sorted with its own descending comparator.
        repositoryQueue.sortedWith(repositoryQueue.comparator()).forEach {
            certificates.addAll(it.certificatesRepository.certificates(currentAccount, emails))
        }
        return@withContext certificates
    }

    override suspend fun checkCertificates(currentAccount: String, emails: List<String>): CertificateResult =
        withContext(Dispatchers.IO) {
            // With no repositories the loop never runs and this default reports every recipient as
            // present.
            var result: CertificateResult = PresentCertificateResult
            val emailsToCheck = mutableListOf<String>()
            emailsToCheck.addAll(emails)
            repositoryQueue.sortedWith(repositoryQueue.comparator()).forEach {
                result =
                    it.certificatesRepository.checkCertificates(currentAccount, emailsToCheck)
                if (result is PresentCertificateResult) {
                    return@withContext result
                }

                // Narrows the next query to the missing recipients: for [a, b, c], if the first
                // repository reports [b, c] absent, the second checks only b and c. Any other
                // result type leaves the list unchanged.
                if (result is AbsentCertificateResult) {
                    emailsToCheck.clear()
                    emailsToCheck.addAll((result as AbsentCertificateResult).absentRecipients)
                }
            }
            // Reached only when no repository reported all present, so this is the last
            // repository's result.
            return@withContext result
        }
}
