/*
 * Sets up a WebView for zoomable, uncached display with JavaScript off, and renders HtmlContent in
 * it. showHtmlContent stores the content first, because the loadData override ignores its
 * arguments and always renders the stored content, rewritten by the attachment and viewport
 * transformers. Those transformers get the attachment provider authority from application
 * metadata.
 */
package com.bravenix.editor

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

internal class EditorWebView(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {
    private var currentContent: HtmlContent = EMPTY_HTML

    /**
     * This is read from application metadata on every access, and it throws if the metadata or the
     * key is missing.
     */
    private val providerAuthority: String
        get() {
            val bundle = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData

            return bundle.getString(ATTACHMENT_PROVIDER_KEY)!!
        }

    init {
        configure()
    }

    private fun configure() {
        isVerticalScrollBarEnabled = true
        setVerticalScrollbarOverlay(true)
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
        isLongClickable = true

        setScale()
        settings.setSupportZoom(true)
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.builtInZoomControls = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.displayZoomControls = false
        settings.javaScriptEnabled = false
        settings.loadsImagesAutomatically = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        overScrollMode = View.OVER_SCROLL_NEVER
        // Network loads stay allowed, so resources the HTML refers to can still be fetched.
        settings.blockNetworkLoads = false
    }

    private fun setScale() {
        setInitialScale(NORMAL_SCALE)
    }

    // The arguments are ignored: the current content is always rendered
    // through the attachment and viewport transformers.
    override fun loadData(data: String?, mimeType: String?, encoding: String?) {
        ViewportDecorateHtmlContentStringTransformer(
            AttachmentsHtmlContentStringTransformer(providerAuthority)
        ).asString(currentContent).also {
            // The base URL, MIME type and encoding come from the stored content, and the history
            // URL is null.
            super.loadDataWithBaseURL(currentContent.baseUrl, it, currentContent.mime, currentContent.encoding, null)
        }
    }

    fun showHtmlContent(content: HtmlContent) {
        currentContent = content
        loadData(content.raw, content.mime, content.encoding)
    }

    companion object {
        private const val ATTACHMENT_PROVIDER_KEY: String = "attachment_provider"

        private const val NORMAL_SCALE = 1
    }
}
