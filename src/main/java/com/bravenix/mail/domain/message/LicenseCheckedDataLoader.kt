/*
 * Ignores the incoming LicenseStatus and serves only as the step after a license check. It looks
 * up the folder by id, then loads the encrypted data for the message uuid and the structure's
 * section using that folder's full name and the email.
 */
package com.bravenix.mail.domain.message

import com.bravenix.crypto.LicenseStatus
import com.bravenix.mail.model.structure.Structure
import com.bravenix.remote.models.mail.DataInfo
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Loads the encrypted data of the message from its folder
 * through the [MailDecryptMessageInteractor].
 */
class LicenseCheckedDataLoader(
    private val interactor: MailDecryptMessageInteractor,
    private val folderId: Long,
    private val email: String,
    private val uuid: Long,
    private val structure: Structure
) : Function<LicenseStatus, Single<DataInfo>> {
    override fun apply(t: LicenseStatus): Single<DataInfo> {
        return interactor.dbFolderRepository.getFolderById(folderId).flatMapSingle {
            interactor.loadEncryptedData(email, it.fullName, uuid, structure.sectionId)
        }
    }
}
