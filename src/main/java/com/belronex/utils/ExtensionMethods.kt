package com.belronex.utils

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.belronex.models.FieldDefinitionModel
import com.orhanobut.logger.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern
import belronex.com.R

fun String.isValidPhoneNumber(): Boolean {
    return try {
        // The string must be exactly 11 characters and start with "01". The remaining characters
        // are not checked.
        return length > 0 && startsWith("01", ignoreCase = true) && length == 11
    } catch (e: Exception) {
        Logger.e("Phone number validation Error:  " + e.message)
        false
    }
}

// More calls the phone check as a plain function: isValidPhoneNumber(text).
// (Its own JVM name: the extension above compiles to the same signature.)
@JvmName("isValidPhoneNumberOf")
fun isValidPhoneNumber(phone: String): Boolean = phone.isValidPhoneNumber()

fun String.isValidRegex(regex: String): Boolean {
    // The whole string must match, not just a substring. An invalid regex throws
    // PatternSyntaxException.
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(this)
    return matcher.matches()
}

/**
 * The child of a dynamic field layout that holds field i of these definitions: types 1, 2 and 4
 * each add a view and a divider, other types none.
 */
fun List<FieldDefinitionModel>.childIndexOf(i: Int): Int =
    take(i).count { it.fieldType == 1 || it.fieldType == 2 || it.fieldType == 4 } * 2

fun String.isDouble(): Boolean {
    return try {
        val myDouble = this.toDouble()
        Logger.e(myDouble.toString())
        true
    } catch (nfe: NumberFormatException) {
        false
    }
}

fun String.toDate(
    pattern: String = "dd-MM-yyyy"
): Date? {
    return try {
        // SimpleDateFormat is lenient by default, so an out-of-range day rolls into the next month
        // instead of failing. Unparsable text returns null.
        val sdf = SimpleDateFormat(pattern)
        sdf.parse(this)
    } catch (e: Exception) {
        Logger.e("Error:  " + e.message)
        null
    }
}

fun String.required(): SpannableString {
    val spannableString = SpannableString("$this*")
    // Only the appended asterisk is coloured red.
    spannableString.setSpan(ForegroundColorSpan(Color.RED), spannableString.length - 1, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    return spannableString
}

// Sign-up and More call the label marker as a plain function: required(getString(...)).
fun required(label: CharSequence): SpannableString = label.toString().required()

fun String.customColor(input: String, context: Context): SpannableStringBuilder {
    val caption ="$this $input"
    val ssbCaption = SpannableStringBuilder(caption)
    ssbCaption.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
        caption.length - input.length,caption.length,0)
    return ssbCaption
}

fun Double.toCommaSeparatedString(): String {
    return try {
        // For example, 1234567.5 becomes "1,234,567.50". Separators follow the default locale.
        val format = java.text.DecimalFormat("#,###,##0.00")
        format.format(this)
    } catch (e: Exception) {
        Logger.e("Comma Seperated Format:  " + e.message)
        ""
    }
}

// More calls the amount format as a plain function: toCommaSeparatedString(amount).
@JvmName("toCommaSeparatedStringOf")
fun toCommaSeparatedString(amount: Double): String = amount.toCommaSeparatedString()

fun Double.toCommaSeparatedStringForCard(): String {
    return try {
        // Two decimals and no grouping, so 1234.5 becomes "1234.50".
        val format = java.text.DecimalFormat("0.00")
        format.format(this)
    } catch (e: Exception) {
        Logger.e("Comma Seperated Format:  " + e.message)
        ""
    }
}

fun Date.isAfterToday(
    targetDate: Date
): Boolean {
    return try {
        // True only when targetDate is strictly later than the receiver, to the millisecond. The
        // comparison is against the receiver, not the current time.
        targetDate.time - this.time > 0
    } catch (e: Exception) {
        Logger.e("Error:  " + e.message)
        false
    }
}

// More calls the date order check as a plain function: isAfterToday(end, start)
// is end.isAfterToday(start), true when start is later than end.
@JvmName("isAfterTodayOf")
fun isAfterToday(date: Date, targetDate: Date): Boolean = date.isAfterToday(targetDate)

fun Date.toString(
    pattern: String
): String {
    return try {
        val sdf = SimpleDateFormat(pattern)
        sdf.format(this)
    } catch (e: Exception) {
        Logger.e("Date toString Error:  " + e.message)
        ""
    }
}
