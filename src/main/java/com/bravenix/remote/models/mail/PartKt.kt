/*
 * Header names, disposition values and a parameter separator for building MIME body parts.
 */
package com.bravenix.remote.models.mail

const val ATTACHMENT = "attachment"

const val CONTENT_DESCRIPTION_HEADER = "Content-Description"

const val CONTENT_TYPE_HEADER = "Content-Type"

const val INLINE = "inline"

const val MIME_SEPARATOR = "; "
