/*
 * Writes a picked date into the given TextView as zero-padded day-month-year text.
 */
package com.belronex.base

import android.widget.TextView

import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog

internal class DatePickedListener(private val targetView: TextView) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Picker months arrive zero-based, so index 0 becomes "01".
        val date = String.format("%02d-%02d-%04d", dayOfMonth, monthOfYear + 1, year)
        targetView.text = date
    }
}
