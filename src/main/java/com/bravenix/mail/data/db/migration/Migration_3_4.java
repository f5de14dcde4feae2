package com.bravenix.mail.data.db.migration;

import androidx.room.s.a;

import d.q.a.b;

public class Migration_3_4 extends a {

    public Migration_3_4() {
        super(3, 4);
    }

    @Override
    public void migrate(b database) {
        try {
            database.o();
            // Every existing message gets forwarded = 0, because a NOT NULL added column needs a
            // default.
            database.b("ALTER TABLE Message " +
                    "ADD COLUMN forwarded INTEGER DEFAULT 0 NOT NULL");
            database.q();
        } finally {
            database.r();
        }
    }
}
