/*
 * Writes a date picked in the spinner dialog into a TextView as dd-MM-yyyy, shifting the 0-based
 * month up by one, so month 0 shows as 01.
 */
package com.belronex.features.more.activitylog

import android.widget.TextView
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog

class TargetDateSetListener(private val targetView: TextView) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val mMonth = monthOfYear + 1
        targetView.text = String.format("%02d-%02d-%04d", dayOfMonth, mMonth, year)
    }
}
