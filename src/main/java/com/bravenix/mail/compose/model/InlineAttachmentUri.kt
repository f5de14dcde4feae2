package com.bravenix.mail.compose.model

/**
 * Where the viewer finds an inline part: its Content-ID and the uri of its cached file.
 */
class InlineAttachmentUri(val contentId: String, val uri: String)
