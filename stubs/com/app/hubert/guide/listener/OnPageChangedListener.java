// Stand-in for the NewbieGuide library (com.app.hubert.guide, not served here): only what this app calls.
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {

    /** Called with the index (from 0) of the page now shown. */
    void onPageChanged(int page);
}
