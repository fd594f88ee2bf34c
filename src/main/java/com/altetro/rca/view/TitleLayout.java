package com.altetro.rca.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetro.rca.R;

/**
 * 标题栏: back arrow (image_left), left text (tvLeft), centred title (tvTitle), right text
 * (tv_right) and a location icon (location_city), all inside layout_top. Screens look these views
 * up by id and attach their own listeners.
 * <p>
 * Its content comes from R.layout.layout_title, which it inflates itself once its layout
 * declaration has been inflated.
 */
public class TitleLayout extends LinearLayout {

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_title, this, true);
    }

    /**
     * 设置标题; null shows no text.
     */
    public void setTitle(String title) {
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }
}
