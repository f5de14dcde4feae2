package com.bravenix.mail.presenters.account

import com.bravenix.mail.model.account.CertificateItemUI

/**
 * The per-account security settings screen: sign/encrypt/auto-save switches and the personal
 * certificate.
 */
interface SecuritySettingsView {
    fun showAutoSaveSettings(enableAutoSave: Boolean)
    fun showEncryptSettings(enableEncrypt: Boolean)
    fun showSignSettings(enableSign: Boolean)
    fun showCertificate(certificate: CertificateItemUI)
    fun showCertificateValid(valid: Boolean)
    fun showCertificatesScreen()
}
