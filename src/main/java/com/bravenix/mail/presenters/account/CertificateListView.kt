/*
 * Screen callbacks for the certificate picker. Positions count the "no certificate" row as 0, so
 * the presenter's certificate i shows at row i + 1.
 */
package com.bravenix.mail.presenters.account

import com.bravenix.mail.model.account.CertificateItemUI

/**
 * The certificate picker screen, driven by CertificateListPresenter.
 */
interface CertificateListView {
    /**
     * Position -1 never arrives from selectCertificate: an unmatched serial gives index -1, which
     * becomes row 0.
     */
    fun setSelection(position: Int)
    fun certificateValid(position: Int)
    fun showCertificateNotValid()
    fun showCertificateNotAvailable()
    fun showEmptyState()
    fun showList(list: List<CertificateItemUI>)
    fun showProgress()
    fun hideProgress()
    fun showSelectionProgress()
    fun hideSelectionProgress()
    fun showUserEmail(userEmail: String)
    fun stopRefresh()
}
