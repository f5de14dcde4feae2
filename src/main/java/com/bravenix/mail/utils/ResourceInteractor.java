/*
 * Implements IResourceInteractor by forwarding resource lookups to the given Context, and
 * preference reads and writes to one private SharedPreferences file. Callers can depend on the
 * interface rather than on Android types. Every instance in the app reads and writes the same
 * "MY_PREF" store, so a value saved through one instance is visible through another.
 */
package com.bravenix.mail.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class ResourceInteractor implements IResourceInteractor {

    private final Context context;
    private final SharedPreferences sharedPreferences;

    public ResourceInteractor(Context context) {
        this.context = context;
        // The store is opened once, here. getSharedPreferences creates the file on first use, and
        // MODE_PRIVATE keeps it readable only by this app.
        this.sharedPreferences = context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
    }

    @Override
    public boolean getBoolean(int id) {
        return context.getResources().getBoolean(id);
    }

    @Override
    public boolean getBooleanPreference(String key, boolean defValue) {
        return this.sharedPreferences.getBoolean(key, defValue);
    }

    @Override
    public int getColor(int id) {
        return context.getResources().getColor(id);
    }

    @Override
    public float getDimension(int id) {
        return context.getResources().getDimension(id);
    }

    @Override
    public int getDimensionPixelSize(int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    @Override
    public int getIntPreference(String key, int defValue) {
        return this.sharedPreferences.getInt(key, defValue);
    }

    @Override
    public int getInteger(int id) {
        return context.getResources().getInteger(id);
    }

    @Override
    public long getLongPreference(String key, long defValue) {
        return this.sharedPreferences.getLong(key, defValue);
    }

    @Override
    public String getQuantityString(int id, int quantity) {
        return context.getResources().getQuantityString(id, quantity);
    }

    @Override
    public String getString(int id) {
        return context.getString(id);
    }

    @Override
    public final String getString(int id, Object... formatArgs) {
        return context.getString(id, formatArgs);
    }

    @Override
    public String[] getStringArray(int id) {
        return context.getResources().getStringArray(id);
    }

    @Override
    public String getStringPreference(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    @Override
    public boolean isEmpty(String string) {
        // Null counts as empty, so callers need no separate null check.
        return string == null || string.isEmpty();
    }

    @Override
    public int parseColor(String colorString) {
        // Accepts forms such as "#RRGGBB" and "#AARRGGBB" and some color names; any other string
        // makes Color.parseColor throw IllegalArgumentException.
        return Color.parseColor(colorString);
    }

    @Override
    public void removePreference(String key) {
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // read right after sees the new value, but a process crash before the write can lose it;
        // the same holds for every save method below.
        this.sharedPreferences.edit().remove(key).apply();
    }

    @Override
    public void saveBooleanPreference(String key, boolean value) {
        this.sharedPreferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void saveLongPreference(String key, long value) {
        this.sharedPreferences.edit().putLong(key, value).apply();
    }

    @Override
    public void saveStringPreference(String key, String value) {
        this.sharedPreferences.edit().putString(key, value).apply();
    }
}
