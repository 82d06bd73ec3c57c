// Stand-in for SpinnerDatePicker (com.tsongkha:spinnerdatepicker), which no registry here serves:
// the builder the app calls.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;

public class SpinnerDatePickerDialogBuilder {
    private Context context;
    private DatePickerDialog.OnDateSetListener callback;
    private int theme;
    private boolean showTitle = true;
    private Calendar defaultDate = Calendar.getInstance();
    private Calendar minDate;
    private Calendar maxDate;

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Here this theme styles the whole dialog, while the library applies it to the spinners.
     */
    public SpinnerDatePickerDialogBuilder spinnerTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        defaultDate = date(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder minDate(int year, int monthOfYear, int dayOfMonth) {
        minDate = date(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        maxDate = date(year, monthOfYear, dayOfMonth);
        return this;
    }

    public DatePickerDialog build() {
        DatePickerDialog dialog = new DatePickerDialog(context, theme, callback, showTitle);
        DatePicker picker = dialog.getDatePicker();
        if (minDate != null) {
            picker.setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            picker.setMaxDate(maxDate.getTimeInMillis());
        }
        // The picker keeps its date within its bounds: it opens on the default date pulled into them.
        Calendar shown = defaultDate;
        if (minDate != null && shown.before(minDate)) {
            shown = minDate;
        } else if (maxDate != null && shown.after(maxDate)) {
            shown = maxDate;
        }
        picker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        return dialog;
    }

    private static Calendar date(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, monthOfYear, dayOfMonth);
        return calendar;
    }
}
