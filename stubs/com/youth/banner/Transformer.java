// Stand-in for the Banner 1.x library (com.youth.banner, not served here): only what this app calls.
package com.youth.banner;

/** Page change effects for Banner.setBannerAnimation. */
public class Transformer {

    /** Pages replace each other with no animation. */
    public static final int Default = 0;

    private Transformer() {
    }
}
