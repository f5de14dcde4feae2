package com.bravenix.mail.domain.message

import com.bravenix.mail.domain.message.interactor.FetchResponse

/**
 * The fetched content of the message with [uid] in the folder [folderId].
 */
class MessageFetchInfo(val folderId: Long, val uid: Long, val result: FetchResponse)
