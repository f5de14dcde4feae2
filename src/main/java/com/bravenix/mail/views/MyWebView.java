package com.bravenix.mail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * The web view of a message body. Inline parts are referenced in the HTML as "cid:&lt;content id&gt;";
 * applyInlines maps each content id to the local URI of the stored part, and the body is shown
 * with those references replaced, whether the map arrives before or after the body.
 */
public class MyWebView extends WebView {

    private final Map<String, String> inlines = new HashMap<>();
    private String data;
    private String baseUrl;
    private String mimeType;
    private String encoding;
    private String historyUrl;
    private boolean withBaseUrl;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds content id -> URI pairs and shows the last loaded body again with them applied.
     */
    public void applyInlines(HashMap<String, String> contentIdsWithUris) {
        inlines.putAll(contentIdsWithUris);
        if (data != null) {
            show();
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.historyUrl = historyUrl;
        this.withBaseUrl = true;
        show();
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        this.data = data;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.withBaseUrl = false;
        show();
    }

    /**
     * Another page (for example the blank page that clears the view) replaces the body.
     */
    @Override
    public void loadUrl(String url) {
        data = null;
        super.loadUrl(url);
    }

    private void show() {
        String html = replaceInlines(data);
        if (withBaseUrl) {
            super.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, historyUrl);
        } else {
            super.loadData(html, mimeType, encoding);
        }
    }

    private String replaceInlines(String html) {
        if (html == null) {
            return null;
        }
        for (Map.Entry<String, String> inline : inlines.entrySet()) {
            String contentId = inline.getKey();
            if (contentId == null || inline.getValue() == null) {
                continue;
            }
            // Content ids are stored with or without the angle brackets of the header.
            String bare = contentId.replaceAll("^<|>$", "");
            html = html.replace("cid:" + bare, inline.getValue());
        }
        return html;
    }
}
