/*
 * Stores and reads rows of the SQLite Message table through one RoomDatabase, as the concrete
 * MessageDao. Writes go through four statement holders built once in the constructor (whole-row
 * insert, delete by id, whole-row update by id, partial update by id) or through DELETE ... IN
 * statements compiled per call, and each write opens a transaction that commits only when
 * setTransactionSuccessful is reached. Reads map cursor rows by column name into either DbMessage,
 * with an embedded MessageContent, or the lighter DbShortMessage. Apart from count, reads bind
 * their arguments at call time but query only when the returned RxJava Single, Maybe or Flowable
 * is subscribed, and the two folder Flowables query again after each change to Message.
 */
package com.bravenix.mail.data.db.message.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravenix.mail.data.db.DateTypeConverter;
import com.bravenix.mail.model.message.DbMessage;
import com.bravenix.mail.model.message.DbShortMessage;
import com.bravenix.mail.model.message.MessageContent;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every operation goes through the single database handle and the four statement holders declared
 * below; they are final and built once, so all calls on one instance share them and their compiled
 * SQL.
 */
@SuppressWarnings("unchecked")
public final class MessageDao_Impl extends MessageDao {
  /**
   * Database that every statement is compiled against and every transaction is opened on; each
   * method uses it either directly or through the adapters.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole DbMessage objects with INSERT OR IGNORE, so a row that breaks a uniqueness
   * constraint is skipped instead of failing the rest of the batch.
   */
  private final EntityInsertionAdapter<DbMessage> __insertionAdapterOfDbMessage;

  /**
   * Deletes by the id column alone; every other field of the passed DbMessage is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DbMessage> __deletionAdapterOfDbMessage;

  /**
   * Overwrites all 26 columns of the row whose id matches the passed DbMessage.
   */
  private final EntityDeletionOrUpdateAdapter<DbMessage> __updateAdapterOfDbMessage;

  /**
   * Partial update used only by updateShort: it writes 13 columns and leaves isEncrypted,
   * isSigned, attachmentsSumSize, sendAttempts, messageId, referencedIds and the six content
   * columns as they are.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateShort;

  /**
   * Only builds the statement holders; each compiles its SQL from createQuery when first acquired,
   * not here.
   */
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a DbMessage into the 26 placeholders in column order. The bind positions below must
    // stay aligned with the column list in createQuery; adding a column to one without the other
    // shifts every later value into the wrong column.
    this.__insertionAdapterOfDbMessage = new EntityInsertionAdapter<DbMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a DbMessage whose id was never set lets
        // SQLite choose the id when that column is an integer primary key, while a nonzero id is
        // stored as given. Under OR IGNORE a conflicting row is skipped without error and its
        // entry in the returned id array is -1.
        return "INSERT OR IGNORE INTO `Message` (`hasAttaches`,`id`,`uid`,`folderId`,`subject`,`receivedDate`,`isEncrypted`,`isSigned`,`flagged`,`seen`,`bodyDownloaded`,`answered`,`deletionFlag`,`forwarded`,`attachmentsSumSize`,`sendAttempts`,`modseq`,`messageNumber`,`messageId`,`referencedIds`,`plainText`,`textHtml`,`textCalendar`,`shortContent`,`contentType`,`securityType`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbMessage value) {
        // Booleans are stored as 1 or 0; every reader in this class turns them back with getInt !=
        // 0, so any nonzero number reads as true.
        stmt.bindLong(1, value.isHasAttaches() ? 1L : 0L);
        // Bound as a primitive long, so an unset id arrives as 0 and is caught by the nullif in
        // the SQL.
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getUid());
        stmt.bindLong(4, value.getFolderId());
        if (value.getSubject() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubject());
        }
        // The date goes through DateTypeConverter to a nullable Long; a null result stores NULL
        // rather than a number, and the readers convert back with fromTimestamp.
        final Long _tmp;
        _tmp = DateTypeConverter.dateToTimestamp(value.getReceivedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        stmt.bindLong(7, value.isEncrypted() ? 1L : 0L);
        stmt.bindLong(8, value.isSigned() ? 1L : 0L);
        stmt.bindLong(9, value.isFlagged() ? 1L : 0L);
        stmt.bindLong(10, value.isSeen() ? 1L : 0L);
        stmt.bindLong(11, value.isBodyDownloaded() ? 1L : 0L);
        stmt.bindLong(12, value.isAnswered() ? 1L : 0L);
        stmt.bindLong(13, value.isDeletionFlag() ? 1L : 0L);
        stmt.bindLong(14, value.isForwarded() ? 1L : 0L);
        // The four numeric fields at positions 15 to 18 are primitives, so they are always bound
        // and can never be stored as NULL by this adapter.
        stmt.bindLong(15, value.getAttachmentsSumSize());
        stmt.bindLong(16, value.getSendAttempts());
        stmt.bindLong(17, value.getModseq());
        stmt.bindLong(18, value.getMessageNumber());
        if (value.getMessageId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMessageId());
        }
        if (value.getReferencedIds() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReferencedIds());
        }
        // The embedded content fills the last six columns. A null MessageContent binds all six as
        // NULL; a present one binds each of its five strings on its own, NULL where the string is
        // null, and always binds securityType as a number.
        final MessageContent _messageContent = value.getMessageContent();
        if (_messageContent != null) {
          if (_messageContent.getPlainText() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _messageContent.getPlainText());
          }
          if (_messageContent.getTextHtml() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _messageContent.getTextHtml());
          }
          if (_messageContent.getTextCalendar() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _messageContent.getTextCalendar());
          }
          if (_messageContent.getShortContent() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _messageContent.getShortContent());
          }
          if (_messageContent.getContentType() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _messageContent.getContentType());
          }
          // Because this primitive is bound whenever content exists, a saved non-null
          // MessageContent never leaves all six columns NULL, so the readers, which give back null
          // content only when all six are NULL, rebuild it as an object even if all five of its
          // strings were null.
          stmt.bindLong(26, _messageContent.getSecurityType());
        } else {
          // A missing MessageContent leaves all six columns NULL, which is exactly the pattern the
          // readers test for to restore a null messageContent.
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
    // Removes rows by id; a DbMessage whose id matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfDbMessage = new EntityDeletionOrUpdateAdapter<DbMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Message` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbMessage value) {
        // Only the id is read from the entity, so a DbMessage with nothing but its id set is
        // enough to delete a row.
        stmt.bindLong(1, value.getId());
      }
    };
    // Whole-row overwrite matched by id: positions 1 to 26 follow the insert binding exactly and
    // position 27 carries the WHERE key.
    this.__updateAdapterOfDbMessage = new EntityDeletionOrUpdateAdapter<DbMessage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this one statement; the wrapping
        // methods then skip setTransactionSuccessful, so every row already updated in the same
        // batch is rolled back too. The SET also writes id, but from the same getId used in the
        // WHERE, so a row's id never changes here.
        return "UPDATE OR ABORT `Message` SET `hasAttaches` = ?,`id` = ?,`uid` = ?,`folderId` = ?,`subject` = ?,`receivedDate` = ?,`isEncrypted` = ?,`isSigned` = ?,`flagged` = ?,`seen` = ?,`bodyDownloaded` = ?,`answered` = ?,`deletionFlag` = ?,`forwarded` = ?,`attachmentsSumSize` = ?,`sendAttempts` = ?,`modseq` = ?,`messageNumber` = ?,`messageId` = ?,`referencedIds` = ?,`plainText` = ?,`textHtml` = ?,`textCalendar` = ?,`shortContent` = ?,`contentType` = ?,`securityType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbMessage value) {
        // Same column order and same null handling as the insert adapter, and both must match
        // their SQL strings position for position.
        stmt.bindLong(1, value.isHasAttaches() ? 1L : 0L);
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getUid());
        stmt.bindLong(4, value.getFolderId());
        if (value.getSubject() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubject());
        }
        final Long _tmp;
        _tmp = DateTypeConverter.dateToTimestamp(value.getReceivedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        stmt.bindLong(7, value.isEncrypted() ? 1L : 0L);
        stmt.bindLong(8, value.isSigned() ? 1L : 0L);
        stmt.bindLong(9, value.isFlagged() ? 1L : 0L);
        stmt.bindLong(10, value.isSeen() ? 1L : 0L);
        stmt.bindLong(11, value.isBodyDownloaded() ? 1L : 0L);
        stmt.bindLong(12, value.isAnswered() ? 1L : 0L);
        stmt.bindLong(13, value.isDeletionFlag() ? 1L : 0L);
        stmt.bindLong(14, value.isForwarded() ? 1L : 0L);
        stmt.bindLong(15, value.getAttachmentsSumSize());
        stmt.bindLong(16, value.getSendAttempts());
        stmt.bindLong(17, value.getModseq());
        stmt.bindLong(18, value.getMessageNumber());
        if (value.getMessageId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMessageId());
        }
        if (value.getReferencedIds() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReferencedIds());
        }
        // As in the insert, null content clears all six content columns of the existing row, while
        // present content always writes a number into securityType.
        final MessageContent _messageContent = value.getMessageContent();
        if (_messageContent != null) {
          if (_messageContent.getPlainText() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _messageContent.getPlainText());
          }
          if (_messageContent.getTextHtml() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _messageContent.getTextHtml());
          }
          if (_messageContent.getTextCalendar() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _messageContent.getTextCalendar());
          }
          if (_messageContent.getShortContent() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _messageContent.getShortContent());
          }
          if (_messageContent.getContentType() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _messageContent.getContentType());
          }
          stmt.bindLong(26, _messageContent.getSecurityType());
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // The WHERE key is the entity's own id; if no row has it, the update changes nothing and
        // does not fail.
        stmt.bindLong(27, value.getId());
      }
    };
    // Holds the partial update; acquire and release in updateShort let the compiled statement be
    // reused across calls instead of being compiled each time.
    this.__preparedStmtOfUpdateShort = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameter order here fixes the bind indexes in updateShort: 1 is messageNumber
        // through 13 forwarded, and 14 is the id in the WHERE.
        final String _query = "UPDATE Message SET messageNumber = ?, modseq = ?,hasAttaches = ?,uid = ?,folderId = ?,subject = ?,receivedDate = ?,flagged = ?,seen = ?,bodyDownloaded = ?,answered = ?,deletionFlag = ?,forwarded = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts all rows in one transaction and returns one id per input row, in input order; rows
   * skipped by OR IGNORE report -1. Example: three rows where the second conflicts give something
   * like [41, -1, 42]. No rows gives an empty array.
   */
  @Override
  public long[] insert(final DbMessage... rows) {
    // Throws IllegalStateException when called from a thread inside a coroutine-suspending
    // transaction; the other blocking writes and reads start with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs the compiled INSERT once per row and collects each returned row id into
      // the array.
      final long[] _result = __insertionAdapterOfDbMessage.insertAndReturnIdsArray(rows);
      // Marks the batch for commit; it is reached only if every insert returned normally, so an
      // exception on any row skips it and endTransaction rolls back all rows.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure alike, committing or rolling back; without it the
      // transaction would stay open on this connection.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed message by id in one transaction; ids with no row are passed over, and an
   * exception on any row rolls back the whole list.
   */
  @Override
  public void delete(final List<DbMessage> dbMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of deleted rows; that count is discarded here.
      __deletionAdapterOfDbMessage.handleMultiple(dbMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes one message by id inside its own transaction; nothing changes if the id has no row.
   */
  @Override
  public void delete(final DbMessage dbMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDbMessage.handle(dbMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of the list delete; called with no arguments it commits a transaction that
   * deleted nothing.
   */
  @Override
  public void delete(final DbMessage... rows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDbMessage.handleMultiple(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void deleteBeUidsTransaction(final long folderId, final long... uids) {
    // Opening the transaction before the base call means any transactions the base method opens
    // nest inside this one, so all of its deletions commit or roll back as one unit.
    __db.beginTransaction();
    try {
      // An exception from the base method skips setTransactionSuccessful below, so its changes are
      // rolled back.
      super.deleteBeUidsTransaction(folderId, uids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the folder's rows whose messageNumber is in the array. The folder id is bound at
   * position 1 and one placeholder is emitted per element: three numbers give IN (?,?,?) bound at
   * positions 2 to 4. An empty array yields IN (), which SQLite accepts and which matches nothing.
   * An array longer than SQLite's bound-parameter limit makes compileStatement throw.
   */
  @Override
  public void deleteByMessageNumber(final long folderId, final int... messageNumbers) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Message WHERE folderId = ? AND messageNumber IN (");
    final int _inputSize = messageNumbers.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the array length, so it is compiled on every call rather than kept
    // in a shared statement holder.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    _stmt.bindLong(1, folderId);
    int _argIndex = 2;
    for (int _item : messageNumbers) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Binding happens before the transaction opens and only execution runs inside it; a throw from
    // executeUpdateDelete ends the transaction without commit.
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded; numbers with no matching row in the
      // folder are simply not found.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same shape as deleteByMessageNumber, but on uid, so equal uids in other folders stay. It is
   * package-private, so only code in this package, including the base class, can call it.
   */
  @Override
  void deleteByUids(final long folderId, final long... uids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Message WHERE folderId = ? AND uid IN (");
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // As in deleteByMessageNumber, the statement is compiled per call because its placeholder
    // count follows uids.length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    _stmt.bindLong(1, folderId);
    int _argIndex = 2;
    // Here the elements are longs and are bound as they are, where deleteByMessageNumber widens
    // int message numbers to long.
    for (long _item : uids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each listed message in full by id within one transaction; under UPDATE OR ABORT a
   * constraint failure on any row throws and undoes every row of the list.
   */
  @Override
  public void update(final List<DbMessage> dbMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count returned by handleMultiple is discarded; an entity whose id has no
      // row is passed over without error.
      __updateAdapterOfDbMessage.handleMultiple(dbMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-entity whole-row update in its own transaction; an unknown id changes nothing.
   */
  @Override
  public void update(final DbMessage dbMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDbMessage.handle(dbMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of the whole-row update; with no arguments it commits an empty transaction.
   */
  @Override
  public void update(final DbMessage... rows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDbMessage.handleMultiple(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the header and flag columns of one row by id without touching its stored content.
   * receivedDate arrives already as a Long and is bound directly instead of going through
   * DateTypeConverter, so the caller has to pass the same Long form that the converter produces
   * for the other writers.
   */
  @Override
  public void updateShort(final long id, final int messageNumber, final long modseq,
      final boolean hasAttaches, final long uid, final long folderId, final String subject,
      final Long receivedDate, final boolean flagged, final boolean seen,
      final boolean bodyDownloaded, final boolean answered, final boolean deletionFlag,
      final boolean forwarded) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a separate one if another call is still holding it;
    // every one of the 14 indexes is rebound below, so values left from a previous use cannot
    // carry over.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShort.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, messageNumber);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, modseq);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, hasAttaches ? 1L : 0L);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, folderId);
    _argIndex = 6;
    // A null subject is stored as NULL, not as an empty string.
    if (subject == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subject);
    }
    _argIndex = 7;
    // A null receivedDate clears the stored date; readers then get a null Date, and ORDER BY
    // receivedDate DESC puts the row after all dated rows because SQLite sorts NULL as the
    // smallest value.
    if (receivedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, receivedDate);
    }
    _argIndex = 8;
    _stmt.bindLong(_argIndex, flagged ? 1L : 0L);
    _argIndex = 9;
    _stmt.bindLong(_argIndex, seen ? 1L : 0L);
    _argIndex = 10;
    _stmt.bindLong(_argIndex, bodyDownloaded ? 1L : 0L);
    _argIndex = 11;
    _stmt.bindLong(_argIndex, answered ? 1L : 0L);
    _argIndex = 12;
    _stmt.bindLong(_argIndex, deletionFlag ? 1L : 0L);
    _argIndex = 13;
    _stmt.bindLong(_argIndex, forwarded ? 1L : 0L);
    _argIndex = 14;
    // The WHERE key; an id with no row makes the update change nothing.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Runs the single UPDATE; the number of changed rows it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction has ended, so the statement returns for reuse
      // even when execution throws.
      __preparedStmtOfUpdateShort.release(_stmt);
    }
  }

  /**
   * Counts all rows in every folder, deletion-flagged ones included. Unlike the Rx readers it
   * queries at once on the calling thread and returns a plain int.
   */
  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM Message";
    // Takes a query object sized for zero arguments from Room's shared pool; it has to be released
    // after use, which the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so an empty table returns 0 from that row; the
      // else branch only covers a cursor with no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Cursor and pooled query are both released in finally, so a failure while reading still
      // frees them.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists ids of a folder's messages not flagged for deletion, newest first. The statement is
   * bound now, but the query runs only when the Single is subscribed, and again on each later
   * subscription.
   */
  @Override
  public Single<List<Long>> getIdsByFolder(final long folderId) {
    // NOT deletionFlag keeps rows whose flag is 0; a NULL flag makes the condition NULL and drops
    // the row. Undated rows sort last in this descending order.
    final String _sql = "SELECT id FROM Message WHERE folderId = ? AND NOT deletionFlag ORDER BY receivedDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
    // RxRoom.createSingle runs the callable on subscription and fails the Single with
    // EmptyResultSetException if it returns null; here the callable always returns a list, empty
    // when no row matches, so that error cannot occur.
    return RxRoom.createSingle(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            // The column is read as a nullable Long, so a NULL cell would become a null element
            // rather than 0.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object goes back only when the garbage collector finalizes the callable,
      // so it stays bound for as long as the Single can be subscribed again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the short form of every non-deleted message in the listed folders, newest first, and
   * emits a fresh list each time Message changes while subscribed. An empty folder list builds IN
   * (), so every emission is an empty list.
   */
  @Override
  public Flowable<List<DbShortMessage>> getShortMessagesByFolderIdFlowable(final List<Long> folderId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects only the 17 columns DbShortMessage is filled from, leaving out plainText, textHtml,
    // textCalendar, contentType, securityType, messageId, referencedIds, attachmentsSumSize and
    // sendAttempts.
    _stringBuilder.append("SELECT hasAttaches, isSigned, isEncrypted, id, uid, folderId,messageNumber,modseq, subject, receivedDate, flagged, seen, bodyDownloaded, answered, deletionFlag, forwarded, shortContent FROM Message WHERE folderId IN (");
    final int _inputSize = folderId.size();
    // One placeholder per folder id: three folders give IN (?,?,?) and an argument count of 3,
    // matching the acquire below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND NOT deletionFlag ORDER BY receivedDate DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element binds NULL; folderId IN (NULL) is never true, so such an element adds no
    // rows.
    for (Long _item : folderId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // false means the query is not wrapped in a transaction. Naming Message in the table array
    // makes Room's invalidation tracking run the callable again after any committed write to that
    // table, including the writes in this class.
    return RxRoom.createFlowable(__db, false, new String[]{"Message"}, new Callable<List<DbShortMessage>>() {
      @Override
      public List<DbShortMessage> call() throws Exception {
        // Each run opens a new cursor over the same bound query object, which is why the object is
        // not released after one run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, before the loop;
          // getColumnIndexOrThrow throws IllegalArgumentException if a name here is missing from
          // the SELECT list.
          final int _cursorIndexOfHasAttaches = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttaches");
          final int _cursorIndexOfIsSigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isSigned");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfMessageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNumber");
          final int _cursorIndexOfModseq = CursorUtil.getColumnIndexOrThrow(_cursor, "modseq");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfBodyDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyDownloaded");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfDeletionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionFlag");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          // The cursor's row count presizes the list so adding rows never reallocates.
          final List<DbShortMessage> _result = new ArrayList<DbShortMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbShortMessage _item_1;
            _item_1 = new DbShortMessage();
            final boolean _tmpHasAttaches;
            // Flags are stored as integers and read back with != 0, matching the 1 or 0 the
            // writers bind.
            _tmpHasAttaches = _cursor.getInt(_cursorIndexOfHasAttaches) != 0;
            _item_1.setHasAttaches(_tmpHasAttaches);
            final boolean _tmpIsSigned;
            _tmpIsSigned = _cursor.getInt(_cursorIndexOfIsSigned) != 0;
            _item_1.setSigned(_tmpIsSigned);
            final boolean _tmpIsEncrypted;
            _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted) != 0;
            _item_1.setEncrypted(_tmpIsEncrypted);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item_1.setUid(_tmpUid);
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item_1.setFolderId(_tmpFolderId);
            final int _tmpMessageNumber;
            _tmpMessageNumber = _cursor.getInt(_cursorIndexOfMessageNumber);
            _item_1.setMessageNumber(_tmpMessageNumber);
            final long _tmpModseq;
            _tmpModseq = _cursor.getLong(_cursorIndexOfModseq);
            _item_1.setModseq(_tmpModseq);
            final String _tmpSubject;
            // getString returns null for a NULL subject, which is passed through unchanged.
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            _item_1.setSubject(_tmpSubject);
            final java.util.Date _tmpReceivedDate;
            final Long _tmp;
            // The NULL test comes first because a primitive getLong cannot express NULL; the boxed
            // Long carries the missing value to the converter.
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            // Turns the stored Long back into a Date with the counterpart of the dateToTimestamp
            // call used by the writers.
            _tmpReceivedDate = DateTypeConverter.fromTimestamp(_tmp);
            _item_1.setReceivedDate(_tmpReceivedDate);
            final boolean _tmpFlagged;
            _tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
            _item_1.setFlagged(_tmpFlagged);
            final boolean _tmpSeen;
            _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
            _item_1.setSeen(_tmpSeen);
            final boolean _tmpBodyDownloaded;
            _tmpBodyDownloaded = _cursor.getInt(_cursorIndexOfBodyDownloaded) != 0;
            _item_1.setBodyDownloaded(_tmpBodyDownloaded);
            final boolean _tmpAnswered;
            _tmpAnswered = _cursor.getInt(_cursorIndexOfAnswered) != 0;
            _item_1.setAnswered(_tmpAnswered);
            final boolean _tmpDeletionFlag;
            _tmpDeletionFlag = _cursor.getInt(_cursorIndexOfDeletionFlag) != 0;
            _item_1.setDeletionFlag(_tmpDeletionFlag);
            final boolean _tmpForwarded;
            _tmpForwarded = _cursor.getInt(_cursorIndexOfForwarded) != 0;
            _item_1.setForwarded(_tmpForwarded);
            final String _tmpShortContent;
            _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
            _item_1.setShortContent(_tmpShortContent);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same columns, folder filter, deletion filter and re-emission on change as
   * getShortMessagesByFolderIdFlowable; only the order differs.
   */
  @Override
  public Flowable<List<DbShortMessage>> getShortMessagesByFolderIdUidDesc(final List<Long> folderId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT hasAttaches, isSigned, isEncrypted, id, uid, folderId,messageNumber,modseq, subject, receivedDate, flagged, seen, bodyDownloaded, answered, deletionFlag, forwarded, shortContent FROM Message WHERE folderId IN (");
    final int _inputSize = folderId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorts by uid, highest first, regardless of receivedDate; when several folders are listed,
    // their rows are interleaved by uid value.
    _stringBuilder.append(") AND NOT deletionFlag ORDER BY uid DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : folderId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Re-runs on every committed change to Message, like the date-ordered Flowable.
    return RxRoom.createFlowable(__db, false, new String[]{"Message"}, new Callable<List<DbShortMessage>>() {
      @Override
      public List<DbShortMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHasAttaches = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttaches");
          final int _cursorIndexOfIsSigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isSigned");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfMessageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNumber");
          final int _cursorIndexOfModseq = CursorUtil.getColumnIndexOrThrow(_cursor, "modseq");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfBodyDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyDownloaded");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfDeletionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionFlag");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final List<DbShortMessage> _result = new ArrayList<DbShortMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbShortMessage _item_1;
            _item_1 = new DbShortMessage();
            final boolean _tmpHasAttaches;
            _tmpHasAttaches = _cursor.getInt(_cursorIndexOfHasAttaches) != 0;
            _item_1.setHasAttaches(_tmpHasAttaches);
            final boolean _tmpIsSigned;
            _tmpIsSigned = _cursor.getInt(_cursorIndexOfIsSigned) != 0;
            _item_1.setSigned(_tmpIsSigned);
            final boolean _tmpIsEncrypted;
            _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted) != 0;
            _item_1.setEncrypted(_tmpIsEncrypted);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item_1.setUid(_tmpUid);
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item_1.setFolderId(_tmpFolderId);
            final int _tmpMessageNumber;
            _tmpMessageNumber = _cursor.getInt(_cursorIndexOfMessageNumber);
            _item_1.setMessageNumber(_tmpMessageNumber);
            final long _tmpModseq;
            _tmpModseq = _cursor.getLong(_cursorIndexOfModseq);
            _item_1.setModseq(_tmpModseq);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            _item_1.setSubject(_tmpSubject);
            final java.util.Date _tmpReceivedDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            _tmpReceivedDate = DateTypeConverter.fromTimestamp(_tmp);
            _item_1.setReceivedDate(_tmpReceivedDate);
            final boolean _tmpFlagged;
            _tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
            _item_1.setFlagged(_tmpFlagged);
            final boolean _tmpSeen;
            _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
            _item_1.setSeen(_tmpSeen);
            final boolean _tmpBodyDownloaded;
            _tmpBodyDownloaded = _cursor.getInt(_cursorIndexOfBodyDownloaded) != 0;
            _item_1.setBodyDownloaded(_tmpBodyDownloaded);
            final boolean _tmpAnswered;
            _tmpAnswered = _cursor.getInt(_cursorIndexOfAnswered) != 0;
            _item_1.setAnswered(_tmpAnswered);
            final boolean _tmpDeletionFlag;
            _tmpDeletionFlag = _cursor.getInt(_cursorIndexOfDeletionFlag) != 0;
            _item_1.setDeletionFlag(_tmpDeletionFlag);
            final boolean _tmpForwarded;
            _tmpForwarded = _cursor.getInt(_cursorIndexOfForwarded) != 0;
            _item_1.setForwarded(_tmpForwarded);
            final String _tmpShortContent;
            _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
            _item_1.setShortContent(_tmpShortContent);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns uids of a folder's rows whose modseq equals -1, deletion-flagged rows included, in no
   * fixed order.
   */
  @Override
  public Single<List<Long>> getDirtyMessagesUid(final long folderId) {
    // Equality on -1 matches only that exact stored value; a NULL modseq does not match.
    final String _sql = "SELECT uid FROM Message WHERE modseq = -1 AND folderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
    return RxRoom.createSingle(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count; an empty match gives an empty list, never a null one, so
          // the Single always succeeds.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads the full message for a folder and uid pair, or completes empty when none exists.
   */
  @Override
  public Maybe<DbMessage> getMessage(final long folderId, final long uid) {
    // SELECT * returns all 26 columns; each is looked up by name below, so the table's physical
    // column order does not matter.
    final String _sql = "SELECT * FROM Message WHERE folderId = ? AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uid);
    // Maybe.fromCallable runs the query on each subscription and completes without a value when
    // the callable returns null, so a missing row is an empty completion rather than an error.
    return Maybe.fromCallable(new Callable<DbMessage>() {
      @Override
      public DbMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHasAttaches = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttaches");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
          final int _cursorIndexOfIsSigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isSigned");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfBodyDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyDownloaded");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfDeletionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionFlag");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfAttachmentsSumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsSumSize");
          final int _cursorIndexOfSendAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAttempts");
          final int _cursorIndexOfModseq = CursorUtil.getColumnIndexOrThrow(_cursor, "modseq");
          final int _cursorIndexOfMessageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNumber");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfReferencedIds = CursorUtil.getColumnIndexOrThrow(_cursor, "referencedIds");
          final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plainText");
          final int _cursorIndexOfTextHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "textHtml");
          final int _cursorIndexOfTextCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "textCalendar");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
          final DbMessage _result;
          // moveToFirst uses only the first matching row; if several rows share this folder and
          // uid, the SQL does not fix which one that is.
          if(_cursor.moveToFirst()) {
            final MessageContent _tmpMessageContent;
            // Content is rebuilt only if at least one of its six columns is non-NULL; with all six
            // NULL, as the writers store for a null MessageContent, messageContent stays null.
            // Example: a row with only shortContent set yields a MessageContent whose other four
            // strings are null.
            if (!(_cursor.isNull(_cursorIndexOfPlainText) && _cursor.isNull(_cursorIndexOfTextHtml) && _cursor.isNull(_cursorIndexOfTextCalendar) && _cursor.isNull(_cursorIndexOfShortContent) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfSecurityType))) {
              _tmpMessageContent = new MessageContent();
              _tmpMessageContent.setPlainText(_cursor.getString(_cursorIndexOfPlainText));
              _tmpMessageContent.setTextHtml(_cursor.getString(_cursorIndexOfTextHtml));
              _tmpMessageContent.setTextCalendar(_cursor.getString(_cursorIndexOfTextCalendar));
              _tmpMessageContent.setShortContent(_cursor.getString(_cursorIndexOfShortContent));
              _tmpMessageContent.setContentType(_cursor.getString(_cursorIndexOfContentType));
              // securityType is read as an int; both whole-row writers bind it whenever content
              // exists, so a rebuilt object normally finds a stored number here.
              _tmpMessageContent.setSecurityType(_cursor.getInt(_cursorIndexOfSecurityType));
            } else {
              _tmpMessageContent = null;
            }
            // Each scalar column is copied into a new DbMessage; the content object built above is
            // attached last.
            _result = new DbMessage();
            final boolean _tmpHasAttaches;
            _tmpHasAttaches = _cursor.getInt(_cursorIndexOfHasAttaches) != 0;
            _result.setHasAttaches(_tmpHasAttaches);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _result.setUid(_tmpUid);
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            _result.setFolderId(_tmpFolderId);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            _result.setSubject(_tmpSubject);
            final java.util.Date _tmpReceivedDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            _tmpReceivedDate = DateTypeConverter.fromTimestamp(_tmp);
            _result.setReceivedDate(_tmpReceivedDate);
            final boolean _tmpIsEncrypted;
            _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted) != 0;
            _result.setEncrypted(_tmpIsEncrypted);
            final boolean _tmpIsSigned;
            _tmpIsSigned = _cursor.getInt(_cursorIndexOfIsSigned) != 0;
            _result.setSigned(_tmpIsSigned);
            final boolean _tmpFlagged;
            _tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
            _result.setFlagged(_tmpFlagged);
            final boolean _tmpSeen;
            _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
            _result.setSeen(_tmpSeen);
            final boolean _tmpBodyDownloaded;
            _tmpBodyDownloaded = _cursor.getInt(_cursorIndexOfBodyDownloaded) != 0;
            _result.setBodyDownloaded(_tmpBodyDownloaded);
            final boolean _tmpAnswered;
            _tmpAnswered = _cursor.getInt(_cursorIndexOfAnswered) != 0;
            _result.setAnswered(_tmpAnswered);
            final boolean _tmpDeletionFlag;
            _tmpDeletionFlag = _cursor.getInt(_cursorIndexOfDeletionFlag) != 0;
            _result.setDeletionFlag(_tmpDeletionFlag);
            final boolean _tmpForwarded;
            _tmpForwarded = _cursor.getInt(_cursorIndexOfForwarded) != 0;
            _result.setForwarded(_tmpForwarded);
            final long _tmpAttachmentsSumSize;
            _tmpAttachmentsSumSize = _cursor.getLong(_cursorIndexOfAttachmentsSumSize);
            _result.setAttachmentsSumSize(_tmpAttachmentsSumSize);
            final int _tmpSendAttempts;
            _tmpSendAttempts = _cursor.getInt(_cursorIndexOfSendAttempts);
            _result.setSendAttempts(_tmpSendAttempts);
            final long _tmpModseq;
            _tmpModseq = _cursor.getLong(_cursorIndexOfModseq);
            _result.setModseq(_tmpModseq);
            final int _tmpMessageNumber;
            _tmpMessageNumber = _cursor.getInt(_cursorIndexOfMessageNumber);
            _result.setMessageNumber(_tmpMessageNumber);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            _result.setMessageId(_tmpMessageId);
            final String _tmpReferencedIds;
            _tmpReferencedIds = _cursor.getString(_cursorIndexOfReferencedIds);
            _result.setReferencedIds(_tmpReferencedIds);
            // The content is null exactly when all six content columns were NULL.
            _result.setMessageContent(_tmpMessageContent);
          } else {
            // No matching row: the callable returns null and the Maybe completes empty.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the smallest messageNumber among a folder's non-deleted rows, or completes empty when
   * there is none.
   */
  @Override
  public Maybe<Integer> getLastMessageNumberFromFolder(final long folderId) {
    // MIN over zero rows still returns one row holding NULL, so the empty case arrives through the
    // isNull branch below, not through moveToFirst failing. Example: messageNumbers 5, 3 and 9
    // give 3.
    final String _sql = "SELECT min(messageNumber) FROM Message WHERE folderId = ? AND NOT deletionFlag";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL minimum becomes null, so the Maybe completes without a value.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads one full message by id, or completes empty if no row has that id.
   */
  @Override
  public Maybe<DbMessage> getMessageById(final long id) {
    // Filters on id alone, the same key the delete and update adapters use; the row mapping below
    // is the same as in getMessage.
    final String _sql = "SELECT * FROM Message WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<DbMessage>() {
      @Override
      public DbMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHasAttaches = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttaches");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
          final int _cursorIndexOfIsSigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isSigned");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfBodyDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyDownloaded");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfDeletionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionFlag");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfAttachmentsSumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsSumSize");
          final int _cursorIndexOfSendAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAttempts");
          final int _cursorIndexOfModseq = CursorUtil.getColumnIndexOrThrow(_cursor, "modseq");
          final int _cursorIndexOfMessageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNumber");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfReferencedIds = CursorUtil.getColumnIndexOrThrow(_cursor, "referencedIds");
          final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plainText");
          final int _cursorIndexOfTextHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "textHtml");
          final int _cursorIndexOfTextCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "textCalendar");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
          final DbMessage _result;
          // Only the first row is read; content is restored as null when its six columns are all
          // NULL.
          if(_cursor.moveToFirst()) {
            final MessageContent _tmpMessageContent;
            if (!(_cursor.isNull(_cursorIndexOfPlainText) && _cursor.isNull(_cursorIndexOfTextHtml) && _cursor.isNull(_cursorIndexOfTextCalendar) && _cursor.isNull(_cursorIndexOfShortContent) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfSecurityType))) {
              _tmpMessageContent = new MessageContent();
              _tmpMessageContent.setPlainText(_cursor.getString(_cursorIndexOfPlainText));
              _tmpMessageContent.setTextHtml(_cursor.getString(_cursorIndexOfTextHtml));
              _tmpMessageContent.setTextCalendar(_cursor.getString(_cursorIndexOfTextCalendar));
              _tmpMessageContent.setShortContent(_cursor.getString(_cursorIndexOfShortContent));
              _tmpMessageContent.setContentType(_cursor.getString(_cursorIndexOfContentType));
              _tmpMessageContent.setSecurityType(_cursor.getInt(_cursorIndexOfSecurityType));
            } else {
              _tmpMessageContent = null;
            }
            _result = new DbMessage();
            final boolean _tmpHasAttaches;
            _tmpHasAttaches = _cursor.getInt(_cursorIndexOfHasAttaches) != 0;
            _result.setHasAttaches(_tmpHasAttaches);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _result.setUid(_tmpUid);
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            _result.setFolderId(_tmpFolderId);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            _result.setSubject(_tmpSubject);
            final java.util.Date _tmpReceivedDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            _tmpReceivedDate = DateTypeConverter.fromTimestamp(_tmp);
            _result.setReceivedDate(_tmpReceivedDate);
            final boolean _tmpIsEncrypted;
            _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted) != 0;
            _result.setEncrypted(_tmpIsEncrypted);
            final boolean _tmpIsSigned;
            _tmpIsSigned = _cursor.getInt(_cursorIndexOfIsSigned) != 0;
            _result.setSigned(_tmpIsSigned);
            final boolean _tmpFlagged;
            _tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
            _result.setFlagged(_tmpFlagged);
            final boolean _tmpSeen;
            _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
            _result.setSeen(_tmpSeen);
            final boolean _tmpBodyDownloaded;
            _tmpBodyDownloaded = _cursor.getInt(_cursorIndexOfBodyDownloaded) != 0;
            _result.setBodyDownloaded(_tmpBodyDownloaded);
            final boolean _tmpAnswered;
            _tmpAnswered = _cursor.getInt(_cursorIndexOfAnswered) != 0;
            _result.setAnswered(_tmpAnswered);
            final boolean _tmpDeletionFlag;
            _tmpDeletionFlag = _cursor.getInt(_cursorIndexOfDeletionFlag) != 0;
            _result.setDeletionFlag(_tmpDeletionFlag);
            final boolean _tmpForwarded;
            _tmpForwarded = _cursor.getInt(_cursorIndexOfForwarded) != 0;
            _result.setForwarded(_tmpForwarded);
            final long _tmpAttachmentsSumSize;
            _tmpAttachmentsSumSize = _cursor.getLong(_cursorIndexOfAttachmentsSumSize);
            _result.setAttachmentsSumSize(_tmpAttachmentsSumSize);
            final int _tmpSendAttempts;
            _tmpSendAttempts = _cursor.getInt(_cursorIndexOfSendAttempts);
            _result.setSendAttempts(_tmpSendAttempts);
            final long _tmpModseq;
            _tmpModseq = _cursor.getLong(_cursorIndexOfModseq);
            _result.setModseq(_tmpModseq);
            final int _tmpMessageNumber;
            _tmpMessageNumber = _cursor.getInt(_cursorIndexOfMessageNumber);
            _result.setMessageNumber(_tmpMessageNumber);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            _result.setMessageId(_tmpMessageId);
            final String _tmpReferencedIds;
            _tmpReferencedIds = _cursor.getString(_cursorIndexOfReferencedIds);
            _result.setReferencedIds(_tmpReferencedIds);
            _result.setMessageContent(_tmpMessageContent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads a full message by uid across every folder; folderId takes no part in the filter.
   */
  @Override
  public Maybe<DbMessage> getMessageByUid(final long uid) {
    // Without a folder condition, equal uids stored in different folders all match this query.
    final String _sql = "SELECT * FROM Message WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    return Maybe.fromCallable(new Callable<DbMessage>() {
      @Override
      public DbMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHasAttaches = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttaches");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
          final int _cursorIndexOfIsSigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isSigned");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfBodyDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyDownloaded");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfDeletionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionFlag");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfAttachmentsSumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsSumSize");
          final int _cursorIndexOfSendAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAttempts");
          final int _cursorIndexOfModseq = CursorUtil.getColumnIndexOrThrow(_cursor, "modseq");
          final int _cursorIndexOfMessageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNumber");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfReferencedIds = CursorUtil.getColumnIndexOrThrow(_cursor, "referencedIds");
          final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plainText");
          final int _cursorIndexOfTextHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "textHtml");
          final int _cursorIndexOfTextCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "textCalendar");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
          final DbMessage _result;
          // When several folders hold this uid, only the first row the cursor returns is used, and
          // the SQL sets no order among them.
          if(_cursor.moveToFirst()) {
            final MessageContent _tmpMessageContent;
            if (!(_cursor.isNull(_cursorIndexOfPlainText) && _cursor.isNull(_cursorIndexOfTextHtml) && _cursor.isNull(_cursorIndexOfTextCalendar) && _cursor.isNull(_cursorIndexOfShortContent) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfSecurityType))) {
              _tmpMessageContent = new MessageContent();
              _tmpMessageContent.setPlainText(_cursor.getString(_cursorIndexOfPlainText));
              _tmpMessageContent.setTextHtml(_cursor.getString(_cursorIndexOfTextHtml));
              _tmpMessageContent.setTextCalendar(_cursor.getString(_cursorIndexOfTextCalendar));
              _tmpMessageContent.setShortContent(_cursor.getString(_cursorIndexOfShortContent));
              _tmpMessageContent.setContentType(_cursor.getString(_cursorIndexOfContentType));
              _tmpMessageContent.setSecurityType(_cursor.getInt(_cursorIndexOfSecurityType));
            } else {
              _tmpMessageContent = null;
            }
            _result = new DbMessage();
            final boolean _tmpHasAttaches;
            _tmpHasAttaches = _cursor.getInt(_cursorIndexOfHasAttaches) != 0;
            _result.setHasAttaches(_tmpHasAttaches);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _result.setUid(_tmpUid);
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            _result.setFolderId(_tmpFolderId);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            _result.setSubject(_tmpSubject);
            final java.util.Date _tmpReceivedDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            _tmpReceivedDate = DateTypeConverter.fromTimestamp(_tmp);
            _result.setReceivedDate(_tmpReceivedDate);
            final boolean _tmpIsEncrypted;
            _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted) != 0;
            _result.setEncrypted(_tmpIsEncrypted);
            final boolean _tmpIsSigned;
            _tmpIsSigned = _cursor.getInt(_cursorIndexOfIsSigned) != 0;
            _result.setSigned(_tmpIsSigned);
            final boolean _tmpFlagged;
            _tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
            _result.setFlagged(_tmpFlagged);
            final boolean _tmpSeen;
            _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
            _result.setSeen(_tmpSeen);
            final boolean _tmpBodyDownloaded;
            _tmpBodyDownloaded = _cursor.getInt(_cursorIndexOfBodyDownloaded) != 0;
            _result.setBodyDownloaded(_tmpBodyDownloaded);
            final boolean _tmpAnswered;
            _tmpAnswered = _cursor.getInt(_cursorIndexOfAnswered) != 0;
            _result.setAnswered(_tmpAnswered);
            final boolean _tmpDeletionFlag;
            _tmpDeletionFlag = _cursor.getInt(_cursorIndexOfDeletionFlag) != 0;
            _result.setDeletionFlag(_tmpDeletionFlag);
            final boolean _tmpForwarded;
            _tmpForwarded = _cursor.getInt(_cursorIndexOfForwarded) != 0;
            _result.setForwarded(_tmpForwarded);
            final long _tmpAttachmentsSumSize;
            _tmpAttachmentsSumSize = _cursor.getLong(_cursorIndexOfAttachmentsSumSize);
            _result.setAttachmentsSumSize(_tmpAttachmentsSumSize);
            final int _tmpSendAttempts;
            _tmpSendAttempts = _cursor.getInt(_cursorIndexOfSendAttempts);
            _result.setSendAttempts(_tmpSendAttempts);
            final long _tmpModseq;
            _tmpModseq = _cursor.getLong(_cursorIndexOfModseq);
            _result.setModseq(_tmpModseq);
            final int _tmpMessageNumber;
            _tmpMessageNumber = _cursor.getInt(_cursorIndexOfMessageNumber);
            _result.setMessageNumber(_tmpMessageNumber);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            _result.setMessageId(_tmpMessageId);
            final String _tmpReferencedIds;
            _tmpReferencedIds = _cursor.getString(_cursorIndexOfReferencedIds);
            _result.setReferencedIds(_tmpReferencedIds);
            _result.setMessageContent(_tmpMessageContent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts a folder's rows, deletion-flagged ones included. COUNT(*) always returns one non-NULL
   * number, so this Maybe emits 0 for an empty folder instead of completing empty.
   */
  @Override
  public Maybe<Integer> getMessageCountByFolderId(final long folderId) {
    final String _sql = "SELECT COUNT(*) FROM Message WHERE folderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The null branches never fire for COUNT(*); they keep the same shape as the nullable
          // MIN readers.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads the full messages of a folder, non-deleted only, newest first, as a Single that queries
   * on subscription.
   */
  @Override
  public Single<List<DbMessage>> getMessagesByFolderId(final long folderId) {
    final String _sql = "SELECT * FROM Message WHERE folderId = ? AND NOT deletionFlag ORDER BY receivedDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
    // The callable returns a list in every case, so the Single emits an empty list rather than
    // failing when the folder has no rows.
    return RxRoom.createSingle(new Callable<List<DbMessage>>() {
      @Override
      public List<DbMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHasAttaches = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttaches");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
          final int _cursorIndexOfIsSigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isSigned");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfBodyDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyDownloaded");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfDeletionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionFlag");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfAttachmentsSumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsSumSize");
          final int _cursorIndexOfSendAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAttempts");
          final int _cursorIndexOfModseq = CursorUtil.getColumnIndexOrThrow(_cursor, "modseq");
          final int _cursorIndexOfMessageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNumber");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfReferencedIds = CursorUtil.getColumnIndexOrThrow(_cursor, "referencedIds");
          final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plainText");
          final int _cursorIndexOfTextHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "textHtml");
          final int _cursorIndexOfTextCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "textCalendar");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
          // Each row gets its own MessageContent, or null, by the same all-six-NULL test the
          // single-row readers use.
          final List<DbMessage> _result = new ArrayList<DbMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbMessage _item;
            final MessageContent _tmpMessageContent;
            if (!(_cursor.isNull(_cursorIndexOfPlainText) && _cursor.isNull(_cursorIndexOfTextHtml) && _cursor.isNull(_cursorIndexOfTextCalendar) && _cursor.isNull(_cursorIndexOfShortContent) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfSecurityType))) {
              _tmpMessageContent = new MessageContent();
              _tmpMessageContent.setPlainText(_cursor.getString(_cursorIndexOfPlainText));
              _tmpMessageContent.setTextHtml(_cursor.getString(_cursorIndexOfTextHtml));
              _tmpMessageContent.setTextCalendar(_cursor.getString(_cursorIndexOfTextCalendar));
              _tmpMessageContent.setShortContent(_cursor.getString(_cursorIndexOfShortContent));
              _tmpMessageContent.setContentType(_cursor.getString(_cursorIndexOfContentType));
              _tmpMessageContent.setSecurityType(_cursor.getInt(_cursorIndexOfSecurityType));
            } else {
              _tmpMessageContent = null;
            }
            _item = new DbMessage();
            final boolean _tmpHasAttaches;
            _tmpHasAttaches = _cursor.getInt(_cursorIndexOfHasAttaches) != 0;
            _item.setHasAttaches(_tmpHasAttaches);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item.setFolderId(_tmpFolderId);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            _item.setSubject(_tmpSubject);
            final java.util.Date _tmpReceivedDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            _tmpReceivedDate = DateTypeConverter.fromTimestamp(_tmp);
            _item.setReceivedDate(_tmpReceivedDate);
            final boolean _tmpIsEncrypted;
            _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted) != 0;
            _item.setEncrypted(_tmpIsEncrypted);
            final boolean _tmpIsSigned;
            _tmpIsSigned = _cursor.getInt(_cursorIndexOfIsSigned) != 0;
            _item.setSigned(_tmpIsSigned);
            final boolean _tmpFlagged;
            _tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
            _item.setFlagged(_tmpFlagged);
            final boolean _tmpSeen;
            _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
            _item.setSeen(_tmpSeen);
            final boolean _tmpBodyDownloaded;
            _tmpBodyDownloaded = _cursor.getInt(_cursorIndexOfBodyDownloaded) != 0;
            _item.setBodyDownloaded(_tmpBodyDownloaded);
            final boolean _tmpAnswered;
            _tmpAnswered = _cursor.getInt(_cursorIndexOfAnswered) != 0;
            _item.setAnswered(_tmpAnswered);
            final boolean _tmpDeletionFlag;
            _tmpDeletionFlag = _cursor.getInt(_cursorIndexOfDeletionFlag) != 0;
            _item.setDeletionFlag(_tmpDeletionFlag);
            final boolean _tmpForwarded;
            _tmpForwarded = _cursor.getInt(_cursorIndexOfForwarded) != 0;
            _item.setForwarded(_tmpForwarded);
            final long _tmpAttachmentsSumSize;
            _tmpAttachmentsSumSize = _cursor.getLong(_cursorIndexOfAttachmentsSumSize);
            _item.setAttachmentsSumSize(_tmpAttachmentsSumSize);
            final int _tmpSendAttempts;
            _tmpSendAttempts = _cursor.getInt(_cursorIndexOfSendAttempts);
            _item.setSendAttempts(_tmpSendAttempts);
            final long _tmpModseq;
            _tmpModseq = _cursor.getLong(_cursorIndexOfModseq);
            _item.setModseq(_tmpModseq);
            final int _tmpMessageNumber;
            _tmpMessageNumber = _cursor.getInt(_cursorIndexOfMessageNumber);
            _item.setMessageNumber(_tmpMessageNumber);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            _item.setMessageId(_tmpMessageId);
            final String _tmpReferencedIds;
            _tmpReferencedIds = _cursor.getString(_cursorIndexOfReferencedIds);
            _item.setReferencedIds(_tmpReferencedIds);
            // Content is attached after the scalar fields, as in the single-row readers.
            _item.setMessageContent(_tmpMessageContent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns uids of a folder's non-deleted rows from highest to lowest.
   */
  @Override
  public Single<List<Long>> getMessagesUidByFolderId(final long folderId) {
    // Same filter as getIdsByFolder, but selects uid and sorts by it instead of by date.
    final String _sql = "SELECT uid FROM Message WHERE folderId = ? AND NOT deletionFlag ORDER BY uid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
    return RxRoom.createSingle(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Smallest uid stored for a folder, deletion-flagged rows included; completes empty when the
   * folder has no rows.
   */
  @Override
  public Maybe<Long> getMinUidOfMessageInFolder(final long folderId) {
    // MIN over no rows returns one row holding NULL, handled by the isNull branch. Example: uids
    // 40, 12 and 77 give 12.
    final String _sql = "SELECT MIN(uid) FROM Message WHERE folderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            // A NULL minimum becomes null, so the Maybe completes without a value.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Selects the uid column of a folder's rows whose bodyDownloaded is 0, deletion-flagged ones
   * included, in no fixed order.
   */
  @Override
  public Single<List<Long>> getNotLoadedMessagesId(final long folderId) {
    // bodyDownloaded = 0 matches only rows stored as exactly 0; a NULL value matches neither this
    // nor 1.
    final String _sql = "SELECT uid FROM Message WHERE bodyDownloaded = 0 AND folderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
    return RxRoom.createSingle(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads full messages whose uid is in the list, from any folder, highest uid first.
   */
  @Override
  public Single<List<DbMessage>> getMessagesByUids(final List<Long> uids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Assembled in pieces, but the text equals SELECT * FROM Message WHERE uid IN (...) ORDER BY
    // uid DESC.
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM Message WHERE uid IN (");
    final int _inputSize = uids.size();
    // One placeholder per uid; an empty list yields IN () and an empty result. A uid repeated in
    // the list does not repeat rows, since IN only tests membership.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY uid DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null elements bind NULL, which no uid equals, so they add no rows.
    for (Long _item : uids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Queries on subscription and always returns a list, so the Single never fails for lack of
    // rows.
    return RxRoom.createSingle(new Callable<List<DbMessage>>() {
      @Override
      public List<DbMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHasAttaches = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttaches");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
          final int _cursorIndexOfIsSigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isSigned");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfBodyDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyDownloaded");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfDeletionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionFlag");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfAttachmentsSumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsSumSize");
          final int _cursorIndexOfSendAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAttempts");
          final int _cursorIndexOfModseq = CursorUtil.getColumnIndexOrThrow(_cursor, "modseq");
          final int _cursorIndexOfMessageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNumber");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfReferencedIds = CursorUtil.getColumnIndexOrThrow(_cursor, "referencedIds");
          final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plainText");
          final int _cursorIndexOfTextHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "textHtml");
          final int _cursorIndexOfTextCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "textCalendar");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
          final List<DbMessage> _result = new ArrayList<DbMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbMessage _item_1;
            final MessageContent _tmpMessageContent;
            // The same all-six-NULL test as the other full readers decides between a
            // MessageContent object and null.
            if (!(_cursor.isNull(_cursorIndexOfPlainText) && _cursor.isNull(_cursorIndexOfTextHtml) && _cursor.isNull(_cursorIndexOfTextCalendar) && _cursor.isNull(_cursorIndexOfShortContent) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfSecurityType))) {
              _tmpMessageContent = new MessageContent();
              _tmpMessageContent.setPlainText(_cursor.getString(_cursorIndexOfPlainText));
              _tmpMessageContent.setTextHtml(_cursor.getString(_cursorIndexOfTextHtml));
              _tmpMessageContent.setTextCalendar(_cursor.getString(_cursorIndexOfTextCalendar));
              _tmpMessageContent.setShortContent(_cursor.getString(_cursorIndexOfShortContent));
              _tmpMessageContent.setContentType(_cursor.getString(_cursorIndexOfContentType));
              _tmpMessageContent.setSecurityType(_cursor.getInt(_cursorIndexOfSecurityType));
            } else {
              _tmpMessageContent = null;
            }
            _item_1 = new DbMessage();
            final boolean _tmpHasAttaches;
            _tmpHasAttaches = _cursor.getInt(_cursorIndexOfHasAttaches) != 0;
            _item_1.setHasAttaches(_tmpHasAttaches);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item_1.setUid(_tmpUid);
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item_1.setFolderId(_tmpFolderId);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            _item_1.setSubject(_tmpSubject);
            final java.util.Date _tmpReceivedDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            _tmpReceivedDate = DateTypeConverter.fromTimestamp(_tmp);
            _item_1.setReceivedDate(_tmpReceivedDate);
            final boolean _tmpIsEncrypted;
            _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted) != 0;
            _item_1.setEncrypted(_tmpIsEncrypted);
            final boolean _tmpIsSigned;
            _tmpIsSigned = _cursor.getInt(_cursorIndexOfIsSigned) != 0;
            _item_1.setSigned(_tmpIsSigned);
            final boolean _tmpFlagged;
            _tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
            _item_1.setFlagged(_tmpFlagged);
            final boolean _tmpSeen;
            _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
            _item_1.setSeen(_tmpSeen);
            final boolean _tmpBodyDownloaded;
            _tmpBodyDownloaded = _cursor.getInt(_cursorIndexOfBodyDownloaded) != 0;
            _item_1.setBodyDownloaded(_tmpBodyDownloaded);
            final boolean _tmpAnswered;
            _tmpAnswered = _cursor.getInt(_cursorIndexOfAnswered) != 0;
            _item_1.setAnswered(_tmpAnswered);
            final boolean _tmpDeletionFlag;
            _tmpDeletionFlag = _cursor.getInt(_cursorIndexOfDeletionFlag) != 0;
            _item_1.setDeletionFlag(_tmpDeletionFlag);
            final boolean _tmpForwarded;
            _tmpForwarded = _cursor.getInt(_cursorIndexOfForwarded) != 0;
            _item_1.setForwarded(_tmpForwarded);
            final long _tmpAttachmentsSumSize;
            _tmpAttachmentsSumSize = _cursor.getLong(_cursorIndexOfAttachmentsSumSize);
            _item_1.setAttachmentsSumSize(_tmpAttachmentsSumSize);
            final int _tmpSendAttempts;
            _tmpSendAttempts = _cursor.getInt(_cursorIndexOfSendAttempts);
            _item_1.setSendAttempts(_tmpSendAttempts);
            final long _tmpModseq;
            _tmpModseq = _cursor.getLong(_cursorIndexOfModseq);
            _item_1.setModseq(_tmpModseq);
            final int _tmpMessageNumber;
            _tmpMessageNumber = _cursor.getInt(_cursorIndexOfMessageNumber);
            _item_1.setMessageNumber(_tmpMessageNumber);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            _item_1.setMessageId(_tmpMessageId);
            final String _tmpReferencedIds;
            _tmpReferencedIds = _cursor.getString(_cursorIndexOfReferencedIds);
            _item_1.setReferencedIds(_tmpReferencedIds);
            _item_1.setMessageContent(_tmpMessageContent);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Short-form counterpart of getMessagesByUids: the same uid filter across all folders and the
   * same descending uid order, with no deletion filter.
   */
  @Override
  public Single<List<DbShortMessage>> getShortMessagesByUids(final List<Long> uids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The same 17-column short projection as the folder queries.
    _stringBuilder.append("SELECT hasAttaches, isSigned, isEncrypted, id, uid, folderId,messageNumber,modseq, subject, receivedDate, flagged, seen, bodyDownloaded, answered, deletionFlag, forwarded, shortContent FROM Message WHERE uid IN (");
    final int _inputSize = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY uid DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null elements bind NULL and match nothing; an empty list gives IN () and an empty result.
    for (Long _item : uids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return RxRoom.createSingle(new Callable<List<DbShortMessage>>() {
      @Override
      public List<DbShortMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHasAttaches = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttaches");
          final int _cursorIndexOfIsSigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isSigned");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfMessageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNumber");
          final int _cursorIndexOfModseq = CursorUtil.getColumnIndexOrThrow(_cursor, "modseq");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfBodyDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyDownloaded");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfDeletionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionFlag");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final List<DbShortMessage> _result = new ArrayList<DbShortMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbShortMessage _item_1;
            _item_1 = new DbShortMessage();
            final boolean _tmpHasAttaches;
            _tmpHasAttaches = _cursor.getInt(_cursorIndexOfHasAttaches) != 0;
            _item_1.setHasAttaches(_tmpHasAttaches);
            final boolean _tmpIsSigned;
            _tmpIsSigned = _cursor.getInt(_cursorIndexOfIsSigned) != 0;
            _item_1.setSigned(_tmpIsSigned);
            final boolean _tmpIsEncrypted;
            _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted) != 0;
            _item_1.setEncrypted(_tmpIsEncrypted);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item_1.setUid(_tmpUid);
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item_1.setFolderId(_tmpFolderId);
            final int _tmpMessageNumber;
            _tmpMessageNumber = _cursor.getInt(_cursorIndexOfMessageNumber);
            _item_1.setMessageNumber(_tmpMessageNumber);
            final long _tmpModseq;
            _tmpModseq = _cursor.getLong(_cursorIndexOfModseq);
            _item_1.setModseq(_tmpModseq);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            _item_1.setSubject(_tmpSubject);
            final java.util.Date _tmpReceivedDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            _tmpReceivedDate = DateTypeConverter.fromTimestamp(_tmp);
            _item_1.setReceivedDate(_tmpReceivedDate);
            final boolean _tmpFlagged;
            _tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
            _item_1.setFlagged(_tmpFlagged);
            final boolean _tmpSeen;
            _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
            _item_1.setSeen(_tmpSeen);
            final boolean _tmpBodyDownloaded;
            _tmpBodyDownloaded = _cursor.getInt(_cursorIndexOfBodyDownloaded) != 0;
            _item_1.setBodyDownloaded(_tmpBodyDownloaded);
            final boolean _tmpAnswered;
            _tmpAnswered = _cursor.getInt(_cursorIndexOfAnswered) != 0;
            _item_1.setAnswered(_tmpAnswered);
            final boolean _tmpDeletionFlag;
            _tmpDeletionFlag = _cursor.getInt(_cursorIndexOfDeletionFlag) != 0;
            _item_1.setDeletionFlag(_tmpDeletionFlag);
            final boolean _tmpForwarded;
            _tmpForwarded = _cursor.getInt(_cursorIndexOfForwarded) != 0;
            _item_1.setForwarded(_tmpForwarded);
            final String _tmpShortContent;
            _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
            _item_1.setShortContent(_tmpShortContent);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Short forms for a list of ids; with no ORDER BY, rows do not come back in the order of the ids
   * list.
   */
  @Override
  public Single<List<DbShortMessage>> getShortMessagesById(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT hasAttaches, isSigned, isEncrypted, id, uid, folderId,messageNumber,modseq, subject, receivedDate, flagged, seen, bodyDownloaded, answered, deletionFlag, forwarded, shortContent FROM Message WHERE id IN (");
    // One placeholder per id; ids with no row add nothing, so the result can be shorter than the
    // input.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Queries on subscription; the list is empty, never null, when nothing matches.
    return RxRoom.createSingle(new Callable<List<DbShortMessage>>() {
      @Override
      public List<DbShortMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHasAttaches = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttaches");
          final int _cursorIndexOfIsSigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isSigned");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfMessageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNumber");
          final int _cursorIndexOfModseq = CursorUtil.getColumnIndexOrThrow(_cursor, "modseq");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfBodyDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyDownloaded");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfDeletionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionFlag");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final List<DbShortMessage> _result = new ArrayList<DbShortMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbShortMessage _item_1;
            _item_1 = new DbShortMessage();
            final boolean _tmpHasAttaches;
            _tmpHasAttaches = _cursor.getInt(_cursorIndexOfHasAttaches) != 0;
            _item_1.setHasAttaches(_tmpHasAttaches);
            final boolean _tmpIsSigned;
            _tmpIsSigned = _cursor.getInt(_cursorIndexOfIsSigned) != 0;
            _item_1.setSigned(_tmpIsSigned);
            final boolean _tmpIsEncrypted;
            _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted) != 0;
            _item_1.setEncrypted(_tmpIsEncrypted);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item_1.setUid(_tmpUid);
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item_1.setFolderId(_tmpFolderId);
            final int _tmpMessageNumber;
            _tmpMessageNumber = _cursor.getInt(_cursorIndexOfMessageNumber);
            _item_1.setMessageNumber(_tmpMessageNumber);
            final long _tmpModseq;
            _tmpModseq = _cursor.getLong(_cursorIndexOfModseq);
            _item_1.setModseq(_tmpModseq);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            _item_1.setSubject(_tmpSubject);
            final java.util.Date _tmpReceivedDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            _tmpReceivedDate = DateTypeConverter.fromTimestamp(_tmp);
            _item_1.setReceivedDate(_tmpReceivedDate);
            final boolean _tmpFlagged;
            _tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
            _item_1.setFlagged(_tmpFlagged);
            final boolean _tmpSeen;
            _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
            _item_1.setSeen(_tmpSeen);
            final boolean _tmpBodyDownloaded;
            _tmpBodyDownloaded = _cursor.getInt(_cursorIndexOfBodyDownloaded) != 0;
            _item_1.setBodyDownloaded(_tmpBodyDownloaded);
            final boolean _tmpAnswered;
            _tmpAnswered = _cursor.getInt(_cursorIndexOfAnswered) != 0;
            _item_1.setAnswered(_tmpAnswered);
            final boolean _tmpDeletionFlag;
            _tmpDeletionFlag = _cursor.getInt(_cursorIndexOfDeletionFlag) != 0;
            _item_1.setDeletionFlag(_tmpDeletionFlag);
            final boolean _tmpForwarded;
            _tmpForwarded = _cursor.getInt(_cursorIndexOfForwarded) != 0;
            _item_1.setForwarded(_tmpForwarded);
            final String _tmpShortContent;
            _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
            _item_1.setShortContent(_tmpShortContent);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Full messages for a list of ids, in no fixed order; a missing id contributes no row, so the
   * result can be shorter than the input.
   */
  @Override
  public Single<List<DbMessage>> getMessagesById(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM Message WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The IN list is closed with no sort clause, unlike the uid-based list readers.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs the query on subscription and maps each row exactly as getMessagesByUids does.
    return RxRoom.createSingle(new Callable<List<DbMessage>>() {
      @Override
      public List<DbMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHasAttaches = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttaches");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
          final int _cursorIndexOfIsSigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isSigned");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfBodyDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyDownloaded");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfDeletionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionFlag");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfAttachmentsSumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsSumSize");
          final int _cursorIndexOfSendAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAttempts");
          final int _cursorIndexOfModseq = CursorUtil.getColumnIndexOrThrow(_cursor, "modseq");
          final int _cursorIndexOfMessageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNumber");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfReferencedIds = CursorUtil.getColumnIndexOrThrow(_cursor, "referencedIds");
          final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plainText");
          final int _cursorIndexOfTextHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "textHtml");
          final int _cursorIndexOfTextCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "textCalendar");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
          final List<DbMessage> _result = new ArrayList<DbMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbMessage _item_1;
            final MessageContent _tmpMessageContent;
            if (!(_cursor.isNull(_cursorIndexOfPlainText) && _cursor.isNull(_cursorIndexOfTextHtml) && _cursor.isNull(_cursorIndexOfTextCalendar) && _cursor.isNull(_cursorIndexOfShortContent) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfSecurityType))) {
              _tmpMessageContent = new MessageContent();
              _tmpMessageContent.setPlainText(_cursor.getString(_cursorIndexOfPlainText));
              _tmpMessageContent.setTextHtml(_cursor.getString(_cursorIndexOfTextHtml));
              _tmpMessageContent.setTextCalendar(_cursor.getString(_cursorIndexOfTextCalendar));
              _tmpMessageContent.setShortContent(_cursor.getString(_cursorIndexOfShortContent));
              _tmpMessageContent.setContentType(_cursor.getString(_cursorIndexOfContentType));
              _tmpMessageContent.setSecurityType(_cursor.getInt(_cursorIndexOfSecurityType));
            } else {
              _tmpMessageContent = null;
            }
            _item_1 = new DbMessage();
            final boolean _tmpHasAttaches;
            _tmpHasAttaches = _cursor.getInt(_cursorIndexOfHasAttaches) != 0;
            _item_1.setHasAttaches(_tmpHasAttaches);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item_1.setUid(_tmpUid);
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item_1.setFolderId(_tmpFolderId);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            _item_1.setSubject(_tmpSubject);
            final java.util.Date _tmpReceivedDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            _tmpReceivedDate = DateTypeConverter.fromTimestamp(_tmp);
            _item_1.setReceivedDate(_tmpReceivedDate);
            final boolean _tmpIsEncrypted;
            _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted) != 0;
            _item_1.setEncrypted(_tmpIsEncrypted);
            final boolean _tmpIsSigned;
            _tmpIsSigned = _cursor.getInt(_cursorIndexOfIsSigned) != 0;
            _item_1.setSigned(_tmpIsSigned);
            final boolean _tmpFlagged;
            _tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
            _item_1.setFlagged(_tmpFlagged);
            final boolean _tmpSeen;
            _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
            _item_1.setSeen(_tmpSeen);
            final boolean _tmpBodyDownloaded;
            _tmpBodyDownloaded = _cursor.getInt(_cursorIndexOfBodyDownloaded) != 0;
            _item_1.setBodyDownloaded(_tmpBodyDownloaded);
            final boolean _tmpAnswered;
            _tmpAnswered = _cursor.getInt(_cursorIndexOfAnswered) != 0;
            _item_1.setAnswered(_tmpAnswered);
            final boolean _tmpDeletionFlag;
            _tmpDeletionFlag = _cursor.getInt(_cursorIndexOfDeletionFlag) != 0;
            _item_1.setDeletionFlag(_tmpDeletionFlag);
            final boolean _tmpForwarded;
            _tmpForwarded = _cursor.getInt(_cursorIndexOfForwarded) != 0;
            _item_1.setForwarded(_tmpForwarded);
            final long _tmpAttachmentsSumSize;
            _tmpAttachmentsSumSize = _cursor.getLong(_cursorIndexOfAttachmentsSumSize);
            _item_1.setAttachmentsSumSize(_tmpAttachmentsSumSize);
            final int _tmpSendAttempts;
            _tmpSendAttempts = _cursor.getInt(_cursorIndexOfSendAttempts);
            _item_1.setSendAttempts(_tmpSendAttempts);
            final long _tmpModseq;
            _tmpModseq = _cursor.getLong(_cursorIndexOfModseq);
            _item_1.setModseq(_tmpModseq);
            final int _tmpMessageNumber;
            _tmpMessageNumber = _cursor.getInt(_cursorIndexOfMessageNumber);
            _item_1.setMessageNumber(_tmpMessageNumber);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            _item_1.setMessageId(_tmpMessageId);
            final String _tmpReferencedIds;
            _tmpReferencedIds = _cursor.getString(_cursorIndexOfReferencedIds);
            _item_1.setReferencedIds(_tmpReferencedIds);
            _item_1.setMessageContent(_tmpMessageContent);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Searches one account's messages by text and by linked contacts, returning short forms newest
   * first. The first SELECT matches subject, plainText or textHtml; the second matches messages
   * linked through message_contact_join to a Contact whose name or email contains query. Both arms
   * are limited to folders whose Folder row carries the given accountId.
   */
  @Override
  public Single<List<DbShortMessage>> searchMessages(final long accountId, final String query,
      final String plainTextQuery, final String textHtmlQuery) {
    // Each pattern is '%' || ? || '%', a substring match; SQLite's LIKE ignores case for ASCII
    // letters only, and any % or _ inside the search text acts as a wildcard. UNION drops rows
    // identical across both arms, so a message matching both text and contact appears once, and
    // the final ORDER BY sorts the combined result.
    final String _sql = "SELECT hasAttaches, isSigned, isEncrypted, id, uid, folderId,messageNumber,modseq, subject, receivedDate, flagged, seen, bodyDownloaded, answered, deletionFlag, forwarded, shortContent FROM Message WHERE \n(subject LIKE '%'|| ? ||'%' OR plainText LIKE '%'|| ? ||'%' OR textHtml LIKE '%'|| ? ||'%') AND folderId IN (SELECT id FROM Folder WHERE accountId = ?) UNION \nSELECT DISTINCT hasAttaches, isSigned, isEncrypted, id, uid, folderId,messageNumber,modseq, subject, receivedDate, flagged, seen, bodyDownloaded, answered, deletionFlag, forwarded, shortContent FROM Message \nWHERE id IN (SELECT messageId FROM message_contact_join  WHERE contactId IN (SELECT id FROM Contact WHERE name LIKE '%'|| ? ||'%' OR email LIKE '%'|| ? ||'%')) AND folderId IN (SELECT id FROM Folder WHERE accountId = ?) ORDER BY receivedDate DESC";
    // Seven parameters: 1 to 3 are the subject, plainText and textHtml patterns, 4 is accountId
    // for the first arm, 5 and 6 are the contact name and email patterns, 7 is accountId for the
    // second arm.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // A null search string binds NULL; concatenating NULL gives NULL and LIKE NULL is never true,
    // so that condition drops out.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // plainTextQuery and textHtmlQuery fill only positions 2 and 3; the contact conditions use
    // query instead.
    _argIndex = 2;
    if (plainTextQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, plainTextQuery);
    }
    _argIndex = 3;
    if (textHtmlQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, textHtmlQuery);
    }
    // accountId is bound twice, once per arm, because each arm has its own Folder subquery.
    _argIndex = 4;
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 5;
    // Positions 5 and 6 reuse query for the contact name and email patterns.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 6;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, accountId);
    // Queries on subscription; neither arm filters on deletionFlag, so flagged rows can appear in
    // the results.
    return RxRoom.createSingle(new Callable<List<DbShortMessage>>() {
      @Override
      public List<DbShortMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHasAttaches = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttaches");
          final int _cursorIndexOfIsSigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isSigned");
          final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfMessageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "messageNumber");
          final int _cursorIndexOfModseq = CursorUtil.getColumnIndexOrThrow(_cursor, "modseq");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
          final int _cursorIndexOfBodyDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyDownloaded");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfDeletionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionFlag");
          final int _cursorIndexOfForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "forwarded");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          // Columns are found by name in the compound result, whose names come from the first
          // SELECT's list.
          final List<DbShortMessage> _result = new ArrayList<DbShortMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbShortMessage _item;
            _item = new DbShortMessage();
            final boolean _tmpHasAttaches;
            _tmpHasAttaches = _cursor.getInt(_cursorIndexOfHasAttaches) != 0;
            _item.setHasAttaches(_tmpHasAttaches);
            final boolean _tmpIsSigned;
            _tmpIsSigned = _cursor.getInt(_cursorIndexOfIsSigned) != 0;
            _item.setSigned(_tmpIsSigned);
            final boolean _tmpIsEncrypted;
            _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted) != 0;
            _item.setEncrypted(_tmpIsEncrypted);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item.setFolderId(_tmpFolderId);
            final int _tmpMessageNumber;
            _tmpMessageNumber = _cursor.getInt(_cursorIndexOfMessageNumber);
            _item.setMessageNumber(_tmpMessageNumber);
            final long _tmpModseq;
            _tmpModseq = _cursor.getLong(_cursorIndexOfModseq);
            _item.setModseq(_tmpModseq);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            _item.setSubject(_tmpSubject);
            final java.util.Date _tmpReceivedDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReceivedDate);
            }
            _tmpReceivedDate = DateTypeConverter.fromTimestamp(_tmp);
            _item.setReceivedDate(_tmpReceivedDate);
            final boolean _tmpFlagged;
            _tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
            _item.setFlagged(_tmpFlagged);
            final boolean _tmpSeen;
            _tmpSeen = _cursor.getInt(_cursorIndexOfSeen) != 0;
            _item.setSeen(_tmpSeen);
            final boolean _tmpBodyDownloaded;
            _tmpBodyDownloaded = _cursor.getInt(_cursorIndexOfBodyDownloaded) != 0;
            _item.setBodyDownloaded(_tmpBodyDownloaded);
            final boolean _tmpAnswered;
            _tmpAnswered = _cursor.getInt(_cursorIndexOfAnswered) != 0;
            _item.setAnswered(_tmpAnswered);
            final boolean _tmpDeletionFlag;
            _tmpDeletionFlag = _cursor.getInt(_cursorIndexOfDeletionFlag) != 0;
            _item.setDeletionFlag(_tmpDeletionFlag);
            final boolean _tmpForwarded;
            _tmpForwarded = _cursor.getInt(_cursorIndexOfForwarded) != 0;
            _item.setForwarded(_tmpForwarded);
            final String _tmpShortContent;
            _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
            _item.setShortContent(_tmpShortContent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
