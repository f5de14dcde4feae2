package com.bravenix.mail.data.db.attachments.dao;

import com.bravenix.mail.model.attachments.RoomAttachmentRecord;

import f.b.d0;
import f.b.n;

import java.util.List;

public interface AttachmentsDao {
    /**
     * Returns the row id of the inserted record.
     */
    long insert(RoomAttachmentRecord attachmentRecord);

    void update(RoomAttachmentRecord attachmentRecord);

    n<RoomAttachmentRecord> attachment(long id);

    d0<List<RoomAttachmentRecord>> attachments(int[] ids);

    n<List<RoomAttachmentRecord>> messageStructure(long messageId);

    d0<List<RoomAttachmentRecord>> messageInlines(long messageId);

    d0<List<RoomAttachmentRecord>> messageAttachments(long messageId);

    /**
     * Covers both the inline set and the attachment set of one message.
     */
    d0<List<RoomAttachmentRecord>> messageAttachmentsAndInlines(long messageId);

    n<RoomAttachmentRecord> attachmentByContentId(String contentId);

    /**
     * Ids of every attachment of a message, in the int[] form that attachments(int[]) takes.
     */
    d0<int[]> allMessageAttachmentsIds(long messageId);
}
