/*
 * Resolves a URI string into FileMetaData (name, size, URI string and MIME type) through the
 * ContentResolver. The work is wrapped in Single.fromCallable, so it runs on subscription and on
 * whatever scheduler it is subscribed on. Any thrown exception reaches the subscriber as an error.
 * When the query returns a cursor, the name and size come from OpenableColumns of its first row.
 * Otherwise the name is the last path segment and the size is counted by reading the whole stream.
 */
package com.bravenix.cloudoffice.feedback.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import io.reactivex.Single;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

class AndroidStorageRepository implements StorageRepository {
    private final Context context;

    AndroidStorageRepository(Context context) {
        this.context = context;
    }

    /**
     * Passes no projection, selection or sort, so every column is returned. The result may be
     * null, and metaData treats null as the signal for the stream fallback.
     */
    private Cursor queryByUri(Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        return contentResolver.query(
                uri,
                /* projection */ null,
                /* selection */ null,
                /* selectionArgs */ null,
                /* sortOrder */ null,
                /* cancellationSignal */ null);
    }

    @Override
    public Single<FileMetaData> metaData(String stringUri) {
        return Single.fromCallable(
                () -> {
                    final Uri uri = Uri.parse(stringUri);
                    final Cursor cursor = queryByUri(uri);

                    if (cursor == null) {
                        // Cursor isn't implemented for this type of uri, use this scheme.
                        final ContentResolver resolver = context.getContentResolver();
                        final String uriLastPathSegment = uri.getLastPathSegment();
                        // A URI without path segments gets an empty name rather than null.
                        final String name = uriLastPathSegment == null ? "" : uriLastPathSegment;
                        final InputStream stream = resolver.openInputStream(uri);
                        // A null stream fails the Single with IllegalStateException.
                        if (stream == null) {
                            throw new IllegalStateException();
                        }
                        try {
                            // The size is the number of bytes read from the stream.
                            final long size = IOUtils.skip(stream, Long.MAX_VALUE);
                            // An unknown MIME type becomes an empty string, the same as getMime
                            // does.
                            final String type = resolver.getType(uri);
                            return new FileMetaData(name, size, stringUri, type == null ? "" : type);
                        } finally {
                            // The stream is closed even if skipping or the type lookup throws.
                            stream.close();
                        }
                    } else {
                        try {
                            // Positions the cursor on the first row, so the column reads below
                            // take their values from it.
                            cursor.moveToFirst();
                            final String name = getDisplayName(cursor);
                            final long size = getSize(cursor);

                            return new FileMetaData(name, size, stringUri, getMime(uri));
                        } finally {
                            cursor.close();
                        }
                    }
                });
    }

    /**
     * Returns the DISPLAY_NAME value of the cursor's current row.
     */
    private String getDisplayName(Cursor cursor) {
        final int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        return cursor.getString(columnIndex);
    }

    /**
     * Maps an unknown MIME type to an empty string so FileMetaData never gets null here.
     */
    private String getMime(Uri uri) {
        final ContentResolver contentResolver = context.getContentResolver();
        final String mime = contentResolver.getType(uri);
        return mime == null ? "" : mime;
    }

    private long getSize(Cursor cursor) {
        final int columnSize = cursor.getColumnIndex(OpenableColumns.SIZE);
        // A null SIZE becomes 0. Otherwise the value is read as a string and parsed, so
        // non-numeric text throws NumberFormatException and the Single fails.
        return !cursor.isNull(columnSize) ? Long.parseLong(cursor.getString(columnSize)) : 0;
    }
}
