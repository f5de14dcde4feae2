/*
 * Persists certificate_info rows through a RoomDatabase. Inserts overwrite on conflict and return
 * the row id, deletes match on id alone, and a lookup reads one row for an account. Both writes
 * run a prepared statement adapter inside a database transaction on the calling thread. The lookup
 * binds its argument at once but queries only when the returned Maybe is subscribed. The two
 * adapters are built once in the constructor and reused by every call.
 */
package com.bravenix.mail.data.db.message.dao;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.bravenix.mail.model.DbCertificateInfo;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

public final class CertificateInfoDao_Impl implements CertificateInfoDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DbCertificateInfo> __insertionAdapterOfDbCertificateInfo;

    private final EntityDeletionOrUpdateAdapter<DbCertificateInfo> __deletionAdapterOfDbCertificateInfo;

    public CertificateInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // OR REPLACE means a row that clashes on a unique or primary key is removed and the new
        // one written, so saving the same certificate again overwrites it instead of failing.
        this.__insertionAdapterOfDbCertificateInfo = new EntityInsertionAdapter<DbCertificateInfo>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0
                // is inserted with a NULL id rather than the literal 0.
                return "INSERT OR REPLACE INTO `certificate_info` (`accountId`,`id`,`notBefore`,`notAfter`,`serialNumber`,`issuerOrganization`,`ownerOrganization`,`ownerName`,`storeName`,`alias`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbCertificateInfo value) {
                // Parameter positions follow the column list in createQuery, accountId at 1
                // through alias at 10; adding or reordering a column means changing both places
                // together.
                stmt.bindLong(1, value.getAccountId());
                stmt.bindLong(2, value.getId());
                stmt.bindLong(3, value.getNotBefore());
                stmt.bindLong(4, value.getNotAfter());
                // bindString does not accept null, so each nullable text column is bound with
                // bindNull when its getter returns null.
                if (value.getSerialNumber() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSerialNumber());
                }
                if (value.getIssuerOrganization() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getIssuerOrganization());
                }
                if (value.getOwnerOrganization() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getOwnerOrganization());
                }
                if (value.getOwnerName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getOwnerName());
                }
                if (value.getStoreName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getStoreName());
                }
                if (value.getAlias() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAlias());
                }
            }
        };
        // Deletion keys on id only; every other field of the passed object is ignored, so an
        // object holding just the right id is enough.
        this.__deletionAdapterOfDbCertificateInfo = new EntityDeletionOrUpdateAdapter<DbCertificateInfo>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `certificate_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbCertificateInfo value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public long insertCertificate(DbCertificateInfo certificate) {
        long _result;
        // Room check that rejects this blocking call while a suspending transaction is active on
        // the database.
        __db.assertNotSuspendingTransaction();
        // The insert runs in its own transaction; if insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the
        // write back.
        __db.beginTransaction();
        try {
            // Yields the rowid SQLite reports for the written row, or -1 if the insert did not
            // succeed.
            _result = __insertionAdapterOfDbCertificateInfo.insertAndReturnId(certificate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _result;
    }

    @Override
    public void delete(DbCertificateInfo certificate) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected-row count from handle is dropped, so deleting an id that is not stored
            // completes without error.
            __deletionAdapterOfDbCertificateInfo.handle(certificate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Maybe<DbCertificateInfo> getCertificatesForAccount(long accountId) {
        // LIMIT 1 keeps at most one row; with no ORDER BY, which row comes back for an account
        // holding several is up to SQLite.
        final String _sql = "SELECT * FROM certificate_info WHERE accountId = ? LIMIT 1";
        // The statement is taken from Room's pool with one argument slot and bound now, so every
        // subscription to the returned Maybe reuses this same bound statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, accountId);
        // The query runs on each subscription, on the subscriber's thread; a null result from call
        // completes the Maybe empty instead of emitting.
        return Maybe.fromCallable(new Callable<DbCertificateInfo>() {
            @Override
            public DbCertificateInfo call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so the SELECT * column order does not matter, but
                    // a missing column throws and fails the Maybe.
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNotBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "notBefore");
                    final int _cursorIndexOfNotAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "notAfter");
                    final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                    final int _cursorIndexOfIssuerOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerOrganization");
                    final int _cursorIndexOfOwnerOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerOrganization");
                    final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
                    final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
                    final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
                    final DbCertificateInfo _result;
                    // Only the first row is read; an empty cursor leaves the result null, which
                    // becomes an empty Maybe.
                    if (_cursor.moveToFirst()) {
                        final long _tmpAccountId;
                        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpNotBefore;
                        _tmpNotBefore = _cursor.getLong(_cursorIndexOfNotBefore);
                        final long _tmpNotAfter;
                        _tmpNotAfter = _cursor.getLong(_cursorIndexOfNotAfter);
                        final String _tmpSerialNumber;
                        // Cursor.getString returns null for a NULL column, so nullable text fields
                        // stay null in the entity.
                        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                        final String _tmpIssuerOrganization;
                        _tmpIssuerOrganization = _cursor.getString(_cursorIndexOfIssuerOrganization);
                        final String _tmpOwnerOrganization;
                        _tmpOwnerOrganization = _cursor.getString(_cursorIndexOfOwnerOrganization);
                        final String _tmpOwnerName;
                        _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
                        final String _tmpStoreName;
                        _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
                        final String _tmpAlias;
                        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
                        _result = new DbCertificateInfo(_tmpAccountId,_tmpId,_tmpNotBefore,_tmpNotAfter,_tmpSerialNumber,_tmpIssuerOrganization,_tmpOwnerOrganization,_tmpOwnerName,_tmpStoreName,_tmpAlias);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or conversion
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is handed back only when this callable is garbage
                // collected, since later subscriptions still need its binding.
                _statement.release();
            }
        });
    }
}
