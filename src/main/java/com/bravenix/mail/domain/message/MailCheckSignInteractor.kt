/*
 * Both signature checks answer InvalidSignature without reading a folder, the server or a message.
 * validate returns an already finished result, while validateRawMessage first closes the stream it
 * is given.
 */
package com.bravenix.mail.domain.message

import com.bravenix.crypto.SignInteractor
import com.bravenix.crypto.SignValidityResult
import com.bravenix.crypto.model.CertificateHolder
import com.bravenix.crypto.repositories.store.TrustedStoreRepository
import com.bravenix.mail.model.structure.StructureRecord
import com.bravenix.mail.protocol.controller.IMailBoxController
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.newmail.crypto.RxSecuritySettingsRepository
import com.bravenix.remote.repositories.AttachmentRepository
import io.reactivex.Single
import java.io.InputStream

/**
 * Checks S/MIME signatures through the crypto provider's [SignInteractor]. This build has no
 * crypto provider: the SignInteractor offers no check, so no signature can be confirmed and
 * every message counts as not validly signed.
 */
class MailCheckSignInteractor(
    private val folderRepository: IDBFolderRepository,
    private val attachmentRepository: AttachmentRepository,
    private val accountRepository: IDBAccountRepository,
    private val imapController: IMailBoxController,
    private val signInteractor: SignInteractor,
    private val trustedStoreRepository: TrustedStoreRepository,
    private val rxSecuritySettingsRepository: RxSecuritySettingsRepository,
    private val certificateHolder: CertificateHolder
) : CheckSignInteractor {

    /**
     * Any folder, uid or signature part gives the same result, including a null signature. Because
     * the Single is built with just, subscribing starts no work.
     */
    override fun validate(
        email: String,
        senderEmail: String,
        folderId: Long,
        uid: Long,
        signature: StructureRecord?
    ): Single<SignValidityResult> = Single.just(SignValidityResult.InvalidSignature)

    /**
     * The close happens inside fromCallable, so the stream stays open until something subscribes.
     */
    override fun validateRawMessage(email: String, senderEmail: String, message: InputStream): Single<SignValidityResult> =
        Single.fromCallable {
            // The stream is closed without reading any bytes. If close throws, the Single fails
            // instead of answering InvalidSignature.
            message.close()
            SignValidityResult.InvalidSignature
        }
}
