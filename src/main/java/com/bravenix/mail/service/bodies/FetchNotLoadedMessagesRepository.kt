package com.bravenix.mail.service.bodies

import android.os.Parcelable
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor
import com.bravenix.mail.domain.message.interactor.FetchResponse
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository
import com.bravenix.mail.repositories.message.IDBMessageRepository
import com.bravenix.mail.utils.rx.RxScheduler
import com.bravenix.newmail.domain.sync.SyncInteractor
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.android.parcel.Parcelize
import java.io.ByteArrayInputStream
import java.io.InputStream

class FetchNotLoadedMessagesRepository(
    private val rxScheduler: RxScheduler,
    private val messageRepository: IDBMessageRepository,
    private val attachmentRepository: DBAttachmentRepository,
    private val storageInteractor: AttachmentsStorageInteractor,
    private val syncInteractor: SyncInteractor
) : FetchMessagesRepository {

    override fun fetch(folderId: Long): Completable =
        messageRepository.getNotLoadedMessagesId(folderId)
            .flatMapCompletable { syncInteractor.syncMessageBodyForMessages(it) }
            .subscribeOn(rxScheduler.ioScheduler)

    /**
     * Loads the body of one message and reads its content part: from the stored file when the
     * part has one, else from the text kept with the part.
     */
    override fun singleFetch(folderId: Long, uid: Long): Single<FetchResult> =
        messageRepository.getMessage(folderId, uid).toSingle()
            .flatMap { message ->
                syncInteractor.syncMessageBodyForMessages(listOf(message.id))
                    .andThen(attachmentRepository.messageContent(message.id).toSingle())
            }
            .flatMap { records ->
                val record = records.first()
                if (record.uri.isEmpty()) Single.just(record.content.toByteArray())
                else storageInteractor.upload(record.uri).map { stream -> stream.use { it.readBytes() } }
            }
            .map { FetchResult(MessageConstraint(folderId, uid), LoadedBody(it)) }
            .subscribeOn(rxScheduler.ioScheduler)

    /**
     * A body read into memory, so that it travels in the result broadcast.
     */
    @Parcelize
    class LoadedBody(private val bytes: ByteArray) : FetchResponse, Parcelable {
        override fun content(): InputStream = ByteArrayInputStream(bytes)
    }
}
