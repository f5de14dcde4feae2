/*
 * Looks up the certificates for the account's email, then on the main dispatcher either shows the
 * empty state, or shows a list and stores the certificates before selectCertificate runs; both
 * branches first stop the progress and refresh indicators.
 */
package com.bravenix.mail.presenters.account

import com.bravenix.crypto.model.Store
import com.bravenix.mail.model.account.CertificateItemUI
import java.security.cert.X509Certificate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MailCertificateListPresenter.loadCertificateList(accountId: Long) {
    // The !! throws if no account has this id.
    dbAccountRepository.getAccountById(accountId)!!.let { account ->
        val certificates = storeRepository.certificatesByEmail(Store.EMPTY, listOf(account.email))
        when {
            certificates.isEmpty() -> {
                withContext(Dispatchers.Main) {
                    certificateListView.apply {
                        hideProgress()
                        stopRefresh()
                        showEmptyState()
                    }
                }
            }
            else -> {
                // The first entry stands for "no certificate".
                val listItem = arrayListOf(CertificateItemUI.EMPTY)
                // View rows sit one past the stored list: row 0 is the placeholder, and row 1
                // pairs with certificates[0].
                listItem += certificates.map {
                    MailCertificateListPresenter.CertificateToItemUiMapper.invoke(it, certificateHolder)
                }
                withContext(Dispatchers.Main) {
                    certificateListView.apply {
                        hideProgress()
                        stopRefresh()
                        showList(listItem)
                    }
                    // Every certificate must be an X509Certificate, or this cast throws.
                    this@loadCertificateList.certificates = certificates.map { it.certificate as X509Certificate }
                    selectCertificate(accountId)
                }
            }
        }
    }
}
