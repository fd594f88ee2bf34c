// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): only what this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    /** Called once with the custom layout after it is inflated into the picker. */
    void customLayout(View v);
}
