/*
 * Presents a stored attachment row as an Attachment model by reading each property straight from
 * the wrapped record. structure() hands back that same record as its Structure.
 */
package com.bravenix.mail.repositories.attachment;

import com.bravenix.mail.model.attachments.RoomAttachmentRecord;
import com.bravenix.mail.model.structure.Structure;
import com.bravenix.newmail.models.attachment.Attachment;

import java.util.regex.Pattern;

class RepositoryAttachment implements Attachment {

    private final RoomAttachmentRecord attachmentRecord;

    RepositoryAttachment(RoomAttachmentRecord attachmentRecord) {
        this.attachmentRecord = attachmentRecord;
    }

    @Override
    public String getContentId() {
        return attachmentRecord.getContentId();
    }

    @Override
    public String getDisposition() {
        return attachmentRecord.getDisposition();
    }

    @Override
    public String getFilePath() {
        return attachmentRecord.getFilePath();
    }

    @Override
    public int getId() {
        return attachmentRecord.getId();
    }

    @Override
    public long getMessageId() {
        return attachmentRecord.getMessageId();
    }

    @Override
    public String getMime() {
        return attachmentRecord.getMimeType();
    }

    @Override
    public String getName() {
        return attachmentRecord.getName();
    }

    /**
     * E.g. name "cid123_photo.jpg" with content id "cid123" gives "_photo.jpg"; a null content id
     * returns the name unchanged.
     */
    @Override
    public String getNameNormalized() {
        // Removes the first match of the content id from the name. The content id is matched
        // literally.
        String contentId = getContentId();
        if (contentId == null) {
            return getName();
        }
        return getName().replaceFirst(Pattern.quote(contentId), "");
    }

    @Override
    public long getSize() {
        return attachmentRecord.getSize();
    }

    @Override
    public String getStoredData() {
        // A missing value is returned as an empty string, so callers never receive null from this
        // getter.
        String storedData = attachmentRecord.getStoredData();
        return storedData == null
                ? ""
                : storedData;
    }

    @Override
    public Structure structure() {
        return attachmentRecord;
    }
}
