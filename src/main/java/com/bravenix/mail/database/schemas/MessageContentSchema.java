/*
 * Table name, BaseColumns._ID id column and HTML-text column for message content.
 */
package com.bravenix.mail.database.schemas;

import android.provider.BaseColumns;

public interface MessageContentSchema {
    String TABLE = "CONTENT";
    String ID = BaseColumns._ID;

    String TEXT_HTML = "text_html";
}
