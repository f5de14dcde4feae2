package com.bravenix.mail.domain.message

import com.bravenix.crypto.model.CertificateEntry
import com.bravenix.remote.models.mail.DataInfo
import kotlinx.coroutines.CoroutineScope
import java.io.InputStream

/**
 * The block that decrypts the loaded data with the certificate once its password was accepted.
 */
@Suppress("FunctionName")
internal fun CertificateStreamLoader(
    mapper: DataInfoMapper,
    certificate: CertificateEntry,
    dataInfo: DataInfo
): suspend CoroutineScope.() -> InputStream = {
    decryptWithCertificate(mapper.interactor.decryptInteractor, dataInfo, certificate, mapper.password)
}
