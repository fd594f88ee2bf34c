// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): only what this app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** A spinning circle shown while refreshing; the layout's primary colour is its background. */
public class BezierCircleHeader extends ProgressBar implements RefreshHeader {

    public BezierCircleHeader(Context context) {
        super(context);
        setIndeterminate(true);
    }

    @Override
    public View getView() {
        return this;
    }
}
