package com.bravenix.mail.data.db.message.structure;

import com.bravenix.mail.model.structure.StructureRoomRecord;

import io.reactivex.Single;

import java.util.List;

/**
 * Queries of the structure table: the MIME parts of stored messages, by part id or by message.
 */
public abstract class StructureDao {

    public abstract void save(StructureRoomRecord structure);

    public abstract Single<StructureRoomRecord> structure(int id);

    public abstract Single<StructureRoomRecord> inline(int id);

    public abstract Single<StructureRoomRecord> attachment(int id);

    public abstract Single<List<StructureRoomRecord>> structures(int messageId);

    public abstract Single<List<StructureRoomRecord>> inlines(int messageId);

    public abstract Single<List<StructureRoomRecord>> attachments(int messageId);
}
