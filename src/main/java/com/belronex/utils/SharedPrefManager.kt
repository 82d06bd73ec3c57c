/*
 * Reads and writes strings and booleans in one private preferences file, separate from the one
 * PersistData uses.
 */
package com.belronex.utils

import android.content.Context

/**
 * The session's stored values, in the same preferences file the screens also read directly.
 */
object SharedPrefManager {
    private const val PREF_NAME = "mmbl_share_pref"

    private fun prefs(context: Context) = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * A null value removes the key. Like every write here, it is applied in memory at once and
     * saved to disk in the background.
     */
    fun setStringValue(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    fun getStingValue(context: Context, key: String): String = prefs(context).getString(key, "") ?: ""

    fun setBooleanValue(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    /**
     * Missing keys read as false, and missing strings read as empty.
     */
    fun getBooleanValue(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)
}
