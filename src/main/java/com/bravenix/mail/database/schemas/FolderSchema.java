/*
 * Table name and id column for folders, reusing Android's BaseColumns._ID name.
 */
package com.bravenix.mail.database.schemas;

import android.provider.BaseColumns;

public interface FolderSchema {
    String TABLE = "FOLDERS";
    String ID = BaseColumns._ID;
}
