package com.bravenix.mail.utils.html;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jsoup.a;
import org.jsoup.nodes.f_2;
import org.jsoup.nodes.h_2;
import org.jsoup.nodes.l_2;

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
        f_2 doc = a.a(html);
        doc.K().a(false);
        // Looks for an existing element with name="viewport".
        ArrayList son = doc.J().b("name", "viewport");
        // add a viewport meta tag to the head if there is none
        if ((son==null) || (son.size()==0)) {
            h_2 element = doc.k("meta");
            element.a_5("name", "viewport").a_5("content","width=device-width, initial-scale=1.0");
            List list = new ArrayList();
            list.add(element);
            doc.J().a(0,list);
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
            final f_2 doc = a.a(html);
            final h_2 content = doc.I().h("bravenix");
            if (content != null) {
                content.j("br").a("\\n");
                // The two-character marker backslash-n is turned back into real line breaks.
                plain = content.G().replace("\\n", "\n");
                content.p();
            }

            doc.K().a(false);
            html = doc.toString();
        }
        return new StringPair(html, plain);
    }

    /**
     * Drops any previous "bravenix" block before inserting the new one, so repeated merges never
     * stack copies.
     */
    public static String mergePlainAndHtml(String plain, String html, boolean needId) {
        f_2 doc = a.a(html);
        doc.K().a(false);
        final l_2 oldMsgAttr = doc.I().h("bravenix");
        if (oldMsgAttr != null) {
            oldMsgAttr.p();
        }

        if (!TextUtils.isEmpty(plain)) {
            final h_2 attribute = doc.k("div");
            // The plain text is HTML-escaped before newlines become <br/>, so markup in it shows
            // as text.
            attribute.g(TextUtils.htmlEncode(plain).replaceAll("\n", "<br/>"));
            // "bravenix" is the same string this method and getContentForView pass in for the
            // old block.
            if (needId) attribute.a_5("id", "bravenix");
            List list = new ArrayList();
            list.add(attribute);
            doc.I().a(0,list);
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
        f_2 doc = a.a(html);
        h_2 body = doc.I();
        body.c_5(img_str);
        html = doc.toString();
        return html;
    }
}
