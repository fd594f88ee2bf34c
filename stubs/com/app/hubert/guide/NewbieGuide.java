// Stand-in for the NewbieGuide library (com.app.hubert.guide, not served here): only what this app calls.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

/** Starts describing a guide shown over an activity. */
public class NewbieGuide {

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
