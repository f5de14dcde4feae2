/*
 * Contract for storing and reading message attachments and the message structure records they come
 * from, mostly as RxJava types. Attachments come back either as Attachment models or as
 * StructureRecord views. They can be saved one at a time or as a batch of structure records.
 */
package com.bravenix.mail.repositories.attachment;

import com.bravenix.mail.core.part.CoreAttachment;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.newmail.models.attachment.Attachment;
import com.bravenix.newmail.models.attachment.AttachmentIntent;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.LinkedList;
import java.util.List;

public interface DBAttachmentRepository {
    Observable<int[]> allAttachesId(long messageId);

    Maybe<Attachment> attachment(long id);

    /**
     * Looks up by an exact content id; AttachmentProvider strips angle brackets before calling it.
     */
    Maybe<Attachment> attachment(String contentId);

    Maybe<StructureRecord> attachmentAsStructure(long id);

    Single<Boolean> attachmentEquals(Attachment attachment, CoreAttachment coreAttachment);

    Observable<LinkedList<Attachment>> attachments(long messageId);

    Single<List<StructureRecord>> attachmentsAndInlinesForMessage(long messageId);

    Single<List<StructureRecord>> attachmentsAsStructure(int[] messageId);

    Observable<List<StructureRecord>> attachmentsAsStructure(long messageId);

    Single<List<StructureRecord>> attachmentsForMessage(long messageId);

    Single<AttachmentIntent> emptyAttachment();

    Single<List<StructureRecord>> inlines(long messageId);

    Observable<List<StructureRecord>> inlinesAsStructure(long messageId);

    Observable<LinkedList<Attachment>> inlinesObservable(long messageId);

    Maybe<List<StructureRecord>> messageContent(long messageId);

    Completable saveAttachment(long messageId,
                     String name,
                     String contentId,
                     String disposition,
                     String mime,
                     long size,
                     int id,
                     String filePath,
                     String storedData);

    Completable saveAttachment(Attachment attachment);

    /**
     * Saves the records under the given message and returns copies carrying their generated ids.
     * The list-only overload below instead saves synchronously and updates records that already
     * exist.
     */
    Single<List<StructureRecord>> saveStructures(long messageId, List<StructureRecord> structureRecords);

    void saveStructures(List<StructureRecord> structureRecords);

    /**
     * Signals that inserting an attachment row failed; DBAttachmentRepositoryImpl raises it when
     * the insert returns a negative id.
     */
    public class AttachmentSaveException extends Exception {
    }
}
