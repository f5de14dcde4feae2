package com.bravenix.mail.presenters.account

import com.bravenix.mail.model.CertificateInfo
import f.b.l0.o

/**
 * Maps a certificate to its serial number.
 */
private object SelectCertificateSerialMapper : o<CertificateInfo, String> {
    /**
     * Returns serialNumber unchanged, with no formatting applied.
     */
    override fun apply(it: CertificateInfo) = it.serialNumber
}
