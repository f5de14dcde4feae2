package com.bravenix.editor

import android.net.Uri

/**
 * Points each "cid:" reference of the HTML at its attachment: a path without a scheme becomes a
 * content URI of [authority].
 */
internal class AttachmentsHtmlContentStringTransformer(
    private val authority: String
) : HtmlContentStringTransformer {

    override fun asString(content: HtmlContent): String =
        content.attachments.entries.fold(content.raw) { html, (contentId, provider) ->
            val path = provider.providePath()
            val uri = if (Uri.parse(path).scheme != null) path
            else Uri.Builder().scheme("content").authority(authority).path(path).build().toString()
            html.replace("cid:$contentId", uri)
        }
}
