package com.bravenix.mail.model.structure

import com.bravenix.mail.domain.message.interactor.response.BodyResponse

/**
 * A message part together with the body the server returned for it.
 */
data class LoadedStructure(val structure: Structure, val bodyResponse: BodyResponse)
