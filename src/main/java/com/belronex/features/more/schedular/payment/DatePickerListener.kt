/*
 * Shows the date picked in the spinner date picker dialog in the given TextView as zero-padded
 * day-month-year, so day 5 of monthOfYear 0 gives "05-01-" and the year.
 */
package com.belronex.features.more.schedular.payment

import android.widget.TextView

import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog

class DatePickerListener(private val targetView: TextView) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val date = String.format("%02d-%02d-%04d", dayOfMonth, monthOfYear + 1, year)
        targetView.text = date
    }
}
