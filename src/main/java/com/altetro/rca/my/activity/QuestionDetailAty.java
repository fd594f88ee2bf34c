/*
 * Shows one of three fixed images for a common question and closes when the back image is clicked.
 * The image is picked by the string extra stored under the key "one" in the launching intent. The
 * Butter Knife-bound views are used right after setView.
 */
package com.altetro.rca.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;

public class QuestionDetailAty extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.imageView)
    ImageView mImageView;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_question_detail);
        tvTitle.setText("常见问题");
        leftImag.setVisibility(View.GONE);
        imageLeft.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        String s = bundle.getString("one");
        // Values other than "one", "two" or "three" leave the image view as the layout defines it.
        if ("one".equals(s)) {
            mImageView.setImageResource(R.mipmap.img_q);
        } else if ("two".equals(s)) {
            mImageView.setImageResource(R.mipmap.question_q2);
        } else if ("three".equals(s)) {
            mImageView.setImageResource(R.mipmap.question_q3);
        }
    }

    @OnClick(R.id.image_left)
    public void onViewClicked(View view) {
        // Only the back image finishes the screen; any other id routed here does nothing.
        if (view.getId() == R.id.image_left) {
            finish();
        }
    }
}
