/*
 * Holds an HTML body with its MIME type, base URL, encoding and attachment providers.
 */
package com.bravenix.editor

class HtmlContent(
    val raw: String,
    val mime: String,
    val baseUrl: String,
    val encoding: String,
    val attachments: Map<String, AttachmentPathProvider>
)
