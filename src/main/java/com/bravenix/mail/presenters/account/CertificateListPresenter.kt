package com.bravenix.mail.presenters.account

import com.bravenix.mail.model.account.CertificateItemUI

/**
 * Lists an account's certificates from the store and records the one the user picks.
 */
interface CertificateListPresenter {
    fun attach(view: CertificateListView)
    fun detach()
    fun loadCertificateList(accountId: Long)
    fun refresh(accountId: Long)
    fun loadAccountEmail(accountId: Long)
    fun checkCertificateAvailable(position: Int, item: CertificateItemUI)
    fun emptyCertificateClicked()
    fun certificateItemClicked(accountId: Long, item: CertificateItemUI)
}
