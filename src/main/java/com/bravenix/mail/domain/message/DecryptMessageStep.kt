package com.bravenix.mail.domain.message

/**
 * The message a decryption step works on: its folder, its uid and the interactor that caches its
 * decrypted parts.
 */
interface DecryptMessageStep {
    val interactor: MailDecryptMessageInteractor
    val folderId: Long
    val uuid: Long
}
