// Stand-in for the Banner 1.x library (com.youth.banner, not served here): only what this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** Called with the position (from 0) of the image that was tapped. */
    void OnBannerClick(int position);
}
