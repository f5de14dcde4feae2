/*
 * Holds MIME type string constants used when reading message parts, and maps a URI's file
 * extension to a MIME type. Collabio document extensions are resolved through CollabioDocFormat
 * before the Android platform table is asked.
 */
package com.bravenix.mail.utils.email;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.bravenix.mail.model.CollabioDocFormat;

public class MimeTypes {

    public static final String TEXT = "text";
    public static final String TEXT_PLAIN = "text/plain";
    public static final String TEXT_HTML = "text/html";
    /**
     * The value ends in a slash, so it is meant as a prefix for matching image types.
     */
    public static final String IMAGE = "image/";
    public static final String MESSAGE_RFC = "message/rfc822";
    public static final String MULTIPART_ALTERNATIVE = "multipart/alternative";
    public static final String APPLICATION_OCTET_STREAM = "application/octet-stream";
    public static final String DELIVERY_STATUS = "message/delivery-status";
    public static final String MULTIPART_MIXED = "multipart/mixed";
    public static final String MULTIPART_REPORT = "multipart/report";
    public static final String MULTIPART_RELATED = "multipart/related";
    public static final String TEXT_CALENDAR = "text/calendar";
    public static final String MULTIPART_SIGNED = "multipart/signed";
    public static final String APPLICATION_ICS = "application/ics";
    public static final String COLLABIO_DOC_TEXT = "application/vnd.collabio.xodocuments.document";
    public static final String COLLABIO_DOC_TEXT_TEMP = "application/vnd.collabio.xodocuments.document-template";
    public static final String COLLABIO_DOC_SPREADSHEET = "application/vnd.collabio.xodocuments.spreadsheet";
    public static final String COLLABIO_DOC_SPREADSHEET_TEMP = "application/vnd.collabio.xodocuments.spreadsheet-template";

    public static String getMimeType(Uri uri) {
        // The URI is lower-cased first so that extensions like "PDF" match lower-case table
        // entries.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString().toLowerCase());
        if (CollabioDocFormat.isCollabioDoc(extension)) {
            return CollabioDocFormat.getMimeType(extension);
        }

        // The platform MimeTypeMap returns null when it does not know the extension, so callers
        // may get null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static boolean isCalendarMimeType(String mimeType) {
        // Matching is exact and case-sensitive; a null argument gives false.
        return APPLICATION_ICS.equals(mimeType) || TEXT_CALENDAR.equals(mimeType);
    }
}
