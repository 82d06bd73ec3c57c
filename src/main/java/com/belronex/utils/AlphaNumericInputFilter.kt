/*
 * Android input filter that strips every character other than a letter, digit or space from each
 * insertion; isLetterOrDigit also accepts non-ASCII letters and digits.
 */
package com.belronex.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only letters, digits and spaces into a field (the account holder name of a new EFTN
 * beneficiary).
 */
class AlphaNumericInputFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (Character.isLetterOrDigit(c) || c == ' ') {
                kept.append(c)
            }
        }
        // null keeps the typed text as it is.
        return if (kept.length == end - start) null else kept.toString()
    }
}
