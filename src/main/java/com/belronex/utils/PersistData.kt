/*
 * Reads and writes strings and ints in a private preferences file of its own, so clearing another
 * preferences file leaves them alone.
 */
package com.belronex.utils

import android.content.Context

/**
 * Values that outlive a logout (mobile token, login type, PIN user), kept apart from the session
 * preferences that logout blanks.
 */
object PersistData {
    private const val PREF_NAME = "persist_data"

    private fun prefs(context: Context) = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun setStringData(context: Context, key: String, value: String?) {
        // apply() updates the in-memory copy at once and writes to disk in the background. A null
        // value removes the key, after which getStringData gives back an empty string.
        prefs(context).edit().putString(key, value).apply()
    }

    fun getStringData(context: Context, key: String): String = prefs(context).getString(key, "") ?: ""

    fun setIntData(context: Context, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }

    /**
     * A missing key reads as 0.
     */
    fun getIntData(context: Context, key: String): Int = prefs(context).getInt(key, 0)
}
