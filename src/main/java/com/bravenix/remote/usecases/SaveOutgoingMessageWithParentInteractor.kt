/*
 * Contract for storing an outgoing message together with a parent link.
 */
package com.bravenix.remote.usecases

import com.bravenix.remote.models.ParentInfo
import com.bravenix.remote.models.SendMessage

interface SaveOutgoingMessageWithParentInteractor {
    fun saveMessage(from: String, sendMessage: SendMessage, parentInfo: ParentInfo)
}
