package com.bravenix.mail.utils;

import org.jsoup.Jsoup;

/**
 * Plain text of an HTML mail body, for previews and the text part of sent mail.
 */
public final class HtmlConverter {

    private HtmlConverter() {
    }

    /**
     * Drops tags, scripts and styles, decodes entities and collapses white space.
     */
    public static String htmlToText(String html) {
        if (html == null || html.isEmpty()) {
            return "";
        }
        return Jsoup.parse(html).text();
    }
}
