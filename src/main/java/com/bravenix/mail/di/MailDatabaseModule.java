/*
 * Builds the app's Room database for MailDatabase and registers one schema migration for each
 * version step from 1 to 19, so Room can bring an older on-device file forward step by step. The
 * binding is a singleton, so this builder runs once per component. Every later injection shares
 * the same database object.
 */
package com.bravenix.mail.di;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.data.db.migration.Migration_10_11;
import com.bravenix.mail.data.db.migration.Migration_11_12;
import com.bravenix.mail.data.db.migration.Migration_12_13;
import com.bravenix.mail.data.db.migration.Migration_13_14;
import com.bravenix.mail.data.db.migration.Migration_14_15;
import com.bravenix.mail.data.db.migration.Migration_15_16;
import com.bravenix.mail.data.db.migration.Migration_16_17;
import com.bravenix.mail.data.db.migration.Migration_17_18;
import com.bravenix.mail.data.db.migration.Migration_18_19;
import com.bravenix.mail.data.db.migration.Migration_1_2;
import com.bravenix.mail.data.db.migration.Migration_2_3;
import com.bravenix.mail.data.db.migration.Migration_3_4;
import com.bravenix.mail.data.db.migration.Migration_4_5;
import com.bravenix.mail.data.db.migration.Migration_5_6;
import com.bravenix.mail.data.db.migration.Migration_6_7;
import com.bravenix.mail.data.db.migration.Migration_7_8;
import com.bravenix.mail.data.db.migration.Migration_8_9;
import com.bravenix.mail.data.db.migration.Migration_9_10;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class MailDatabaseModule {

    @Provides
    @Singleton
    MailDatabase provideMailDatabase(Context context) {
        // The file name is the class's simple name, so renaming MailDatabase would make Room open
        // a new, empty file instead of the existing one.
        RoomDatabase.Builder<MailDatabase> databaseBuilder = Room.databaseBuilder(
              context, MailDatabase.class, MailDatabase.class.getSimpleName()
        );
        // Room chains these steps by their start and end versions; a file at version 5, for
        // example, runs 5_6, 6_7 and so on through 18_19. No destructive fallback is set, so a gap
        // in this list makes Room throw when it opens a file older than the gap.
        databaseBuilder.addMigrations(new Migration_1_2());
        databaseBuilder.addMigrations(new Migration_2_3());
        databaseBuilder.addMigrations(new Migration_3_4());
        databaseBuilder.addMigrations(new Migration_4_5());
        databaseBuilder.addMigrations(new Migration_5_6());
        databaseBuilder.addMigrations(new Migration_6_7());
        databaseBuilder.addMigrations(new Migration_7_8());
        databaseBuilder.addMigrations(new Migration_8_9());
        databaseBuilder.addMigrations(new Migration_9_10());
        databaseBuilder.addMigrations(new Migration_10_11());
        databaseBuilder.addMigrations(new Migration_11_12());
        databaseBuilder.addMigrations(new Migration_12_13());
        databaseBuilder.addMigrations(new Migration_13_14());
        databaseBuilder.addMigrations(new Migration_14_15());
        databaseBuilder.addMigrations(new Migration_15_16());
        databaseBuilder.addMigrations(new Migration_16_17());
        databaseBuilder.addMigrations(new Migration_17_18());
        databaseBuilder.addMigrations(new Migration_18_19());
        // Without this call, Room throws when a query runs on the main thread; with it, DAO calls
        // from the main thread are allowed.
        databaseBuilder.allowMainThreadQueries();
        return (MailDatabase) databaseBuilder.build();
    }
}
