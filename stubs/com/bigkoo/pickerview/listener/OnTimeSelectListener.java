// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): only what this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** Called with the confirmed date and the view that was passed to TimePickerView.show. */
    void onTimeSelect(Date date, View v);
}
