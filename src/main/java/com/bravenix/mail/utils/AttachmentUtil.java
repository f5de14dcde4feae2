/*
 * Static helpers for attachments. They open a system file picker, sum the sizes of message
 * structure records, and read an attachment list from a Bundle. They also test calendar MIME types
 * and check that a message's inline attachment files exist on disk.
 */
package com.bravenix.mail.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravenix.mail.model.message.FullMessage;
import com.bravenix.mail.model.structure.Structure;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.utils.email.MimeTypes;
import com.bravenix.newmail.models.attachment.Attachment;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class AttachmentUtil {
    /**
     * Request code under which the picker's result comes back to the activity's onActivityResult.
     */
    public static final int FILE_SELECT_CODE = 14;

    public static void openAttachSelector(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            activity.startActivityForResult(
                    Intent.createChooser(
                            intent,
                            "Выберие файл для отправки"
                    ),
                    FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            // When no app can handle the chooser, the error is only printed and no result arrives.
            ex.printStackTrace();
        }
    }

    /**
     * An empty list gives 0. For example, records of size 100 and 250 give 350.
     */
    public static long getSize(List<StructureRecord> structures) {
        long size = 0L;
        for (Structure structure : structures) {
            size += structure.getSize();
        }

        return size;
    }

    public static long getSize(List<StructureRecord> structures, File file) {
        long size = getSize(structures);
        // File.length() is 0 for a file that does not exist, so such a file adds nothing. For
        // example, 350 from records plus a 50-byte file gives 400.
        size += file.length();

        return size;
    }

    public static ArrayList<Attachment> getAttachments(Bundle extras) {
        // Returns null for a missing key or any non-ArrayList value. The cast does not check the
        // element type.
        Serializable attachments = extras.getSerializable("ATTACHMENTS_EXTRA");
        if (attachments instanceof ArrayList) {
            return (ArrayList<Attachment>) attachments;
        } else {
            return null;
        }
    }

    public static boolean isCalendar(String mimeType){
        // A null type counts as not calendar instead of being passed on.
        return mimeType != null && MimeTypes.isCalendarMimeType(mimeType);
    }

    public static boolean inlineAttachmentsLoaded(FullMessage message, DBAttachmentRepository db) {
        // blockingFirst holds the calling thread until the repository emits its first list.
        List<Attachment> attachments = (List<Attachment>) (List) db.inlinesObservable(message.getId()).blockingFirst();

        for (Attachment attachment : attachments) {
            String disposition = attachment.getDisposition();
            String path = attachment.getFilePath();

            // Records lacking a disposition or a file path are skipped, so they never count as
            // missing.
            if (TextUtils.isEmpty(disposition) || TextUtils.isEmpty(path)) {
                continue;
            }

            // The first inline record whose file is gone marks the message body as not downloaded
            // and ends the check. An empty list, or one where every file exists, returns true
            // without touching the message.
            if ("inline".equalsIgnoreCase(disposition) && !new File(path).exists()) {
                message.setBodyDownloaded(false);
                return false;
            }
        }

        return true;
    }
}
