/*
 * Serves attachment files to other apps through a read-only content provider. The URI's first path
 * segment is taken as a content id, and the matching attachment is looked up synchronously in the
 * attachment repository. The file named after that attachment, inside a per-attachment folder of
 * the app cache, is then opened for reading. Only file opening does work; query, insert, update,
 * delete and getType return null or zero.
 */
package com.bravenix.mail.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import com.bravenix.mail.App;
import com.bravenix.mail.utils.Log;
import com.bravenix.newmail.models.attachment.Attachment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AttachmentProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.bravenix.mail.attachmentprovider");

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        Context context = getContext();
        if (context == null) {
            return null;
        }

        File parent = getContext().getCacheDir();

        // The content id may carry angle brackets, which are stripped before the lookup, e.g.
        // segment "<img1@host>" becomes key "img1@host". A URI with no path segments throws from
        // get(0).
        String contentId = uri.getPathSegments().get(0);

        // Blocking lookup of the attachment by its content id
        Attachment attachment = App.getInstance().getAppComponent().getDBAttachmentRepository()
                .attachment(contentId.replace("<", "").replace(">", "")).blockingGet();
        // An unknown content id finds no attachment: nothing to open, as for a missing file.
        if (attachment == null) {
            Log.e("No attachment with content id %s", contentId);
            return null;
        }

        // Files live at <cache>/<attachment id>/<attachment name>. The folder is created on first
        // use, and a failed mkdirs ends the call with null.
        String saveFolder = parent.getAbsolutePath() + "/" + attachment.getId() + "/";
        File saveFolderFile = new File(saveFolder);
        if (!saveFolderFile.exists() && !saveFolderFile.mkdirs()) {
            Log.e("Could not to create directory %s", saveFolderFile);
            return null;
        }
        File attachFile = new File(saveFolderFile, attachment.getName());
        if (!isInsideFolder(saveFolderFile, attachFile)) {
            Log.e("File is outside of directory %s", saveFolderFile);
            return null;
        }
        ParcelFileDescriptor result = null;

        try {
            // The mode argument is ignored and the descriptor is always read-only. A missing file
            // is logged and yields null rather than an exception.
            result = ParcelFileDescriptor.open(attachFile, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (FileNotFoundException e) {
            Log.e("Error finding. File path: %s. Exception: %s", attachFile.getAbsolutePath(), e.getMessage());
        }

        return result;
    }

    /**
     * Resolves both paths canonically, which collapses ".." and symlinks, and appends a separator
     * so a sibling such as /cache/123 does not count as inside /cache/12. For example, name
     * "../13/a.pdf" under /cache/12 resolves to /cache/13/a.pdf and is rejected. Any I/O error
     * counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        return openFile(uri, mode);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
