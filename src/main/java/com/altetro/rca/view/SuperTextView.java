package com.altetro.rca.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One "label + content" row. The text given in the layout (e.g. "关联组织：") is kept as the label,
 * and setContent shows the label followed by the content; null content shows the label alone.
 */
public class SuperTextView extends TextView {

    private CharSequence mLabel;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabel = getText();
    }

    public void setContent(String content) {
        setText(content == null ? mLabel : mLabel + content);
    }
}
