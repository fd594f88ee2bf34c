// Stand-in for the NewbieGuide library (com.app.hubert.guide, not served here): only what this app calls.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {

    /** Called with a page's inflated layout each time that page is shown. */
    void onLayoutInflated(View view, Controller controller);
}
