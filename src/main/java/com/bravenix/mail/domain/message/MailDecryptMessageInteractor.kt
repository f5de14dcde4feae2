/*
 * Decrypts an encrypted mail message and caches its decrypted parts, as RxJava chains that do
 * nothing until subscribed. decrypt runs the license status through LicenseStatusChecker,
 * EncryptedDataInfoMapper and DataInfoMapper, zips the result with the stored message, and maps it
 * through DecryptedMessageMapper, with errors going to DecryptionErrorMapper.
 * findSuitableCertificate shares the first two stages, then asks the store for a certificate
 * matching the recipients. The mapper classes receive this interactor, so they can reach its
 * internal members. Cached files sit in one folder per message, named by generateFolderName, and
 * deleteDecryptedAttachmentsForMessage removes that folder.
 */
package com.bravenix.mail.domain.message

import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor
import com.bravenix.cloudoffice.storage.domain.cache.FileCache
import com.bravenix.cloudoffice.storage.model.DownloadConfig
import com.bravenix.crypto.CryptoSettingsProvider
import com.bravenix.crypto.decryption.interactor.DecryptInteractor
import com.bravenix.crypto.model.CertificateEntry
import com.bravenix.crypto.repositories.certificate.CertificateValidator
import com.bravenix.crypto.repositories.store.RxStoreRepository
import com.bravenix.mail.model.structure.Structure
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.folder.IDBFolderRepository
import com.bravenix.mail.repositories.message.CertificateInfoRepository
import com.bravenix.mail.repositories.message.IDBMessageRepository
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractorImpl
import com.bravenix.remote.models.Attachment
import com.bravenix.remote.models.mail.DataInfo
import com.bravenix.remote.repositories.AttachmentRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File
import java.io.InputStream
import javax.mail.BodyPart
import javax.mail.internet.MimeMultipart
import javax.mail.util.ByteArrayDataSource

class MailDecryptMessageInteractor(
    internal val dbFolderRepository: IDBFolderRepository,
    internal val attachmentRepository: AttachmentRepository,
    internal val decryptInteractor: DecryptInteractor,
    private val dbMessageRepository: IDBMessageRepository,
    private val storageInteractor: AttachmentsStorageInteractor,
    internal val storeRepostory: RxStoreRepository,
    private val cache: FileCache,
    private val cryptoSettingsProvider: CryptoSettingsProvider,
    private val certificateInfoRepository: CertificateInfoRepository,
    private val idbAccountRepository: IDBAccountRepository,
    internal val certificateValidator: CertificateValidator
) : DecryptMessageInteractor {

    /**
     * Pairs attachment metadata with an unread content stream, which cacheIfNeed later passes to
     * downloadToCache.
     */
    class AttachmentWithContent(val attachment: Attachment, val content: InputStream)

    /**
     * The cases are singleton objects, so callers can match them by identity; extending Exception
     * lets them travel through an Rx error channel.
     */
    sealed class DecryptionError : Exception() {
        object NoCertificates : DecryptionError()
        object InvalidPassword : DecryptionError()
        object InvalidLicense : DecryptionError()
        object InvalidCertificate : DecryptionError()
    }


    override fun decrypt(
        email: String,
        certificateEntry: CertificateEntry,
        password: String,
        folderId: Long,
        uuid: Long,
        structure: Structure
    ): Single<DecryptMessageInteractor.DecryptionResult> {

        // Reading the license status inside fromCallable delays it until subscription and turns
        // anything it throws into an error of the Single.
        return Single.fromCallable { cryptoSettingsProvider.licenseInfo().licenseStatus }
            .flatMap(LicenseStatusChecker)
            .flatMap(
                EncryptedDataInfoMapper(
                    this,
                    folderId,
                    email,
                    uuid,
                    structure
                )
            )
            .flatMap(
                DataInfoMapper(
                    this,
                    certificateEntry,
                    password
                )
            )
            .zipWith(
                dbMessageRepository.getMessage(folderId, uuid).toSingle(),
                InputMessagePairer
            )
            .flatMap(DecryptedMessageMapper(this, folderId, uuid))
            .cast(DecryptMessageInteractor.DecryptionResult::class.java)
            .onErrorResumeNext(DecryptionErrorMapper)
    }

    override fun deleteDecryptedAttachmentsForMessage(folderId: Long, uuid: Long): Completable {
        // deleteRecursively reports failure through its Boolean result, which is ignored here, so
        // the Completable still completes if some files remain.
        return Completable.fromAction {
            File(cache.cacheFile(), generateFolderName(folderId, uuid)).deleteRecursively()
        }
    }

    override fun findSuitableCertificate(
        email: String,
        folderId: Long,
        uuid: Long,
        structure: Structure
    ): Single<CertificateEntry> {
        // No certificate or password is needed at this point, because only the recipient data of
        // the encrypted part is read.
        return Single.fromCallable { cryptoSettingsProvider.licenseInfo().licenseStatus }
            .flatMap(LicenseStatusChecker)
            .flatMap(EncryptedDataInfoMapper(
                this,
                folderId,
                email,
                uuid,
                structure
            ))
            .flatMap(RecipientCertificatesMapper(this))
            .flatMap { storeRepostory.certificateByRecipientsCertificates(it) }
    }

    /**
     * Writes one decrypted part into the message's cache folder and returns its URI. The
     * attachment size is converted to Int for the DownloadConfig. Items emitted by the download
     * are ignored, so only its completion or error matters.
     */
    internal fun cacheIfNeed(folderId: Long, uid: Long, loadedData: AttachmentWithContent): Single<String> {
        return Single.just(
            DownloadConfig(
                generateFolderName(folderId, uid),
                loadedData.attachment.sectionId,
                loadedData.attachment.mimeType,
                loadedData.attachment.size.toInt()
            )
        )
            .flatMapObservable { cachingConfig ->
                return@flatMapObservable storageInteractor.downloadToCache(
                    loadedData.content,
                    cachingConfig,
                    File(cache.cacheFile(), generateFolderName(folderId, uid)).apply { mkdir() }
                )
            }
            .ignoreElements()
            .andThen(
                Maybe.defer {
                    // defer holds back the URI lookup until the download has completed. If the
                    // lookup finds nothing, the result becomes AttachmentDownlodingException.
                    provideUriForInternalCacheAttach(
                        folderId,
                        uid,
                        loadedData.attachment.sectionId
                    )
                }
            )
            .switchIfEmpty(Maybe.error(AttachmentInteractorImpl.AttachmentDownlodingException()))
            .toSingle()
    }

    /**
     * Gives cacheIfNeed, provideUriForInternalCacheAttach and the delete call the same folder, for
     * example folderId 12 and uid 345 give "12_345".
     */
    private fun generateFolderName(folderId: Long, messageUid: Long) = "${folderId}_$messageUid"

    internal fun loadEncryptedData(
        email: String,
        folderName: String,
        uid: Long,
        sectionId: String
    ): Single<DataInfo> {
        // The load is wrapped in fromCallable, so it runs only on subscription, and an exception
        // from EncryptedDataCallable becomes an error of the Single.
        return Single.fromCallable(
            EncryptedDataCallable(
                this,
                email,
                folderName,
                uid,
                sectionId
            )
        )
    }

    // Flattens nested multipart bodies into a list of leaf parts
    internal fun parseAttachments(mimeBodyPart: BodyPart): List<AttachmentWithContent> {
        // A type such as "multipart/mixed; boundary=x" matches this substring test and is parsed
        // again.
        if (mimeBodyPart.contentType.contains(MULTIPART)) {
            // The part's content is buffered in memory. Its full content type, which includes the
            // boundary, is passed along so the nested parts can be split.
            val multipart = MimeMultipart(ByteArrayDataSource(mimeBodyPart.inputStream, mimeBodyPart.contentType))

            var result = emptyList<AttachmentWithContent>()

            // Recursion is depth-first and keeps document order. A multipart with no parts adds
            // nothing to the list.
            for (i in 0 until multipart.count) {
                result += parseAttachments(multipart.getBodyPart(i))
            }

            return result
        } else {
            // A leaf part's stream is handed on unread, and ParsedAttachment builds the metadata
            // from the same part.
            return listOf(
                AttachmentWithContent(
                    ParsedAttachment(mimeBodyPart),
                    mimeBodyPart.inputStream
                )
            )
        }
    }

    private fun provideUriForInternalCacheAttach(
        folderId: Long,
        uid: Long,
        sectionId: String
    ): Maybe<String> {
        return storageInteractor.getUri(sectionId, File(cache.cacheFile(), generateFolderName(folderId, uid)))
    }

    companion object {
        private const val MULTIPART = "multipart"
        private const val CONTENT_ID = "Content-ID"
    }

}
