package com.bravenix.cloudoffice.storage.attachments

/**
 * The AttachmentStorageInteractorInjection provides AttachmentsStorageInteractor for storage component.
 */
interface AttachmentStorageInteractorInjection {

    /**
     * Returns the AttachmentsStorageInteractor that the storage component works with.
     */
    fun inject(): AttachmentsStorageInteractor
}
