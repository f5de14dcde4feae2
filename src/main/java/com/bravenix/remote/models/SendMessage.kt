/*
 * Subject, bodies, security flags, recipients and attachments of a message to send;
 * OutgoingSendMessage adds a uid to it.
 */
package com.bravenix.remote.models

interface SendMessage {
    val subject: String
    val textPlain: String
    val htmlContent: String
    /**
     * Flags of SecurityType.
     */
    val securityType: Int
    val to: List<String>
    val cc: List<String>
    val bcc: List<String>
    val attachments: List<Attachment>
}
