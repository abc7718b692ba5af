/*
 * Stand-in for the month-and-year picker library that no reachable registry serves, written from
 * this app's calls: a dialog with a month wheel and a year wheel, within the ranges the builder's
 * setters give. Months are 0-based (0 is January).
 */
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class MonthPickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectedMonth);
    }

    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    private MonthPickerDialog(final Builder b) {
        super(b.context);
        setTitle(b.title);

        final NumberPicker monthPicker = new NumberPicker(b.context);
        monthPicker.setMinValue(b.minMonth);
        monthPicker.setMaxValue(b.maxMonth);
        monthPicker.setDisplayedValues(Arrays.copyOfRange(
                new DateFormatSymbols().getShortMonths(), b.minMonth, b.maxMonth + 1));
        monthPicker.setValue(b.activatedMonth);

        final NumberPicker yearPicker = new NumberPicker(b.context);
        yearPicker.setMinValue(b.minYear);
        yearPicker.setMaxValue(b.maxYear);
        yearPicker.setValue(b.activatedYear);
        yearPicker.setWrapSelectorWheel(false);

        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (b.monthChangedListener != null) b.monthChangedListener.onMonthChanged(newVal);
            }
        });
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (b.yearChangedListener != null) b.yearChangedListener.onYearChanged(newVal);
            }
        });

        LinearLayout wheels = new LinearLayout(b.context);
        wheels.addView(monthPicker);
        wheels.addView(yearPicker);
        setView(wheels);

        setButton(BUTTON_POSITIVE, "OK", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                b.listener.onDateSet(monthPicker.getValue(), yearPicker.getValue());
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", (OnClickListener) null);
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private int activatedYear, activatedMonth;
        private int minYear = 1900, maxYear = 2100, minMonth = 0, maxMonth = 11;
        private String title;
        private OnMonthChangedListener monthChangedListener;
        private OnYearChangedListener yearChangedListener;

        public Builder(Context context, OnDateSetListener listener, int activatedYear, int activatedMonth) {
            this.context = context;
            this.listener = listener;
            this.activatedYear = activatedYear;
            this.activatedMonth = activatedMonth;
        }

        public Builder setActivatedMonth(int activatedMonth) {
            this.activatedMonth = activatedMonth;
            return this;
        }

        public Builder setActivatedYear(int activatedYear) {
            this.activatedYear = activatedYear;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setMinMonth(int minMonth) {
            this.minMonth = minMonth;
            return this;
        }

        public Builder setMonthRange(int minMonth, int maxMonth) {
            this.minMonth = minMonth;
            this.maxMonth = maxMonth;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnMonthChangedListener(OnMonthChangedListener monthChangedListener) {
            this.monthChangedListener = monthChangedListener;
            return this;
        }

        public Builder setOnYearChangedListener(OnYearChangedListener yearChangedListener) {
            this.yearChangedListener = yearChangedListener;
            return this;
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(this);
        }
    }
}
