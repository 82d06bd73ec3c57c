package com.belronex.base

import android.widget.TextView

import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.c_2

internal class DatePickedListener(private val targetView: TextView) : c_2.a_2 {
    override fun a(datePicker: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Produces dd-MM-yyyy text; for example, day 5 of monthOfYear 0 starts "05-01-".
        val date = String.format("%02d-%02d-%04d", dayOfMonth, monthOfYear + 1, year)
        targetView.text = date
    }
}
