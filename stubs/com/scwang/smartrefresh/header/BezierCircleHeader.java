// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): only what this app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;

/**
 * A spinning circle shown while refreshing, the same as MaterialHeader but made in code; the
 * layout's primary colour is its background.
 */
public class BezierCircleHeader extends MaterialHeader {

    public BezierCircleHeader(Context context) {
        super(context, null);
    }
}
