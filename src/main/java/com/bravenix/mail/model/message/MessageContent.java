/*
 * Stores several string parts of a message body and an int security type, and can produce readable
 * text even when only HTML is present. forceGetText prefers the stored plain text and only falls
 * back to stripHtml, which renders the HTML through Android's Html parser and returns the
 * resulting text.
 */
package com.bravenix.mail.model.message;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class MessageContent {

    public static final String FRAME_SYMBOL = "\uD83D\uDDBC\uFE0F";

    public static final String OBJ_SYMBOL = "\uFFFC";

    /**
     * All string fields start empty rather than null, so forceGetText and stripHtml can call
     * isEmpty on fields that were never set.
     */
    private String contentType = "";

    private String plainText = "";

    private int securityType = 0;

    private String shortContent = "";

    private String textCalendar = "";

    private String textHtml = "";

    private String stripHtml(String html) {
        if (html.isEmpty()) {
            return "";
        }

        Spanned spanned;
        // API 24 and later require a mode flag; legacy mode keeps the same behaviour as the
        // single-argument call used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            spanned = Html.fromHtml(html);
        }

        // Any OBJ_SYMBOL left in the rendered text is replaced with FRAME_SYMBOL before the text
        // is returned.
        return spanned.toString().replace(OBJ_SYMBOL, FRAME_SYMBOL);
    }

    public String forceGetText() {
        // If both plainText and textHtml are empty, the result is an empty string.
        return plainText.isEmpty() ? stripHtml(textHtml) : plainText;
    }

    public String getContentType() {
        return contentType;
    }

    public String getPlainText() {
        return plainText;
    }

    public int getSecurityType() {
        return securityType;
    }

    public String getShortContent() {
        return shortContent;
    }

    public String getTextCalendar() {
        return textCalendar;
    }

    public String getTextHtml() {
        return textHtml;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }

    public void setSecurityType(int securityType) {
        this.securityType = securityType;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    public void setTextCalendar(String textCalendar) {
        this.textCalendar = textCalendar;
    }

    public void setTextHtml(String textHtml) {
        this.textHtml = textHtml;
    }
}
