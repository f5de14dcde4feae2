package com.bravenix.remote.models

import com.bravenix.remote.ContentMerger
import java.util.ArrayList
import kotlin.k0.j_2
import org.jsoup.a
import org.jsoup.nodes.f_2
import org.jsoup.nodes.h_2

object JsoupContentMerger: ContentMerger {
    /**
     * Puts [plain], with line breaks turned into `<br/>`, in a div at the start of the parsed [html].
     */
    override fun merge(plain: String, html: String): String {
        val document: f_2 = a.a(html)
        document.K().a(false)
        document.I()
            .h("bravenix")?.p()

        // Blank plain text inserts nothing, so only the re-serialized html is returned.
        if (plain.isNotBlank()) {
            val plainTextElement: h_2 = document.k("div")
            plainTextElement.g(j_2("\n").a(plain, "<br/>"))
            val nodes = ArrayList<h_2>().apply {
                add(plainTextElement)
            }
            // Index 0 puts the div before the existing children of document.I().
            document.I().a(0, nodes)
        }

        return document.toString()
    }
}
