/*
 * Declares the attachment record operations. Single insert and update take one record, and reads
 * are keyed by record id, a list of ids, a message id or a content id. The message-level reads
 * return inline records, attachment records, both kinds, the full structure, or just the ids.
 */
package com.bravenix.mail.data.db.attachments.dao;

import com.bravenix.mail.model.attachments.RoomAttachmentRecord;

import io.reactivex.Single;
import io.reactivex.Maybe;

import java.util.List;

public interface AttachmentsDao {
    long insert(RoomAttachmentRecord attachmentRecord);

    void update(RoomAttachmentRecord attachmentRecord);

    Maybe<RoomAttachmentRecord> attachment(long id);

    Single<List<RoomAttachmentRecord>> attachments(int[] ids);

    Maybe<List<RoomAttachmentRecord>> messageStructure(long messageId);

    Single<List<RoomAttachmentRecord>> messageInlines(long messageId);

    Single<List<RoomAttachmentRecord>> messageAttachments(long messageId);

    Single<List<RoomAttachmentRecord>> messageAttachmentsAndInlines(long messageId);

    Maybe<RoomAttachmentRecord> attachmentByContentId(String contentId);

    Single<int[]> allMessageAttachmentsIds(long messageId);
}
