package com.bravenix.mail.data.db.migration;

import androidx.room.s.a;

import d.q.a.b;

public class Migration_5_6 extends a {

    public Migration_5_6() {
        super(5, 6);
    }

    @Override
    public void migrate(b database) {
        try {
            database.o();
            // Existing folder rows get uidvalidity 0, because the NOT NULL column needs a default.
            database.b("ALTER TABLE folder " +
                    "ADD COLUMN uidvalidity INTEGER NOT NULL DEFAULT 0");
            database.q();
        } finally {
            database.r();
        }
    }
}
