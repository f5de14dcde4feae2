package com.bravenix.newmail.models.attachment

/**
 * An attachment that no application can open: no intent.
 */
object EmptyAttachmentIntent : AttachmentIntent(null)
