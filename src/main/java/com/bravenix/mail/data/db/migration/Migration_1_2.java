package com.bravenix.mail.data.db.migration;

import androidx.room.s.a;

import d.q.a.b;

public class Migration_1_2 extends a {

    public Migration_1_2() {
        super(1, 2);
    }

    @Override
    public void migrate(b database) {
        // SQLite accepts ADD COLUMN with NOT NULL only when given a non-null default, so existing
        // accounts get 1.
        database.b("ALTER TABLE account ADD COLUMN notificationsAllowed INTEGER NOT NULL DEFAULT 1");
    }
}
