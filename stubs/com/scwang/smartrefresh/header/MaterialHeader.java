// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): only what this app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** A spinning circle shown while refreshing. */
public class MaterialHeader extends ProgressBar implements RefreshHeader {

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
