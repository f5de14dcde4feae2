/*
 * Rewrites message HTML for display in a WebView: modifyHtmlForShow wraps bare http(s) URLs in
 * anchor tags, has JspHelper add a viewport meta tag, then swaps cid: references for values from a
 * map of loaded images. injectCSS separately pushes the base.css asset into a page through a
 * javascript: URL. All members are static and only read the regex fields.
 */
package com.bravenix.mail.utils.html;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtility {

    private static String HTML_FIND_HTTP_PATTERN = "(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
    private static String IMG_PARAMETER = "src=";
    private static String URL_PARAMETER = "url(";
    private static String HREF_PARAMETER = "href=";
    private static String CID_FIND_HTTP_PATTERN = "cid:[-a-zA-Z0-9+&@#/%?=~_|!:,.;*]*[-a-zA-Z0-9+&@#/%=~_*|]";

    /**
     * Skips a match when a double quote comes right before it or when the window checked below
     * holds url(, src= or href=. appendReplacement and appendTail still copy the text of skipped
     * matches unchanged. The wrapping always uses HTML_FIND_HTTP_PATTERN.
     */
    public static String addAtagForNotWrappedLinks(String source, String pattern) {
        Pattern tagFind = Pattern.compile(pattern);
        Matcher truckerId = tagFind.matcher(source);


        StringBuffer result = new StringBuffer();
        while (truckerId.find()) {
            int position = truckerId.start();
            char c = position > 0 ? source.charAt(position - 1) : ' ';
            String regex = truckerId.group(0);
            boolean truth = true;
            // links preceded by url(, src= or href= are already wrapped
            if (position - 15 >= 0) {
                // The window starts 15 characters back and is as long as the match: position 20
                // and length 12 give indices 5 to 16. Matches that start before index 15 skip this
                // check.
                int start = position - 15;
                String keypoint = source.substring(start, regex.length() + start);
                if (keypoint.contains(URL_PARAMETER) || keypoint.contains(IMG_PARAMETER) || keypoint.contains(HREF_PARAMETER)) truth = false;
            }
            if (c != '"' && truth) {
                truckerId.appendReplacement(result, regex.replaceAll(HTML_FIND_HTTP_PATTERN, "<a href='$0'>$0</a>"));
            }
        }
        truckerId.appendTail(result);
        return result.toString();
    }


    /**
     * Looks up each match without its first four characters, which is the cid: prefix for
     * CID_FIND_HTTP_PATTERN. A missing or empty value leaves the match as is, and quoteReplacement
     * keeps any $ or \ in a value literal.
     */
    public static String changeImageCidPath(String source, Map<String, String> cidMap, String pattern) {
        Pattern tagFind = Pattern.compile(pattern);
        Matcher mather = tagFind.matcher(source);
        StringBuffer result = new StringBuffer();
        while (mather.find()) {
            String cid = mather.group(0);
            String fullCid = mather.group(0).substring(4);
            String content = cidMap.get(fullCid);
            if (content != null && !content.isEmpty()) mather.appendReplacement(result, Matcher.quoteReplacement(content));
        }
        mather.appendTail(result);
        return result.toString();
    }

    /**
     * Base64 without line breaks keeps the CSS inside one JavaScript string literal, which atob
     * then decodes. Any failure is printed and swallowed.
     */
    public static void injectCSS(WebView webView, Context context) {
        try {
            final InputStream in = context.getAssets().open("base.css");
            final byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();

            final String cssString = "javascript:(function() {"
                    + "var parent = document.getElementsByTagName('head').item(0);"
                    + "var style = document.createElement('style');"
                    + "style.type = 'text/css';"
                    + "style.innerHTML = window.atob('"
                    + Base64.encodeToString(buffer, Base64.NO_WRAP) + "');"
                    + "parent.appendChild(style)})()";
            webView.loadUrl(cssString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty html is returned as is; otherwise a null loadedImages throws
     * NullPointerException.
     */
    public static String modifyHtmlForShow(String html, Map<String, String> loadedImages) {
        if(TextUtils.isEmpty(html)) return html;
        String affterAddAtag = addAtagForNotWrappedLinks(html, HTML_FIND_HTTP_PATTERN);
        String viewPortAdded = JspHelper.addViewportMeta(affterAddAtag);
        if(!loadedImages.isEmpty()) {
            return changeImageCidPath(viewPortAdded, loadedImages, CID_FIND_HTTP_PATTERN);
        } else {
            return viewPortAdded;
        }
    }
}
