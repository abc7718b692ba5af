/*
 * Stand-in for the spinner date picker library that no reachable registry serves: Android's own
 * DatePicker in spinner mode does the picking. Months are 0-based.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context) {
        // Widget.DatePicker sets no calendar mode, so the picker keeps its spinners.
        super(context, null, 0, android.R.style.Widget_DatePicker);
        setCalendarViewShown(false);
    }
}
