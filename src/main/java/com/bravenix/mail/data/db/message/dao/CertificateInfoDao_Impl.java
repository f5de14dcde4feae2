package com.bravenix.mail.data.db.message.dao;

import android.database.Cursor;

import androidx.room.b;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m_2;

import com.bravenix.mail.model.DbCertificateInfo;

import d.q.a.f_2;

import f.b.n;

import java.util.concurrent.Callable;

/**
 * Reads and writes certificate_info rows, and each write below runs in its own transaction.
 */
public final class CertificateInfoDao_Impl implements CertificateInfoDao {
    private final j_2 __db;

    private final c_2<DbCertificateInfo> __insertionAdapterOfDbCertificateInfo;

    private final b<DbCertificateInfo> __deletionAdapterOfDbCertificateInfo;

    public CertificateInfoDao_Impl(j_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfDbCertificateInfo = new c_2<DbCertificateInfo>(__db) {
            @Override
            public String createQuery() {
                // REPLACE overwrites a row that clashes on a key instead of failing. nullif sends
                // NULL in place of an id of 0, so 0 stands for a certificate not yet stored.
                return "INSERT OR REPLACE INTO `certificate_info` (`accountId`,`id`,`notBefore`,`notAfter`,`serialNumber`,`issuerOrganization`,`ownerOrganization`,`ownerName`,`storeName`,`alias`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(f_2 stmt, DbCertificateInfo value) {
                // Positions 1 to 10 follow the column list in the insert statement, so a new
                // column needs both updated together.
                stmt.a(1, value.getAccountId());
                stmt.a(2, value.getId());
                stmt.a(3, value.getNotBefore());
                stmt.a(4, value.getNotAfter());
                if (value.getSerialNumber() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getSerialNumber());
                }
                if (value.getIssuerOrganization() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getIssuerOrganization());
                }
                if (value.getOwnerOrganization() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.getOwnerOrganization());
                }
                if (value.getOwnerName() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.getOwnerName());
                }
                if (value.getStoreName() == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.getStoreName());
                }
                if (value.getAlias() == null) {
                    stmt.a(10);
                } else {
                    stmt.a(10, value.getAlias());
                }
            }
        };
        this.__deletionAdapterOfDbCertificateInfo = new b<DbCertificateInfo>(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone, and the other fields of the passed certificate play no
                // part.
                return "DELETE FROM `certificate_info` WHERE `id` = ?";
            }

            @Override
            public void bind(f_2 stmt, DbCertificateInfo value) {
                stmt.a(1, value.getId());
            }
        };
    }

    @Override
    public long insertCertificate(DbCertificateInfo certificate) {
        long _result;
        __db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the work back.
        __db.beginTransaction();
        try {
            // With an id of 0, the returned row id is the one the database assigned, not
            // certificate.getId().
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
            // A certificate whose id matches no row leaves the table unchanged and raises no
            // error.
            __deletionAdapterOfDbCertificateInfo.handle(certificate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public n<DbCertificateInfo> getCertificatesForAccount(long accountId) {
        // LIMIT 1 means at most one certificate per account despite the method name. With no ORDER
        // BY, which of several rows comes back is not fixed.
        final String _sql = "SELECT * FROM certificate_info WHERE accountId = ? LIMIT 1";
        final m_2 _statement = m_2.b(_sql, 1);
        int _argIndex = 1;
        _statement.a(_argIndex, accountId);
        return n.b(new Callable<DbCertificateInfo>() {
            @Override
            public DbCertificateInfo call() throws Exception {
                final Cursor _cursor = androidx.room.t.c_2.a(__db, _statement, false, null);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter.
                    final int _cursorIndexOfAccountId = androidx.room.t.b.a(_cursor, "accountId");
                    final int _cursorIndexOfId = androidx.room.t.b.a(_cursor, "id");
                    final int _cursorIndexOfNotBefore = androidx.room.t.b.a(_cursor, "notBefore");
                    final int _cursorIndexOfNotAfter = androidx.room.t.b.a(_cursor, "notAfter");
                    final int _cursorIndexOfSerialNumber = androidx.room.t.b.a(_cursor, "serialNumber");
                    final int _cursorIndexOfIssuerOrganization = androidx.room.t.b.a(_cursor, "issuerOrganization");
                    final int _cursorIndexOfOwnerOrganization = androidx.room.t.b.a(_cursor, "ownerOrganization");
                    final int _cursorIndexOfOwnerName = androidx.room.t.b.a(_cursor, "ownerName");
                    final int _cursorIndexOfStoreName = androidx.room.t.b.a(_cursor, "storeName");
                    final int _cursorIndexOfAlias = androidx.room.t.b.a(_cursor, "alias");
                    final DbCertificateInfo _result;
                    // Only the first row is read, and an empty result leaves _result null.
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
                    // Closed in finally so a failed read does not leak the cursor.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound statement is released only when this callable is collected, so every
                // call until then reuses it.
                _statement.b();
            }
        });
    }
}
