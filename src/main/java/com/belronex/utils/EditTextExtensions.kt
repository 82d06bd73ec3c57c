/*
 * Puts the asterisk mark of String.required() on an EditText's hint; a field with no hint keeps
 * none.
 */
package com.belronex.utils

import android.widget.EditText

/**
 * Marks a field as required: its hint gets the red asterisk that String.required() adds.
 */
fun EditText.required() {
    hint = hint?.toString()?.required()
}
