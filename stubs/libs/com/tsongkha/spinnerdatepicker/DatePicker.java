// Stand-in for SpinnerDatePicker (com.tsongkha:spinnerdatepicker), which no registry here serves:
// the picker view, here the platform's date picker.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

public class DatePicker extends android.widget.DatePicker {
    public DatePicker(Context context) {
        // This is the platform picker, so its look follows the theme and need not be spinners.
        super(context);
    }
}
