/*
 * Fixed patterns in Locale.US keep the digits and the AM/PM marker independent of the device
 * language; each call makes its own formatter.
 */
package com.belronex.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the server writes them: dd-MM-yyyy, and dd-MM-yyyy hh:mm a with a time.
 */
object DateUtils {
    private const val DATE_PATTERN = "dd-MM-yyyy"
    private const val DATE_TIME_PATTERN = "dd-MM-yyyy hh:mm a"

    /** The date in dd-MM-yyyy form; text that is not such a date gives the current time. */
    @JvmStatic
    fun getDateFromString(date: String): Date =
        try {
            // SimpleDateFormat is lenient by default, so 32-01-2020 rolls over to 01-02-2020
            // instead of failing.
            SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date) ?: Date()
        } catch (e: Exception) {
            Date()
        }

    /** Now, as dd-MM-yyyy hh:mm a (the success screens' date line). */
    @JvmStatic
    fun getCurrentDateString(): String = SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).format(Date())
}
