package com.bravenix.mail.presenters.account

import com.bravenix.mail.model.CertificateInfo
import io.reactivex.functions.Function

/**
 * Maps a certificate to its serial number.
 */
private object SelectCertificateSerialMapper : Function<CertificateInfo, String> {
    /**
     * Returns serialNumber unchanged, with no formatting applied.
     */
    override fun apply(it: CertificateInfo) = it.serialNumber
}
