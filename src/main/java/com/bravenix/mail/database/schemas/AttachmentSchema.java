/*
 * Table name and id column for attachments, reusing Android's standard BaseColumns._ID name.
 */
package com.bravenix.mail.database.schemas;

import android.provider.BaseColumns;

@Deprecated
public interface AttachmentSchema {
    String TABLE = "ATTACHMENTS";
    String ID = BaseColumns._ID;
}
