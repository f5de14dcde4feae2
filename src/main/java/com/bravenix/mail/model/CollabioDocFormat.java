/*
 * Recognises four document extensions and maps each to its MIME type.
 */
package com.bravenix.mail.model;

public class CollabioDocFormat {
    public static final String XODT = "xodt";
    public static final String XODS = "xods";
    public static final String XOTT = "xott";
    public static final String XOTS = "xots";

    /**
     * The check ignores case, so XODT and xodt both match. A null extension throws.
     */
    public static boolean isCollabioDoc(String extension) {
        return extension.equalsIgnoreCase(XODT) ||
                extension.equalsIgnoreCase(XODS) ||
                extension.equalsIgnoreCase(XOTT) ||
                extension.equalsIgnoreCase(XOTS);
    }

    public static String getMimeType(String extension) {
        // The switch matches exact text, so only the lowercase constants map to a type. Any other
        // value, including different casing, returns null, and a null extension throws.
        switch (extension) {
            case XODT:
                return "application/vnd.collabio.xodocuments.document";
            case XODS:
                return "application/vnd.collabio.xodocuments.spreadsheet";
            case XOTT:
                return "application/vnd.collabio.xodocuments.document-template";
            case XOTS:
                return "application/vnd.collabio.xodocuments.spreadsheet-template";
            default:
                return null;
        }
    }
}
