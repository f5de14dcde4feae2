package com.bravenix.newmail.debug

import android.content.Context
import android.content.SharedPreferences

/**
 * Values set on the debug screens, kept in their own shared preferences file. Missing values read
 * as false, 0 or the given default.
 */
class DebugPreferences(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("debug_preferences", Context.MODE_PRIVATE)

    fun getBool(key: String): Boolean = preferences.getBoolean(key, false)

    fun putBool(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()
}
