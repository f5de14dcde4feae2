/*
 * Maps a file extension or a media type to a drawable icon, loaded through the context each
 * instance holds. A static initializer fills two lookup tables once, when the class loads: one
 * keyed by extension strings, one keyed by full media types and bare top-level types. lookup
 * normalises the input and picks the table by the format type. Both icon and containsIcon go
 * through lookup, so they agree on what matches. An unmatched format gives the default drawable
 * from icon and false from containsIcon.
 */
package com.bravenix.cloudoffice.resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static com.bravenix.cloudoffice.resources.MediaExtension.*;

/**
 * One icon per kind of file: documents, tables, slides, images, PDF, certificates, books, web
 * pages, programs, archives, media, calendars, contacts and mails; anything else gets the default.
 */
public class MediaIconsImpl implements MediaIcons {
    /**
     * Keyed by MediaExtension.asString(). lookup queries it with the lowercased, trimmed input, so
     * an entry can be reached only through its lowercase form. If an extension appears in two put
     * calls, the icon from the last call wins.
     */
    private static final Map<String, Integer> EXTENSIONS = new HashMap<>();
    /**
     * Holds full media types and bare top-level types such as "image". The bare ones act as
     * fallbacks for any subtype that has no entry of its own.
     */
    private static final Map<String, Integer> MEDIA_TYPES = new HashMap<>();

    static {
        put(R.drawable.ic_media_text, EXTENSION_ODT, EXTENSION_XODT, EXTENSION_OTT, EXTENSION_XOTT,
                EXTENSION_DOTX, EXTENSION_DOC, EXTENSION_DOCX, EXTENSION_DOT, EXTENSION_RTF,
                EXTENSION_TXT, EXTENSION_PAGES);
        put(R.drawable.ic_media_table, EXTENSION_ODS, EXTENSION_XODS, EXTENSION_OTS, EXTENSION_XOTS,
                EXTENSION_CSV, EXTENSION_TSV, EXTENSION_TAB, EXTENSION_SCSV, EXTENSION_XLS,
                EXTENSION_XLSX, EXTENSION_XLTX, EXTENSION_XLT, EXTENSION_NUMBERS);
        put(R.drawable.ic_media_slides, EXTENSION_XODP, EXTENSION_ODP, EXTENSION_OTP, EXTENSION_XOTP,
                EXTENSION_PPT, EXTENSION_PPTX, EXTENSION_POTX, EXTENSION_PPS, EXTENSION_POT,
                EXTENSION_PPSX, EXTENSION_KEYNOTE);
        put(R.drawable.ic_media_image, EXTENSION_PNG, EXTENSION_WEDP, EXTENSION_GIF, EXTENSION_JPG);
        put(R.drawable.ic_media_pdf, EXTENSION_PDF);
        put(R.drawable.ic_media_certificate, EXTENSION_CRT, EXTENSION_PKCS);
        put(R.drawable.ic_media_book, EXTENSION_DJVU, EXTENSION_EBOOK, EXTENSION_EPUB, EXTENSION_FB2,
                EXTENSION_LIT);
        put(R.drawable.ic_media_web, EXTENSION_HTML, EXTENSION_HTM, EXTENSION_XML);
        put(R.drawable.ic_media_app, EXTENSION_EXE, EXTENSION_DMG, EXTENSION_APK, EXTENSION_IPA,
                EXTENSION_BIN, EXTENSION_APP, EXTENSION_COM, EXTENSION_CDM, EXTENSION_BAT,
                EXTENSION_MSU, EXTENSION_MSI);
        put(R.drawable.ic_media_archive, EXTENSION_GZ, EXTENSION_GZIP, EXTENSION_RAR, EXTENSION_BZ2,
                EXTENSION_7Z, EXTENSION_TAR);
        put(R.drawable.ic_media_video, EXTENSION_FLV, EXTENSION_OGG);
        put(R.drawable.ic_media_calendar, EXTENSION_ICS);
        put(R.drawable.ic_media_contact, EXTENSION_VCF);
        put(R.drawable.ic_media_mail, EXTENSION_EML);

        // Exact types are tried before top-level ones. So "text/csv" gets the table icon, while
        // "text/markdown" finds neither an exact entry nor a "text" entry and ends on the default
        // icon.
        MEDIA_TYPES.put("application/pdf", R.drawable.ic_media_pdf);
        MEDIA_TYPES.put("text/plain", R.drawable.ic_media_text);
        MEDIA_TYPES.put("text/html", R.drawable.ic_media_web);
        MEDIA_TYPES.put("text/csv", R.drawable.ic_media_table);
        MEDIA_TYPES.put("text/calendar", R.drawable.ic_media_calendar);
        MEDIA_TYPES.put("text/vcard", R.drawable.ic_media_contact);
        MEDIA_TYPES.put("text/x-vcard", R.drawable.ic_media_contact);
        MEDIA_TYPES.put("message/rfc822", R.drawable.ic_media_mail);
        MEDIA_TYPES.put("application/zip", R.drawable.ic_media_archive);
        MEDIA_TYPES.put("image", R.drawable.ic_media_image);
        MEDIA_TYPES.put("audio", R.drawable.ic_media_video);
        MEDIA_TYPES.put("video", R.drawable.ic_media_video);
    }

    /**
     * Maps every given extension to the same icon, and with no extensions it adds nothing. It is
     * called only from the static initializer, so the maps are filled before any instance exists.
     */
    private static void put(int icon, MediaExtension... extensions) {
        for (MediaExtension extension : extensions) {
            EXTENSIONS.put(extension.asString(), icon);
        }
    }

    /**
     * Used to load a drawable on every icon or defaultIcon call, since this class keeps no
     * drawables of its own.
     */
    private final Context context;

    public MediaIconsImpl(Context context) {
        this.context = context;
    }

    /**
     * Extensions match case-insensitively; a media type matches exactly ("application/pdf") or by
     * its top-level type ("image/png"), parameters after ';' ignored.
     */
    private Integer lookup(MediaIconFormatType type, String format) {
        // Locale.ROOT keeps lowercasing independent of the device locale, and the same key feeds
        // both tables.
        String key = format.toLowerCase(Locale.ROOT).trim();
        if (type == MediaIconFormatType.EXTENSION) {
            return EXTENSIONS.get(key);
        }
        // Example: "Image/PNG; charset=x" becomes "image/png; charset=x" and is cut at the ';' to
        // "image/png". It misses the exact table and then matches through "image".
        int parameters = key.indexOf(';');
        String mediaType = (parameters >= 0 ? key.substring(0, parameters) : key).trim();
        Integer icon = MEDIA_TYPES.get(mediaType);
        int slash = mediaType.indexOf('/');
        // An exact hit, or a type with no '/', is returned as it is, possibly null. Otherwise the
        // part before the slash is tried, so "video" matches directly and "foo" gives null.
        return icon != null || slash < 0 ? icon : MEDIA_TYPES.get(mediaType.substring(0, slash));
    }

    @NonNull
    @Override
    public Drawable defaultIcon() {
        return ContextCompat.getDrawable(context, R.drawable.ic_media_default);
    }

    @NonNull
    @Override
    public Drawable icon(@NonNull MediaIconFormatType type, @NonNull String format) {
        Integer icon = lookup(type, format);
        // A null from lookup means there is no mapping, and it becomes the default icon rather
        // than an error.
        return icon == null ? defaultIcon() : ContextCompat.getDrawable(context, icon);
    }

    @Override
    public boolean containsIcon(@NonNull MediaIconFormatType type, @NonNull String format) {
        // True exactly when icon would use a mapped drawable instead of the default.
        return lookup(type, format) != null;
    }
}
