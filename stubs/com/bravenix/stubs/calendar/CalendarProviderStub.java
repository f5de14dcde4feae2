// Stand-in for the device calendar provider (CalendarContract's authority "com.android.calendar"),
// which Robolectric lacks: keeps calendars, events, attendees and reminders in an in-memory SQLite
// database. Columns (numeric affinity, so ids given as text match) are created as callers write or ask for them; deleting a calendar deletes its
// events, and deleting an event deletes its attendees and reminders. As on a device, only a caller that
// names itself the sync adapter (caller_is_syncadapter=true) may write _sync_id or remove an event;
// another caller's delete marks the event deleted and dirty and keeps the row.
package com.bravenix.stubs.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalendarProviderStub extends ContentProvider {
    private static final Pattern WORD = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"calendars", "events", "attendees", "reminders"}) {
            // The device provider has a fixed schema with named columns; here each table starts
            // with only _id, and ensure adds any other column named in a call as NUMERIC.
            db.execSQL("CREATE TABLE " + table + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT)");
        }
        return true;
    }

    private static String table(Uri uri) {
        String table = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        switch (table) {
            // Only these four tables are served, unlike the device provider, which also answers
            // other CalendarContract tables such as instances; those throw
            // IllegalArgumentException here.
            case "calendars": case "events": case "attendees": case "reminders": return table;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) return selection;
        String byId = BaseColumns._ID + " = " + Long.parseLong(uri.getPathSegments().get(1));
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    private static void checkSyncColumns(Uri uri, String table, ContentValues values) {
        if (table.equals("events") && values.containsKey("_sync_id") && !isSyncAdapter(uri)) {
            throw new IllegalArgumentException("Only sync adapters may write to _sync_id");
        }
    }

    private static boolean isSyncAdapter(Uri uri) {
        return "true".equals(uri.getQueryParameter("caller_is_syncadapter"));
    }

    private Set<String> columns(String table) {
        Set<String> set = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) set.add(c.getString(1));
        }
        return set;
    }

    /** Adds the named columns (and any column-like word of a selection) that the table lacks. */
    private void ensure(String table, Iterable<String> names) {
        Set<String> have = columns(table);
        for (String name : names) {
            if (!have.contains(name)) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + name + " NUMERIC");
                have.add(name);
            }
        }
    }

    private void ensureSelection(String table, String selection) {
        if (selection == null) return;
        List<String> words = new ArrayList<>();
        Matcher m = WORD.matcher(selection.replaceAll("'[^']*'", ""));
        while (m.find()) {
            String w = m.group();
            String u = w.toUpperCase();
            if (!u.equals("AND") && !u.equals("OR") && !u.equals("NOT") && !u.equals("IS") && !u.equals("NULL")
                    && !u.equals("IN") && !u.equals("LIKE")) words.add(w);
        }
        ensure(table, words);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (projection != null) ensure(table, java.util.Arrays.asList(projection));
        ensureSelection(table, selection);
        return db.query(table, projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        checkSyncColumns(uri, table, values);
        ensure(table, values.keySet());
        // No column is required here, whereas the device provider rejects an event without, for
        // example, dtstart or calendar_id.
        long id = db.insertOrThrow(table, null, values);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        checkSyncColumns(uri, table, values);
        ensure(table, values.keySet());
        ensureSelection(table, selection);
        // Unlike the device provider, an update by a caller that is not the sync adapter does not
        // set dirty.
        return db.update(table, values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        ensureSelection(table, selection);
        String where = where(uri, selection);
        if (table.equals("calendars")) {
            ensure("events", java.util.Collections.singletonList("calendar_id"));
            deleteEvents("calendar_id IN (SELECT _id FROM calendars" + (where == null ? "" : " WHERE " + where) + ")", selectionArgs);
        } else if (table.equals("events") && !isSyncAdapter(uri)) {
            ContentValues marked = new ContentValues();
            marked.put("deleted", 1);
            marked.put("dirty", 1);
            ensure(table, marked.keySet());
            return db.update(table, marked, where, selectionArgs);
        } else if (table.equals("events")) {
            return deleteEvents(where, selectionArgs);
        }
        return db.delete(table, where, selectionArgs);
    }

    private int deleteEvents(String where, String[] args) {
        ensure("attendees", java.util.Collections.singletonList("event_id"));
        ensure("reminders", java.util.Collections.singletonList("event_id"));
        String ids = "event_id IN (SELECT _id FROM events" + (where == null ? "" : " WHERE " + where) + ")";
        db.delete("attendees", ids, args);
        db.delete("reminders", ids, args);
        return db.delete("events", where, args);
    }

    @Override
    public String getType(Uri uri) {
        // Always null in this stub, while the device provider returns a MIME type for its URIs.
        return null;
    }
}
