/*
 * Turns a license status into the encrypted data of one message part: it looks up the folder by
 * id, then passes the folder's full name, with the email, uid and structure's section id, to the
 * interactor's loader.
 */
package com.bravenix.mail.domain.message

import com.bravenix.crypto.LicenseStatus
import com.bravenix.mail.model.structure.Structure
import com.bravenix.remote.models.mail.DataInfo
import io.reactivex.Single
import io.reactivex.functions.Function

internal class EncryptedDataInfoMapper(
    private val interactor: MailDecryptMessageInteractor,
    private val folderId: Long,
    private val email: String,
    private val uuid: Long,
    private val structure: Structure
) : Function<LicenseStatus, Single<DataInfo>> {

    /**
     * The license status value is never read; its emission only triggers the folder lookup.
     */
    override fun apply(it: LicenseStatus): Single<DataInfo> {
        return interactor.dbFolderRepository.getFolderById(folderId).flatMapSingle { folder ->
            interactor.loadEncryptedData(email, folder.fullName, uuid, structure.sectionId)
        }
    }
}
