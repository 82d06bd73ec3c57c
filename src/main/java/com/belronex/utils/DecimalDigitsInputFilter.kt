/*
 * The filter judges the text an edit would produce, not just the typed characters.
 */
package com.belronex.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps an amount field to at most two digits after the decimal point: an edit that would give
 * more is refused, everything else is let through unchanged.
 */
class DecimalDigitsInputFilter : InputFilter {
    private val decimalDigits = 2

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // For example, with dest "12.5" and "7" added at the end, the result "12.57" passes; one
        // more digit gives "12.578", which has three decimals, so the edit is dropped.
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        val point = result.indexOf(".")
        if (point >= 0 && result.length - point - 1 > decimalDigits) {
            return ""
        }
        return null
    }
}
