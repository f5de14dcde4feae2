/*
 * Turns HtmlContent into a string, and implementations can be nested to chain rewrites.
 */
package com.bravenix.editor

interface HtmlContentStringTransformer {

    fun asString(content: HtmlContent): String
}
