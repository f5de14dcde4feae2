package com.bravenix.mail.utils.html;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/**
 * HTML helpers for viewing and composing messages. The string "bravenix" is the key for the
 * embedded plain-text block.
 */
public final class JspHelper {
    private static final String COLLABIO = "collabio";
    public static class StringPair {
        String html;
        String plain;

        public StringPair(String html, String plain) {
            this.html = html;
            this.plain = plain;
        }

        public String getHtml() {
            return html;
        }

        public String getPlain() {
            return plain;
        }
    }

    private JspHelper() {}

    public static String addViewportMeta(String html) {
        Document doc = Jsoup.parse(html);
        doc.outputSettings().prettyPrint(false);
        // Looks for an existing element with name="viewport".
        ArrayList son = doc.head().getElementsByAttributeValue("name", "viewport");
        // add a viewport meta tag to the head if there is none
        if ((son==null) || (son.size()==0)) {
            Element element = doc.createElement("meta");
            element.attr("name", "viewport").attr("content","width=device-width, initial-scale=1.0");
            List list = new ArrayList();
            list.add(element);
            doc.head().insertChildren(0,list);
            // The document is re-serialized only when a tag was added. Otherwise the input string
            // is returned untouched.
            html = doc.toString();
        }
        return html;
    }

    /**
     * Empty HTML returns both inputs unchanged. plain keeps its given value unless the
     * "bravenix" block is found.
     */
    public static StringPair getContentForView(String html, String plain) {
        if (!TextUtils.isEmpty(html)) {
            final Document doc = Jsoup.parse(html);
            final Element content = doc.body().getElementById("bravenix");
            if (content != null) {
                content.select("br").after("\\n");
                // The two-character marker backslash-n is turned back into real line breaks.
                plain = content.text().replace("\\n", "\n");
                content.remove();
            }

            doc.outputSettings().prettyPrint(false);
            html = doc.toString();
        }
        return new StringPair(html, plain);
    }

    /**
     * Drops any previous "bravenix" block before inserting the new one, so repeated merges never
     * stack copies.
     */
    public static String mergePlainAndHtml(String plain, String html, boolean needId) {
        Document doc = Jsoup.parse(html);
        doc.outputSettings().prettyPrint(false);
        final Node oldMsgAttr = doc.body().getElementById("bravenix");
        if (oldMsgAttr != null) {
            oldMsgAttr.remove();
        }

        if (!TextUtils.isEmpty(plain)) {
            final Element attribute = doc.createElement("div");
            // The plain text is HTML-escaped before newlines become <br/>, so markup in it shows
            // as text.
            attribute.html(TextUtils.htmlEncode(plain).replaceAll("\n", "<br/>"));
            // "bravenix" is the same string this method and getContentForView pass in for the
            // old block.
            if (needId) attribute.attr("id", "bravenix");
            List list = new ArrayList();
            list.add(attribute);
            doc.body().insertChildren(0,list);
        }

        return doc.toString();
    }

    public static String addEulaBanner(String html) {
        String language = Locale.getDefault().getLanguage();
        String img_str;
        // A Russian device locale gets the ru banner image. Every other language gets the default
        // banner.
        if("ru".equals(language) && !COLLABIO.equals("my_officeStore".toLowerCase())){
            img_str = "<img src=\"file:///android_asset/eula_banner_ru.png\" width=\"235px\" height=\"70px\" align=\"middle\" style=\"margin:30px 15px 10px\"/>";
        }else{
            img_str = "<img src=\"file:///android_asset/eula_banner.png\" width=\"235px\" height=\"70px\" align=\"middle\" style=\"margin:30px 15px 10px\"/>";
        }
        Document doc = Jsoup.parse(html);
        Element body = doc.body();
        body.append(img_str);
        html = doc.toString();
        return html;
    }
}
