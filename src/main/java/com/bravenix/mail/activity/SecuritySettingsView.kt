/*
 * View callbacks that report either a chosen certificate's info or that no certificate was chosen.
 */
package com.bravenix.mail.activity

import com.bravenix.mail.model.CertificateInfo

interface SecuritySettingsView {

    fun noCertificateChosen()

    fun showCertificate(certificateInfo: CertificateInfo)
}
