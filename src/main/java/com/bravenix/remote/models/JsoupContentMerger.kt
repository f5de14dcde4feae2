package com.bravenix.remote.models

import com.bravenix.remote.ContentMerger
import java.util.ArrayList
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

object JsoupContentMerger: ContentMerger {
    /**
     * Puts [plain], with line breaks turned into `<br/>`, in a div at the start of the parsed [html].
     */
    override fun merge(plain: String, html: String): String {
        val document: Document = Jsoup.parse(html)
        document.outputSettings().prettyPrint(false)
        document.body()
            .getElementById("bravenix")?.remove()

        // Blank plain text inserts nothing, so only the re-serialized html is returned.
        if (plain.isNotBlank()) {
            val plainTextElement: Element = document.createElement("div")
            plain.split("\n").forEachIndexed { index, line ->
                if (index > 0) plainTextElement.appendElement("br")
                plainTextElement.appendText(line)
            }
            val nodes = ArrayList<Element>().apply {
                add(plainTextElement)
            }
            // Index 0 puts the div before the existing children of document.body().
            document.body().insertChildren(0, nodes)
        }

        return document.toString()
    }
}
