package com.bravenix.mail.model.structure

import com.bravenix.mail.domain.message.interactor.response.BodyResponse

/**
 * A message part together with the body fetched for it from the server.
 */
class LoadedStructure(val structure: Structure, val bodyResponse: BodyResponse)
