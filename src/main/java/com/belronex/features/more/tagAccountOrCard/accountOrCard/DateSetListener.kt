/*
 * Writes the date chosen in a spinner-style date dialog into the TextView it was built with, as
 * zero-padded text.
 */
package com.belronex.features.more.tagAccountOrCard.accountOrCard

import android.widget.TextView
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog

class DateSetListener(private val targetView: TextView) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // shown as dd-MM-yyyy
        val dateDesc = String.format("%02d-%02d-%04d", dayOfMonth, monthOfYear + 1, year)
        targetView.text = dateDesc
    }
}
