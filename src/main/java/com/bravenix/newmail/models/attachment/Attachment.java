/*
 * Read-only view of an attachment's metadata and stored location; because it extends Serializable,
 * implementations need serializable fields to be serialized.
 */
package com.bravenix.newmail.models.attachment;

import com.bravenix.mail.model.structure.Structure;

import java.io.Serializable;

public interface Attachment extends Serializable {
    String getContentId();

    String getDisposition();

    String getMime();

    String getName();

    String getNameNormalized();

    long getSize();

    long getMessageId();

    int getId();

    String getFilePath();

    String getStoredData();

    Structure structure();
}
