/*
 * Room access to stored certificate rows: insert one, read an account's row, delete one.
 */
package com.bravenix.mail.data.db.message.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravenix.mail.model.DbCertificateInfo
import io.reactivex.Maybe

@Dao
interface CertificateInfoDao {
    /**
     * A conflicting row is replaced, not kept; the returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCertificate(certificate: DbCertificateInfo) : Long

    @Query("SELECT * FROM certificate_info WHERE accountId = :accountId")
    fun getCertificatesForAccount(accountId: Long) : Maybe<DbCertificateInfo>

    @Delete
    fun delete(certificate: DbCertificateInfo)
}
