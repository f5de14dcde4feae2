package com.bravenix.mail.repositories.attachment;

import com.bravenix.mail.core.part.CoreAttachment;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.newmail.models.attachment.Attachment;
import com.bravenix.newmail.models.attachment.AttachmentIntent;

import f.b.b;
import f.b.d0;
import f.b.n;
import f.b.u;

import java.util.LinkedList;
import java.util.List;

/**
 * Attachment and MIME-structure records stored per message.
 */
public interface DBAttachmentRepository {
    u<int[]> allAttachesId(long messageId);

    n<Attachment> attachment(long id);

    /**
     * The content id is matched as given. AttachmentProvider strips angle brackets before calling
     * this.
     */
    n<Attachment> attachment(String contentId);

    n<StructureRecord> attachmentAsStructure(long id);

    d0<Boolean> attachmentEquals(Attachment attachment, CoreAttachment coreAttachment);

    u<LinkedList<Attachment>> attachments(long messageId);

    d0<List<StructureRecord>> attachmentsAndInlinesForMessage(long messageId);

    d0<List<StructureRecord>> attachmentsAsStructure(int[] messageId);

    u<List<StructureRecord>> attachmentsAsStructure(long messageId);

    d0<List<StructureRecord>> attachmentsForMessage(long messageId);

    d0<AttachmentIntent> emptyAttachment();

    d0<List<StructureRecord>> inlines(long messageId);

    u<List<StructureRecord>> inlinesAsStructure(long messageId);

    u<LinkedList<Attachment>> inlinesObservable(long messageId);

    n<List<StructureRecord>> messageContent(long messageId);

    /**
     * Fails with AttachmentSaveException when the database returns a negative row id.
     */
    b saveAttachment(long messageId,
                     String name,
                     String contentId,
                     String disposition,
                     String mime,
                     long size,
                     int id,
                     String filePath,
                     String storedData);

    b saveAttachment(Attachment attachment);

    /**
     * Stores the records under messageId and returns them with their new database ids.
     */
    d0<List<StructureRecord>> saveStructures(long messageId, List<StructureRecord> structureRecords);

    /**
     * Writes the records as they are, updating any record whose insert hits a constraint.
     */
    void saveStructures(List<StructureRecord> structureRecords);

    public class AttachmentSaveException extends Exception {
    }
}
