/*
 * Reloads the account's certificates by email and updates the view on the main dispatcher, as the
 * loading path does. Here the refresh indicator stops first, and the non-empty branch does not
 * call hideProgress.
 */
package com.bravenix.mail.presenters.account

import com.bravenix.crypto.model.Store
import com.bravenix.mail.model.account.CertificateItemUI
import java.security.cert.X509Certificate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MailCertificateListPresenter.refreshCertificateList(accountId: Long) {
    // Throws a NullPointerException if the account id is unknown.
    dbAccountRepository.getAccountById(accountId)!!.let { account ->
        val certificates = storeRepository.certificatesByEmail(Store.EMPTY, listOf(account.email))
        when {
            certificates.isEmpty() -> {
                withContext(Dispatchers.Main) {
                    certificateListView.apply {
                        stopRefresh()
                        hideProgress()
                        showEmptyState()
                    }
                }
            }
            else -> {
                // The first entry stands for "no certificate".
                val listItem = arrayListOf(CertificateItemUI.EMPTY)
                // The placeholder at index 0 moves each mapped certificate one row down, so view
                // row n pairs with certificates[n - 1].
                listItem += certificates.map {
                    MailCertificateListPresenter.CertificateToItemUiMapper.invoke(it, certificateHolder)
                }
                withContext(Dispatchers.Main) {
                    certificateListView.apply {
                        stopRefresh()
                        showList(listItem)
                    }
                    // The field is set before selectCertificate runs, so that call sees the
                    // refreshed list.
                    this@refreshCertificateList.certificates = certificates.map { it.certificate as X509Certificate }
                    selectCertificate(accountId)
                }
            }
        }
    }
}
