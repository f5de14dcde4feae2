/*
 * Stores attachment and structure rows through the attachments DAO and converts them for callers.
 * Reads either map each RoomAttachmentRecord into a RepositoryAttachment or cast it to
 * StructureRecord, since the record is itself one, and collect the results into one list per
 * query. Writes take one of three forms: insert a single attachment built from loose fields,
 * insert a structure list under a given message and return copies with generated ids, or
 * insert-or-update a structure list synchronously.
 */
package com.bravenix.mail.repositories.attachment;

import android.database.sqlite.SQLiteConstraintException;

import com.bravenix.mail.core.part.CoreAttachment;
import com.bravenix.mail.data.db.attachments.dao.AttachmentsDao;
import com.bravenix.mail.model.attachments.RoomAttachmentRecord;
import com.bravenix.mail.model.attachments.RoomAttachmentRecordBuilder;
import com.bravenix.mail.model.structure.StructureRecord;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.newmail.models.attachment.Attachment;
import com.bravenix.newmail.models.attachment.AttachmentIntent;
import com.bravenix.newmail.models.attachment.EmptyAttachmentIntent;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class DBAttachmentRepositoryImpl implements DBAttachmentRepository {

    /**
     * One stateless mapper is shared by every read that produces Attachment models; it wraps each
     * record in a RepositoryAttachment without copying it.
     */
    private DataToModelMapLogic dataToModelMapLogic = new DataToModelMapLogic();

    private AttachmentsDao attachmentsDao;

    @Inject
    public DBAttachmentRepositoryImpl(AttachmentsDao attachmentsDao) {
        this.attachmentsDao = attachmentsDao;
    }

    /**
     * Builds the copy returned by saveStructures. It keeps the given record's fields but uses the
     * id generated on insert, narrowed from long to int. Message id and original message id are
     * kept as they are in that record.
     */
    private RoomAttachmentRecord applyLocalIdToRecord(long id, StructureRecord structureRecord) {
        return new RoomAttachmentRecord((int) id,
                structureRecord.getSize(),
                structureRecord.getMessageId(),
                "",//TODO: need to add path to file
                structureRecord.getContentId(),
                structureRecord.getDisposition(),
                structureRecord.getName(),
                structureRecord.getMimeType(),
                "",//TODO: need to add stored data
                structureRecord.getSectionId(),
                structureRecord.getMd5(),
                structureRecord.getLines(),
                structureRecord.getEncoding(),
                "",
                structureRecord.getOriginalMessageId(),
                structureRecord.getCharset());
    }

    /**
     * Rebinds a structure record to another message. The given message id, narrowed to int,
     * becomes the message id, and the record's own message id is kept as the original message id.
     * E.g. a record of message 7 saved under message 42 becomes a row of message 42 whose original
     * message id is 7.
     */
    private RoomAttachmentRecord applyMessageIdToRecord(long messageId, StructureRecord structureRecord) {
        return new RoomAttachmentRecord(0,//id 0 lets the database generate a new one
                structureRecord.getSize(),
                (int) messageId,
                "",//TODO: need to add path to file
                structureRecord.getContentId(),
                structureRecord.getDisposition(),
                structureRecord.getName(),
                structureRecord.getMimeType(),
                "",//TODO: need to add stored data
                structureRecord.getSectionId(),
                structureRecord.getMd5(),
                structureRecord.getLines(),
                structureRecord.getEncoding(),
                "",
                structureRecord.getMessageId(),
                structureRecord.getCharset());
    }

    /**
     * Tries an insert first and falls back to an update of the same record when the insert reports
     * -1 or violates a constraint, so re-saving an existing record does not fail. The constraint
     * exception is only logged.
     */
    private void insertOrUpdate(RoomAttachmentRecord attachmentRecord) {
        Long insertionId;
        try {
            insertionId = attachmentsDao.insert(attachmentRecord);
        } catch (SQLiteConstraintException e) {
            Timber.e(e);
            insertionId = -1L; //-1 marks a failed insert, the record is updated instead
        }
        if (insertionId.equals(-1L)) {
            attachmentsDao.update(attachmentRecord);
        }
    }

    @Override
    public Observable<int[]> allAttachesId(long messageId) {
        return attachmentsDao.allMessageAttachmentsIds(messageId).toObservable();
    }

    @Override
    public Maybe<Attachment> attachment(long id) {
        return attachmentsDao.attachment(id).map(dataToModelMapLogic);
    }

    @Override
    public Maybe<StructureRecord> attachmentAsStructure(long id) {
        // The cast only changes the element type, since the record class is a StructureRecord.
        return attachmentsDao.attachment(id).cast(StructureRecord.class);
    }

    @Override
    public Single<Boolean> attachmentEquals(Attachment attachment, CoreAttachment coreAttachment) {
        // Evaluated on subscription. A match needs both the content id derived from the core
        // attachment and the size to be equal, and any exception in the comparison is delivered as
        // the Single's error.
        return Single.fromCallable(() -> MailUtility.getContentId(coreAttachment).equals(attachment.getContentId()) &&
                coreAttachment.getSize() == attachment.getSize());
    }

    @Override
    public Observable<LinkedList<Attachment>> attachments(long messageId) {
        // Flattens the DAO's list, maps each record to a model and gathers them back into one
        // LinkedList. A message with no attachments therefore emits a single empty list, then
        // completes.
        return attachmentsDao.messageAttachments(messageId)
                .flatMapObservable(Observable::fromIterable)
                .map(dataToModelMapLogic)
                .toList(LinkedList::new)
                .toObservable();
    }

    @Override
    public Single<List<StructureRecord>> attachmentsAndInlinesForMessage(long messageId) {
        return attachmentsDao.messageAttachmentsAndInlines(messageId)
                .flatMapObservable(Observable::fromIterable)
                .cast(StructureRecord.class)
                .toList();
    }

    @Override
    public Observable<List<StructureRecord>> attachmentsAsStructure(long messageId) {
        // Same query as attachmentsForMessage, emitted once as an Observable instead of a Single.
        return attachmentsDao.messageAttachments(messageId)
                .flatMapObservable(Observable::fromIterable)
                .cast(StructureRecord.class)
                .toList()
                .toObservable();
    }

    @Override
    public Single<List<StructureRecord>> attachmentsForMessage(long messageId) {
        return attachmentsDao.messageAttachments(messageId).flatMapObservable(Observable::fromIterable).cast(StructureRecord.class).toList();
    }

    @Override
    public Single<AttachmentIntent> emptyAttachment() {
        // Always emits the same shared empty-intent instance.
        return Single.just(EmptyAttachmentIntent.INSTANCE);
    }

    @Override
    public Single<List<StructureRecord>> inlines(long messageId) {
        return attachmentsDao
                .messageInlines(messageId)
                .flatMapObservable(Observable::fromIterable)
                .cast(StructureRecord.class)
                .toList();
    }

    @Override
    public Observable<List<StructureRecord>> inlinesAsStructure(long messageId) {
        return attachmentsDao
                .messageInlines(messageId)
                .flatMapObservable(Observable::fromIterable)
                .cast(StructureRecord.class)
                .toList()
                .toObservable();
    }

    @Override
    public Observable<LinkedList<Attachment>> inlinesObservable(long messageId) {
        return attachmentsDao.messageInlines(messageId)
                .flatMapObservable(Observable::fromIterable)
                .map(dataToModelMapLogic)
                .toList(LinkedList::new)
                .toObservable();
    }

    @Override
    public Maybe<List<StructureRecord>> messageContent(long messageId) {
        // The filter turns an empty result into an empty Maybe, so a message without structure
        // rows completes with no value.
        return attachmentsDao.messageStructure(messageId)
                .flatMapObservable(Observable::fromIterable)
                .cast(StructureRecord.class)
                .toList()
                .filter(l -> !l.isEmpty())
        ;
    }

    @Override
    public Completable saveAttachment(long messageId, String name, String contentId, String disposition, String mime, long size, int id, String filePath, String storedData) {
        // The record is built when this method is called, but the insert runs only on
        // subscription. A negative row id fails the Completable with AttachmentSaveException.
        RoomAttachmentRecord roomAttachmentRecord = new RoomAttachmentRecordBuilder()
                .setSize(size)
                .setMessageId((int) messageId)
                .setFilePath(filePath)
                .setContentId(contentId)
                .setDisposition(disposition)
                .setName(name)
                .setMime(mime)
                .setStoredData(storedData)
                .createRoomAttachmentRecord();
        return Completable.fromAction(() -> {
            long result = attachmentsDao.insert(roomAttachmentRecord);
            if (result < 0) {
                throw new AttachmentSaveException();
            }
        });
    }

    @Override
    public void saveStructures(List<StructureRecord> structureRecords) {
        // Runs synchronously on the caller's thread, converting each record and inserting or
        // updating it in list order; an empty list does nothing.
        for (StructureRecord structureRecord : structureRecords) {
            RoomAttachmentRecord attachmentRecord = new RoomAttachmentRecord(structureRecord);
            insertOrUpdate(attachmentRecord);
        }
    }

    @Override
    public Single<List<StructureRecord>> saveStructures(long messageId, List<StructureRecord> structureRecords) {
        // Inserts each record rebound to messageId and returns new records carrying the generated
        // ids in input order; the input records themselves are not modified. An exception from any
        // insert fails the Single.
        return Single.fromCallable(() -> {
            List<StructureRecord> result = new ArrayList<>();
            for (StructureRecord structureRecord : structureRecords) {
                RoomAttachmentRecord recordWithMessageId = applyMessageIdToRecord(messageId, structureRecord);
                long id = attachmentsDao.insert(recordWithMessageId);
                RoomAttachmentRecord recordWithLocalId = applyLocalIdToRecord(id, recordWithMessageId);
                result.add(recordWithLocalId);

            }
            return result;
        });
    }

    @Override
    public Maybe<Attachment> attachment(String contentId) {
        // Each found record is wrapped in a RepositoryAttachment by the shared mapper.
        return attachmentsDao.attachmentByContentId(contentId).map(dataToModelMapLogic);
    }

    @Override
    public Completable saveAttachment(Attachment attachment) {
        // Unpacks the model into the field-based overload, so the same insert and failure rule
        // apply.
        return saveAttachment(attachment.getMessageId(), attachment.getName(), attachment.getContentId(), attachment.getDisposition(), attachment.getMime(), attachment.getSize(), attachment.getId(), attachment.getFilePath(), attachment.getStoredData());
    }

    @Override
    public Single<List<StructureRecord>> attachmentsAsStructure(int[] messageId) {
        return null;
    }

    /**
     * Implements RxJava's Function so it can be passed straight to map.
     */
    private static class DataToModelMapLogic implements Function<RoomAttachmentRecord, Attachment> {
        @Override
        public Attachment apply(RoomAttachmentRecord attachmentRecord) {
            return new RepositoryAttachment(attachmentRecord);
        }
    }
}
