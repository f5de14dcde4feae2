package com.bravenix.editor

/**
 * Renders HtmlContent to a string; implementations can wrap one another.
 */
internal interface HtmlContentStringTransformer {

    fun asString(content: HtmlContent): String
}
