// Stand-in for SpinnerDatePicker (com.tsongkha:spinnerdatepicker), which no registry here serves:
// a dialog holding a date picker; OK hands the picked date to the listener.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;

    /**
     * Unlike the library's dialog, which its builder gives default, minimum and maximum dates,
     * this stub takes none.
     */
    DatePickerDialog(Context context, int theme, OnDateSetListener callback, boolean showTitle) {
        super(context, theme);
        datePicker = new DatePicker(context);
        setView(datePicker);
        if (!showTitle) {
            setTitle(null);
        }
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (callback != null) {
                datePicker.clearFocus();
                callback.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }
}
