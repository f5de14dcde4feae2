/*
 * Contract for a presenter that drives one account's security settings screen. attach binds the
 * account id and view, and detach releases them. The switch and certificate calls then act on that
 * account. EMPTY gives every method an empty body, so callers can hold it instead of null.
 */
package com.bravenix.mail.presenters

import com.bravenix.mail.presenters.account.SecuritySettingsView

/**
 * Drives SecuritySettingsFragment for one account. flag: 1 = signing, 2 = encryption.
 */
interface SecuritySettingsPresenter {
    fun attach(accountId: Long, view: SecuritySettingsView)
    fun detach()
    fun switchSecuritySettings(flag: Int, enable: Boolean)
    fun switchAutoSaveCertificates()
    fun onChangeCertificateClicked()
    fun checkCertificateValidity(accountId: Long)

    /**
     * No crypto provider: shows nothing and changes nothing.
     */
    object EMPTY : SecuritySettingsPresenter {
        override fun attach(accountId: Long, view: SecuritySettingsView) {}
        override fun detach() {}
        override fun switchSecuritySettings(flag: Int, enable: Boolean) {}
        override fun switchAutoSaveCertificates() {}
        override fun onChangeCertificateClicked() {}
        override fun checkCertificateValidity(accountId: Long) {}
    }
}
