/*
 * Base activity for debug screens that gives subclasses typed reads and writes of debug
 * preferences, which are created in onCreate.
 */
package com.bravenix.newmail.debug.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bravenix.newmail.debug.DebugPreferences

open class DebugActivity : AppCompatActivity() {

    /**
     * This is null until onCreate runs, so subclasses must call super.onCreate before using any
     * helper below.
     */
    private var debugSharedPreferences: DebugPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        debugSharedPreferences = DebugPreferences(this)
    }

    /**
     * The getters assert non-null and throw if called before onCreate, while the savers use safe
     * calls and silently drop the write.
     */
    protected fun getBool(key: String): Boolean {
        return debugSharedPreferences!!.getBool(key)
    }

    protected fun saveBool(key: String, value: Boolean) {
        debugSharedPreferences?.putBool(key, value)
    }

    protected fun getInt(key: String): Int {
        return debugSharedPreferences!!.getInt(key)
    }

    protected fun saveInt(key: String, value: Int) {
        debugSharedPreferences?.putInt(key, value)
    }

    protected fun getString(key: String, default: String): String {
        return debugSharedPreferences!!.getString(key, default)
    }

    protected fun saveString(key: String, value: String) {
        debugSharedPreferences?.putString(key, value)
    }

}
