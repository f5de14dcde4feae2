/*
 * Turns content and file URIs into paths or display names, checks their size against an attachment
 * limit, reads raw resources as text, and downloads message attachments into the external cache
 * directory. getPath picks a branch first by document provider authority, then by scheme. For
 * content with no file path, it copies the stream into a temp file and registers it in
 * CacheManager under the display name it returns. downloadAttachment resolves folder and account,
 * opens the server folder, and fetches the message and attachment body. It then either passes
 * calendar content to a calendar intent or writes the bytes through saveAttachmentToFile.
 */
package com.bravenix.mail.protocol.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;

import com.bravenix.mail.App;
import com.bravenix.mail.calendar.CalendarHelper;
import com.bravenix.mail.core.FetchProfileFactory;
import com.bravenix.mail.domain.message.interactor.FetchInteractor;
import com.bravenix.mail.domain.message.interactor.response.BodyResponse;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.structure.Structure;
import com.bravenix.mail.protocol.DownloadAttachmentResult;
import com.bravenix.mail.protocol.repo.entities.folder.CoreFolder;
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.utils.AttachmentUtil;
import com.bravenix.mail.utils.CacheManager;
import com.bravenix.mail.utils.InputStreamUtil;
import com.bravenix.mail.utils.Log;
import com.bravenix.newmail.models.attachment.Attachment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class StorageUtil {
    /**
     * Appended to the original name to form the temp file prefix, which also keeps the prefix at
     * the three characters File.createTempFile requires, even for a one-letter name.
     */
    private static final String TEMP_FILE_SEPARATOR = ":|:";
    private static final String TYPE_PRIMARY = "primary";
    private static final String TYPE_RAW = "raw";
    private static final String TYPE_IMAGE = "image";
    private static final String TYPE_VIDEO = "video";
    private static final String TYPE_AUDIO = "audio";

    /**
     * Codes carried by DownloadAttachmentResult and returned by startIntent: 0 when an activity
     * started or nothing failed, -1 on failure.
     */
    private static final int OPEN_FILE_SUCCESS_CODE = 0;
    private static final int OPEN_FILE_ERROR_CODE = -1;

    /**
     * Cursor.getColumnIndex returns -1 when the provider left the requested column out of the
     * result.
     */
    private static final int ERROR_COLUMN = -1;

    /**
     * Copies the content behind the URI into a temp file stored in CacheManager under fileName,
     * the same name getPath returns. An I/O failure is logged and nothing is cached.
     */
    private static void cacheSAFFile(Context context, Uri uri, String fileName) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            File tempFile = getTempFile(inputStream, fileName);
            CacheManager.getInstance().put(fileName, tempFile);
        } catch (IOException e) {
            Log.e("Caching SAF file error: %s %s", e.getMessage(), e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1 at end of stream. On any exception the partial
     * file is deleted, which is how getTempFile notices the failure. closeQuietly ignores null or
     * already closed streams, so closing again in finally does no harm.
     */
    private static void copyInputStreamToFile(InputStream is, File file) {
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            IOUtils.closeQuietly(os);
            file.delete();
        } finally {
            IOUtils.closeQuietly(os);
            IOUtils.closeQuietly(is);
        }
    }

    /**
     * Returns null when no account is found. Returns a null file with the error code when the UID
     * is not on the server. An I/O or messaging error, or a file that could not be saved, gives a
     * null file with the error code.
     */
    @Deprecated
    public static DownloadAttachmentResult downloadAttachment(Context context,
                                                              FullMessage fullMessage,
                                                              Attachment attachment,
                                                              boolean shouldBeOpen) {
        IDBAccountRepository dbAccountRepository = App.getInstance().getAppComponent()
                .getDBAccountRepository();
        IDBFolderRepository dbFolderRepository = App.getInstance().getAppComponent()
                .getDBFolderRepository();
        FetchInteractor fetchInteractor = App.getInstance().getAppComponent()
                .getFetchInteractor();
        IConnectionRepository connectionRepository = App.getInstance().getAppComponent()
                .getConnectionRepository();

        // blockingGet holds the calling thread until the database answers. A missing account ends
        // the call with null before any server connection is made.
        Folder folder = dbFolderRepository
                .getFolderById(fullMessage.getFolderId()).blockingGet();
        Account account = dbAccountRepository
                .getAccountByIdMaybe(folder.getAccountId()).blockingGet();

        if (account == null) {
            return null;
        }

        boolean success = true;
        int openFileResultCode = OPEN_FILE_SUCCESS_CODE;
        File file = null;
        try {
            CoreFolder cFolder = connectionRepository.getConnection(account, folder.getFullName(),
                    2).blockingGet();
            CoreMessage message = cFolder.getMsgByUid(fullMessage.getUid());

            if (message == null) {
                return new DownloadAttachmentResult(null, false, OPEN_FILE_ERROR_CODE);
            }

            // Loads the message items named by the viewer fetch profile before the attachment body
            // is requested below.
            cFolder.fetch(message, FetchProfileFactory.getViewerFetchProfile());

            // Matches a name that is still one whole UTF-8 Base64 encoded word after
            // MimeUtility.decodeText, capturing the text after "?B?" and before the final "?=".
            Pattern pattern = Pattern.compile("^=\\?UTF-8\\?B\\?(.+)\\?=$");

            Structure structure = attachment.structure();
            BodyResponse attachmentResponse = fetchInteractor
                    .fetch(structure, cFolder, message).blockingGet();

            String mimeType = structure.getMimeType();

            // Calendar attachments of matching size are opened in the calendar instead of being saved
            if (shouldBeOpen && AttachmentUtil.isCalendar(mimeType) &&
                    structure.getSize() == attachment.getSize()) {
                openFileResultCode = openAttachmentICS(attachmentResponse, context);
                success = false;
            } else {
                String attachmentName = MimeUtility.decodeText(structure.getName());

                Matcher regexMatcher = pattern.matcher(attachmentName);

                if (regexMatcher.matches()) {
                    byte[] decodedBytes = Base64.decode(regexMatcher.group(1).getBytes(), 0);
                    attachmentName = new String(decodedBytes);
                }

                // A null file means the name resolved outside the download directory or the copy
                // failed, and both cases map to the error code.
                file = saveAttachmentToFile(attachmentResponse, attachmentName, context);
                if (file == null) {
                    success = false;
                    openFileResultCode = OPEN_FILE_ERROR_CODE;
                }
            }

        } catch (IOException | MessagingException e) {
            success = false;
            openFileResultCode = OPEN_FILE_ERROR_CODE;
            Log.e("Download attachment error: %s %s", e.getMessage(), e.toString());
            e.printStackTrace();
        }
        return new DownloadAttachmentResult(file, success, openFileResultCode);
    }

    /**
     * The size comes from getSizeInBytesColumn, which gives Long.MAX_VALUE when the size is
     * unknown, so such a URI never fits. The test is strict: a 5000-byte file does not fit a 5000
     * limit.
     */
    public static boolean fitsLimitation(Context context, Uri uri,
                                         int maxSizeOfEmailAttachments) {
        long size = getSizeInBytesColumn(context, uri, null, null);
        return size < maxSizeOfEmailAttachments;
    }

    /**
     * Returns the first row's DATA column (a file path) if it is filled, else DISPLAY_NAME, else
     * null. Any exception is logged and gives null, and the cursor is closed in finally either
     * way.
     */
    private static String getDataColumn(Context context, Uri uri,
                                        String selection, String[] selectionArgs) {
        String[] projection = {OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection,
                    selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                dumpCursor(cursor);

                final int dataIndex = cursor
                        .getColumnIndex(MediaStore.MediaColumns.DATA);

                final int nameIndex = cursor
                        .getColumnIndex(OpenableColumns.DISPLAY_NAME);

                String data = dataIndex != ERROR_COLUMN ? cursor
                        .getString(dataIndex) : null;

                String name = nameIndex != ERROR_COLUMN ? cursor
                        .getString(nameIndex) : null;

                if (data != null) {
                    return data;
                } else if (name != null) {
                    return name;
                }
            }
        } catch (Exception e) {
            Log.e("Get data column error: %s %s", e.getMessage(), e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Deprecated
    public static String getDownloadPath(Context context) {
        // the downloads are stored in the app's external cache directory
        return context.getExternalCacheDir() + "/";
    }

    /**
     * Scheme and authority are read before the document checks. A document URI whose branch does
     * not return, such as a storage ID type other than primary or raw, falls through to the scheme
     * checks below.
     */
    public static String getPath(Context context, Uri uri) {
        boolean isContentScheme = uri.getScheme().equalsIgnoreCase("content");
        boolean isMediaUri = uri.getAuthority().contains("media");
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                // A storage document ID has the form "type:path". "primary:Download/a.pdf" yields
                // the external storage root plus "/Download/a.pdf", and "raw:/storage/x.pdf"
                // yields "/storage/x.pdf" unchanged.
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];

                if (TYPE_PRIMARY.equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                } else if (TYPE_RAW.equalsIgnoreCase(type)) {
                    return split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];

                if (TYPE_PRIMARY.equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                } else if (TYPE_RAW.equalsIgnoreCase(type)) {
                    return split[1];
                }
            } else if (isMediaDocument(uri)) {
                // Media IDs look like "image:42", and the matching MediaStore table is queried for
                // _id 42. The Images _ID constant names the shared _id column, so the same
                // selection serves video and audio.
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];

                Uri mediaUri = null;
                if (TYPE_IMAGE.equals(type)) {
                    mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (TYPE_VIDEO.equals(type)) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (TYPE_AUDIO.equals(type)) {
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = new String[]{split[1]};

                return getDataColumn(context, mediaUri, selection, selectionArgs);
            } else if (isGoogleDocsUri(uri) || isOneDriveUri(uri)) {
                String displayName = getDataColumn(context, uri, null, null);
                cacheSAFFile(context, uri, displayName);
                return displayName;
            }
        }
        // A content URI with a media authority is asked for its DATA column. The photos authority
        // returns its last path segment, and any other content URI is cached and returned by
        // display name. A file URI gives its path, and any other scheme gives null.
        if (isContentScheme && isMediaUri) {
            return getDataColumn(context, uri, null, null);
        } else if (isContentScheme) {
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            } else {
                String displayName = getDataColumn(context, uri, null, null);
                cacheSAFFile(context, uri, displayName);
                return displayName;
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * Reads SIZE from the first row. A missing column, an empty cursor or an exception all give
     * Long.MAX_VALUE. Only when the query returns no cursor does available() on the opened stream
     * serve as the size.
     */
    private static long getSizeInBytesColumn(Context context, Uri uri,
                                             String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.SIZE};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection,
                    selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                dumpCursor(cursor);

                final int sizeIndex = cursor
                        .getColumnIndex(MediaStore.MediaColumns.SIZE);
                return sizeIndex != ERROR_COLUMN
                        ? cursor.getLong(sizeIndex)
                        : Long.MAX_VALUE;
            } else if (cursor == null) {
                InputStream inputStream = context.getContentResolver().openInputStream(uri);
                int size = inputStream.available();
                IOUtils.closeQuietly(inputStream);
                return size;
            }
        } catch (Exception e) {
            Log.e("Get data column error: %s %s", e.getMessage(), e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return Long.MAX_VALUE;
    }

    private static File getTempFile(InputStream is, String originalFileName) throws IOException {
        // The created name is originalFileName + ":|:" + a generated part + ".tmp", since a null
        // suffix means ".tmp". deleteOnExit removes it when the VM exits normally.
        File tempFile = File.createTempFile(originalFileName + TEMP_FILE_SEPARATOR, null);
        tempFile.deleteOnExit();
        copyInputStreamToFile(is, tempFile);
        // copyInputStreamToFile deletes the file when copying fails, so a missing file here
        // signals that failure.
        if (!tempFile.exists()) {
            throw new IOException("Copying to temp file failed: " + originalFileName);
        }
        return tempFile;
    }

    /**
     * readLine strips line terminators and none are added back, so "a\nb" comes back as "ab". The
     * reader is not closed here; readRawFile closes the underlying stream.
     */
    private static String getText(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String line = br.readLine();
        while (line != null) {
            sb.append(line);
            line = br.readLine();
        }
        return sb.toString();
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return uri.getAuthority().equals("com.android.providers.downloads.documents");
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    @Deprecated
    public static boolean isGoogleDocsUri(Uri uri) {
        return "com.google.android.apps.docs.storage".equals(uri.getAuthority());
    }

    @Deprecated
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    @Deprecated
    public static boolean isOneDriveUri(Uri uri) {
        return "com.microsoft.skydrive.content.StorageAccessProvider".equals(uri.getAuthority());
    }

    /**
     * Reads the whole body into a string, builds the intent with CalendarHelper.addToCalendar and
     * returns startIntent's code. If reading fails, the exception is only printed and ics is still
     * null when the intent is built.
     */
    private static int openAttachmentICS(BodyResponse response, Context context) {
        Log.i("openAttachmentICS attachment:%s", response);
        Intent intent;
        String ics = null;
        try {
            InputStream is = response.streamContent();
            ics = InputStreamUtil.readStream(is);

            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent = CalendarHelper.addToCalendar(ics);
        return startIntent(context, intent);
    }

    /**
     * Looks the resource up by name under the app's raw type, so fileName "terms" reads
     * res/raw/terms. The inner finally closes the stream even when getText throws, and an
     * IOException gives null.
     */
    public static String readRawFile(Context context, String fileName) {
        try {
            Resources resources = context.getResources();
            InputStream is = resources.openRawResource(
                    resources.getIdentifier(fileName, TYPE_RAW, context.getPackageName()));
            try {
                return getText(is);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The target's canonical path must lie inside the download directory, so a name such as "../x"
     * is rejected and null is returned. A failed copy deletes the partial target and returns
     * null.
     */
    private static File saveAttachmentToFile(BodyResponse response, String attachmentName,
                                             Context context) {
        File file = null;
        try {
            File downloadDir = new File(getDownloadPath(context));
            File target = new File(getDownloadPath(context) + attachmentName);
            if (!isInsideDirectory(downloadDir, target)) {
                throw new IOException("Attachment name resolves outside download directory: "
                        + attachmentName);
            }
            // file is set only after the path check passes, so a rejected name never deletes an
            // existing file in the catch block.
            file = target;
            InputStream is = response.streamContent();
            Log.i("copyInputStreamToFile attachment:%s", response);
            FileUtils.copyInputStreamToFile(is, file);

            is.close();
        } catch (Exception e) {
            Log.e(e);
            if (file != null) {
                file.delete();
            }
            file = null;
        }
        return file;
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The separator is appended so that
     * "/d/cachex/a" does not pass for directory "/d/cache", because the tested prefix is
     * "/d/cache/". The directory itself also fails the test, so an empty attachment name is
     * rejected.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * Any exception from startActivity, such as no activity handling the intent, is logged with
     * the intent and becomes the error code.
     */
    private static int startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return OPEN_FILE_SUCCESS_CODE;
        } catch (Exception e) {
            Log.w("ActivityNotFoundException intent:%s", intent);
            return OPEN_FILE_ERROR_CODE;
        }
    }

    private static void dumpCursor(Cursor cursor) {
    }
}
