/*
 * Mutable attachment record that fills the shared attachment interface from plain fields set
 * through setters. Every string getter passes its field through nonNullString, so callers get an
 * empty string rather than null for any unset value.
 */
package com.bravenix.mail.model;

import com.bravenix.mail.model.structure.Structure;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * @deprecated Use {@link com.bravenix.newmail.models.attachment.Attachment} instead.
 */
@Deprecated
public class Attachment implements Serializable, com.bravenix.newmail.models.attachment.Attachment {

    private int id;
    private long messageId;
    private String contentId;
    private String mime;
    private String name;
    private String uri;
    private String filePath;
    private String disposition;
    private long size;
    /**
     * Starts empty rather than null, but setStoredData can still store null, and the getter covers
     * that case.
     */
    private String storedData = "";

    /**
     * This and the other string getters never return null. getNameNormalized relies on that,
     * because Pattern.quote would throw on a null content id.
     */
    @Override
    public String getContentId() {
        return nonNullString(contentId);
    }

    @Override
    public String getDisposition() {
        return nonNullString(disposition);
    }

    @Override
    public String getFilePath() {
        return nonNullString(filePath);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public long getMessageId() {
        return messageId;
    }

    @Override
    public String getMime() {
        return nonNullString(mime);
    }

    @Override
    public String getName() {
        return nonNullString(name);
    }

    /**
     * The content id is matched as literal text, and only its first match is removed. For
     * example, name "abc123.png" with content id "abc123" gives ".png".
     */
    @Override
    public String getNameNormalized() {
        return getName().replaceFirst(Pattern.quote(getContentId()), "");
    }

    @Override
    public long getSize() {
        // Returns the size exactly as set, not measured from filePath or storedData.
        return size;
    }

    @Override
    public Structure structure() {
        // nullable Structure for old classes
        return null;
    }

    @Override
    public String getStoredData() {
        return nonNullString(storedData);
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDisposition(String disposition) {
        this.disposition = disposition;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStoredData(String storedData) {
        this.storedData = storedData;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Single null guard for all string getters, and non-null values pass through unchanged.
     */
    private String nonNullString(String str) {
        if (str == null) {
            return "";
        }

        return str;
    }
}
