package com.bravenix.contactsync.domain.protocol

import io.reactivex.Completable
import io.reactivex.Maybe
import java.io.InputStream

/**
 * Contact avatars kept on the device, one per e-mail address.
 */
interface AvatarRepository {

    fun save(email: String, avatarInputStream: InputStream): Completable

    fun delete(email: String): Completable

    fun clearAll(): Completable

    fun uri(email: String): Maybe<String>
}
