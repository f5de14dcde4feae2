/*
 * Collects the fields of a downloaded attachment file through chained setters, each of which
 * returns the same builder, then turns them into a RoomAttachmentRecord. Fields never set keep
 * their defaults: zero size and message id, empty strings, and a null storedData.
 */
package com.bravenix.mail.model.attachments;

/**
 * Builds a RoomAttachmentRecord for a downloaded attachment file; id 0 lets the database assign
 * one.
 */
public class RoomAttachmentRecordBuilder {
    private long size;
    private int messageId;
    private String filePath = "";
    private String contentId = "";
    private String disposition = "";
    private String name = "";
    private String mime = "";
    private String storedData;

    public RoomAttachmentRecordBuilder setSize(long size) {
        this.size = size;
        return this;
    }

    public RoomAttachmentRecordBuilder setMessageId(int messageId) {
        this.messageId = messageId;
        return this;
    }

    public RoomAttachmentRecordBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public RoomAttachmentRecordBuilder setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public RoomAttachmentRecordBuilder setDisposition(String disposition) {
        this.disposition = disposition;
        return this;
    }

    public RoomAttachmentRecordBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public RoomAttachmentRecordBuilder setMime(String mime) {
        this.mime = mime;
        return this;
    }

    public RoomAttachmentRecordBuilder setStoredData(String storedData) {
        this.storedData = storedData;
        return this;
    }

    public RoomAttachmentRecord createRoomAttachmentRecord() {
        // filePath goes into the partId argument and storedData into contentTypeQuality, which
        // RoomAttachmentRecord keeps as its filePath and storedData; section, md5, encoding,
        // content and charset are empty, lines is 0 and originalMessageId is -1. Each call makes a
        // new record, so the builder can be called again.
        return new RoomAttachmentRecord(0, size, messageId, filePath, contentId, disposition, name,
                mime, storedData, "", "", 0, "", "", -1, "");
    }
}
