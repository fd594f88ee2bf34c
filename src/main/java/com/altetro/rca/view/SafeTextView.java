package com.altetro.rca.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose showText takes values straight from server data: null shows as empty text
 * instead of "null".
 */
public class SafeTextView extends TextView {

    public SafeTextView(Context context) {
        super(context);
    }

    public SafeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showText(CharSequence text) {
        setText(text == null ? "" : text);
    }
}
