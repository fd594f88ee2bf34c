// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): only what this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Collects a date/time picker's settings; build() makes the picker. */
public class TimePickerBuilder {

    private final PickerOptions options;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options = new PickerOptions(context, listener);
    }

    /** Year, month, day, hour, minute, second: true gives that field a wheel. */
    public TimePickerBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    /** Labels after the wheels, in the order year, month, day, hour, minute; the rest keep theirs. */
    public TimePickerBuilder setLabel(String year, String month, String day) {
        return setLabel(year, month, day, options.labels[3], options.labels[4]);
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins) {
        options.labels = new String[]{year, month, day, hours, mins, options.labels[5]};
        return this;
    }

    /** The date the wheels start on; today by default. */
    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    /** The earliest and latest dates offered; either may be null for no limit on that side. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /** A layout placed above the wheels instead of the default cancel/confirm bar. */
    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        options.layoutRes = res;
        options.customListener = listener;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        options.dividerColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    /** Text size of the wheels, in sp. */
    public TimePickerBuilder setContentTextSize(int size) {
        options.contentTextSize = size;
        return this;
    }

    /** The colour of the mask around the picker. */
    public TimePickerBuilder setBackgroundId(int color) {
        options.maskColor = color;
        return this;
    }

    /** Whether a tap on the mask closes the picker. */
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        options.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
