package com.bravenix.mail.data.db.migration;

import androidx.room.s.a;

import d.q.a.b;

public class Migration_4_5 extends a {

    public Migration_4_5() {
        super(4, 5);
    }

    @Override
    public void migrate(b database) {
        try {
            database.o();
            // Existing messages get '' in both messageId and referencedIds, because NOT NULL added
            // columns need a non-null default.
            database.b("ALTER TABLE Message " +
                    "ADD COLUMN messageId TEXT DEFAULT '' NOT NULL");
            database.b("ALTER TABLE Message " +
                    "ADD COLUMN referencedIds TEXT DEFAULT '' NOT NULL");
            database.q();
        } finally {
            database.r();
        }
    }
}
