/*
 * Room access to the outgoing_message_parent table, looking up the row for one outgoing message
 * and bulk-inserting rows.
 */
package com.bravenix.mail.data.db.message.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravenix.mail.model.message.DbOutgoingMessageParent
import io.reactivex.Maybe

@Dao
interface OutgoingMessageParentDao {
    @Query("SELECT * FROM outgoing_message_parent WHERE `from` = :email AND outgoingMessageUid = :outgoingMessageUid")
    fun getParentForMessage(
        email: String,
        outgoingMessageUid: Long
    ): Maybe<DbOutgoingMessageParent>

    /**
     * Rows whose primary key already exists are skipped, leaving the stored row unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(messageContactJoin: Iterable<DbOutgoingMessageParent>)
}
