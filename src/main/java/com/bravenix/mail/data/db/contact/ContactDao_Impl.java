/*
 * Stores and reads contacts through a Room database handle held in __db. Writes go through two
 * adapters built once in the constructor and run synchronously, each batch inside its own
 * transaction. Each read acquires a RoomSQLiteQuery, binds its parameters at call time, and wraps
 * the cursor-to-object mapping in a Callable that RxJava runs only when the returned Single, Maybe
 * or Flowable is subscribed. Row mapping converts receivedDate between Date and an
 * epoch-millisecond Long through DateTypeConverter, and keeps SQL NULL as a Java null in both
 * directions.
 */
package com.bravenix.mail.data.db.contact;

import android.database.Cursor;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.bravenix.mail.data.db.DateTypeConverter;
import com.bravenix.mail.model.contact.Contact;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl extends ContactDao {
    // The single database every adapter, transaction and query in this class uses.
    private final RoomDatabase __db;

    // Built once and reused for every insert batch; it compiles its INSERT statement and binds one
    // Contact per row.
    private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

    // Built once and reused for every update batch; it binds one Contact per UPDATE execution.
    private final EntityDeletionOrUpdateAdapter<Contact> __updateAdapterOfContact;

    // The adapters capture __db, so __db must be assigned before they are created.
    public ContactDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of an id of 0. OR IGNORE makes a row that
                // breaks a constraint get skipped without an exception, so the rest of the batch
                // still goes in.
                return "INSERT OR IGNORE INTO `Contact` (`id`,`email`,`name`,`avatarUri`,`receivedDate`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Contact value) {
                // Binding positions 1 to 5 follow the column list of the INSERT: id, email, name,
                // avatarUri, receivedDate.
                stmt.bindLong(1, value.getId());
                // String columns are bound with bindNull when the getter returns null, because a
                // null cannot be passed to bindString.
                if (value.getEmail() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEmail());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getAvatarUri() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatarUri());
                }
                final Long _tmp;
                // A null receivedDate becomes a null Long here and is then stored as SQL NULL.
                // Otherwise it is stored as milliseconds since the epoch.
                _tmp = DateTypeConverter.dateToTimestamp(value.getReceivedDate());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp.longValue());
                }
            }
        };
        this.__updateAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
            @Override
            public String createQuery() {
                // The id appears twice: once in SET and once in WHERE. Because both get the same
                // value, a row keeps its id and is matched by it. A Contact whose id has no row
                // changes nothing and raises no error.
                return "UPDATE OR ABORT `Contact` SET `id` = ?,`email` = ?,`name` = ?,`avatarUri` = ?,`receivedDate` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Contact value) {
                // Positions 1 to 5 are bound exactly as in the insert adapter.
                stmt.bindLong(1, value.getId());
                if (value.getEmail() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEmail());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getAvatarUri() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatarUri());
                }
                final Long _tmp;
                _tmp = DateTypeConverter.dateToTimestamp(value.getReceivedDate());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp.longValue());
                }
                // Position 6 is the WHERE id, bound from the same getId() as position 1.
                stmt.bindLong(6, value.getId());
            }
        };
    }

    // One transaction covers the whole list, so either all rows are written or none are. The
    // returned array holds one row id per contact, in list order.
    @Override
    protected long[] insertInternal(List<? extends Contact> contacts) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An entry skipped by OR IGNORE gets -1 in the result array rather than a new row id.
            long[] _result = __insertionAdapterOfContact.insertAndReturnIdsArray(contacts);
            // Only marked successful after every insert returned. If an exception escapes, this is
            // skipped, and endTransaction rolls the batch back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on every path, so the transaction is always closed, whether it is committed or
            // rolled back.
            __db.endTransaction();
        }
    }

    @Override
    public void update(List<? extends Contact> contacts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfContact.handleMultiple(contacts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<List<String>> getContactsEmail() {
        // email != '' drops empty emails. It also drops NULL emails, because a comparison with
        // NULL is never true in SQL.
        final String _sql = "SELECT email FROM contact WHERE email != ''";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs once for each subscription, on the subscriber's scheduler, and emits the
        // whole list.
        return RxRoom.createSingle(new Callable<List<String>>() {
            // The pooled statement is released only when this Callable is garbage-collected, not
            // after each call, so repeated subscriptions reuse the same bound statement.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            @SuppressWarnings("try")
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sizing the list from getCount() avoids regrowing it while rows are copied.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when reading a row throws.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Single<List<NameAvatar>> getContactUid(String email) {
        // Returns only the name and avatarUri of rows with this exact email and a non-empty
        // avatarUri. Rows whose avatarUri is NULL fail the != test and are left out too.
        final String _sql = "SELECT name,avatarUri FROM contact WHERE email=? AND avatarUri!='' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null email is bound as NULL. email = NULL matches no row, so the Single emits an empty
        // list.
        if (email == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, email);
        }
        return RxRoom.createSingle(new Callable<List<NameAvatar>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            @SuppressWarnings("try")
            public List<NameAvatar> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the row loop. A missing
                    // column throws at this point rather than inside the loop.
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
                    final List<NameAvatar> _result = new ArrayList<NameAvatar>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NameAvatar _item;
                        _item = new NameAvatar();
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpAvatarUri;
                        _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
                        _item.setAvatarUri(_tmpAvatarUri);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Maybe<Contact> getContactByEmailAndName(String email, String name) {
        // Both email and name must match exactly. A null for either one is bound as NULL and
        // matches nothing.
        final String _sql = "SELECT * FROM contact WHERE email = ? AND name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (email == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, email);
        }
        if (name == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, name);
        }
        // Maybe.fromCallable completes empty when call() returns null. So "no matching row"
        // arrives as an empty Maybe, not as an error.
        return Maybe.fromCallable(new Callable<Contact>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            @SuppressWarnings("try")
            public Contact call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
                    final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
                    final Contact _result;
                    // Only the first matching row is read. Any further rows with the same email
                    // and name are ignored.
                    if(_cursor.moveToFirst()) {
                        _result = new Contact();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        _result.setEmail(_tmpEmail);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _result.setName(_tmpName);
                        final String _tmpAvatarUri;
                        _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
                        _result.setAvatarUri(_tmpAvatarUri);
                        final Long _tmpReceivedDate;
                        // isNull is checked first because getLong cannot represent NULL and would
                        // return a number. That number would then turn into a real Date instead of
                        // null.
                        if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
                            _tmpReceivedDate = null;
                        } else {
                            _tmpReceivedDate = _cursor.getLong(_cursorIndexOfReceivedDate);
                        }
                        final Date _tmpDate;
                        _tmpDate = DateTypeConverter.fromTimestamp(_tmpReceivedDate);
                        _result.setReceivedDate(_tmpDate);
                    } else {
                        // Becomes an empty Maybe, as described where the Maybe is built.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flowable<List<Contact>> getContacts() {
        // Every contact row, mapped field by field in the same way as the single-contact lookup.
        final String _sql = "SELECT * FROM contact";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The Flowable subscribes to changes on the contact table. It re-runs the query and emits
        // a fresh full list after each change that Room reports, and also emits once at the start.
        return RxRoom.createFlowable(__db, false, new String[] {"contact"}, new Callable<List<Contact>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            @SuppressWarnings("try")
            public List<Contact> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
                    final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
                    final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Contact _item;
                        _item = new Contact();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        _item.setEmail(_tmpEmail);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpAvatarUri;
                        _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
                        _item.setAvatarUri(_tmpAvatarUri);
                        final Long _tmpReceivedDate;
                        if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
                            _tmpReceivedDate = null;
                        } else {
                            _tmpReceivedDate = _cursor.getLong(_cursorIndexOfReceivedDate);
                        }
                        final Date _tmpDate;
                        _tmpDate = DateTypeConverter.fromTimestamp(_tmpReceivedDate);
                        _item.setReceivedDate(_tmpDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Single<List<Contact>> searchContacts(String query) {
        // Matches rows where the text occurs anywhere in name or email. For example, "ann" matches
        // a name of "Joanna" and an email of "ann@host". Newest receivedDate comes first, and rows
        // with a NULL date sort last. The text is not escaped, so % or _ inside it act as
        // wildcards.
        final String _sql = "SELECT * FROM contact WHERE name LIKE '%' || ? || '%' OR email LIKE '%' || ? || '%' ORDER BY receivedDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // The same text is bound to both placeholders. When it is null, '%' || NULL || '%' is
        // NULL, LIKE yields no match, and the list is empty.
        if (query == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, query);
        }
        if (query == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, query);
        }
        return RxRoom.createSingle(new Callable<List<Contact>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            @SuppressWarnings("try")
            public List<Contact> call() throws Exception {
                // The read runs inside a transaction that is opened and closed within each call().
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
                        final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
                        final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Contact _item;
                            _item = new Contact();
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            _item.setId(_tmpId);
                            final String _tmpEmail;
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                            _item.setEmail(_tmpEmail);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            _item.setName(_tmpName);
                            final String _tmpAvatarUri;
                            _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
                            _item.setAvatarUri(_tmpAvatarUri);
                            final Long _tmpReceivedDate;
                            if (_cursor.isNull(_cursorIndexOfReceivedDate)) {
                                _tmpReceivedDate = null;
                            } else {
                                _tmpReceivedDate = _cursor.getLong(_cursorIndexOfReceivedDate);
                            }
                            final Date _tmpDate;
                            _tmpDate = DateTypeConverter.fromTimestamp(_tmpReceivedDate);
                            _item.setReceivedDate(_tmpDate);
                            _result.add(_item);
                        }
                        // Marked successful only after every row has been copied. A failure while
                        // reading skips this line.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed here first. The outer finally then ends the
                        // transaction.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }
}
