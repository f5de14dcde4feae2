/*
 * Decorates another HtmlContentStringTransformer. asString first delegates, then addViewportMeta
 * parses the result with Jsoup and adds a width=device-width, initial-scale=1.0 viewport meta tag
 * to the head when none exists.
 */
package com.bravenix.editor

import org.jsoup.Jsoup

/**
 * A decorator for [HtmlContentStringTransformer] which adds device width viewport meta-information
 * to the result of the decorated instance when the head has no viewport meta yet
 */
class ViewportDecorateHtmlContentStringTransformer(
    private val decoratedTransformer: HtmlContentStringTransformer
) : HtmlContentStringTransformer {

    private fun addViewportMeta(input: String): String {
        val document = Jsoup.parse(input)
        // Turning off pretty printing stops the re-serialized output from being reindented.
        document.outputSettings()
            .prettyPrint(false)

        // Any head element whose name attribute equals viewport counts, so an existing viewport
        // tag is kept as it is.
        if (document.head().getElementsByAttributeValue(NAME, VIEWPORT).isEmpty()) {
            val metaElement = document.createElement(META_TAG)
                .attr(NAME, VIEWPORT)
                .attr(CONTENT, SET_ATTRIBUTES)

            // Index 0 places the new tag before all other head children.
            document.head().insertChildren(0, listOf(metaElement))
            return document.toString()
        }
        // If nothing was inserted, the original string is returned, so Jsoup's re-serialized
        // output is used only when the tag was added.
        return input
    }

    override fun asString(content: HtmlContent): String {
        return addViewportMeta(decoratedTransformer.asString(content))
    }

    companion object {
        private const val META_TAG = "meta"
        private const val NAME = "name"
        private const val CONTENT = "content"
        private const val VIEWPORT = "viewport"
        private const val DEVICE_WIDTH = "device-width"
        private const val WIDTH_EQUALS = "width="
        private const val INITIAL_SCALE_EQUALS = "initial-scale="
        private const val WIDTH_EQUALS_DEVICE_WIDTH = "$WIDTH_EQUALS$DEVICE_WIDTH"
        private const val ONE = "1.0"
        private const val INITIAL_SCALE_EQUALS_ONE = "$INITIAL_SCALE_EQUALS$ONE"
        private const val SET_ATTRIBUTES = "$WIDTH_EQUALS$DEVICE_WIDTH, $INITIAL_SCALE_EQUALS$ONE"
    }
}
