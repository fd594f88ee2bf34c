/*
 * Shows the common questions menu. The rows open AgreementActivity, SuggestAty or
 * QuestionDetailAty. The three question rows open the same detail screen and differ only in the
 * "one" extra they pass ("one", "two" or "three"). The back image finishes the screen.
 */
package com.altetro.rca.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetro.rca.R;
import com.altetro.rca.app.AgreementActivity;
import com.altetro.rca.base.BaseActivity;

public class QuestionAty extends BaseActivity {
    @BindView(R.id.view0)
    View view0;
    @BindView(R.id.relQuestion)
    RelativeLayout relQuestion;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.relAbout)
    RelativeLayout relAbout;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.relPwd)
    RelativeLayout relPwd;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.location_city)
    ImageView locationCity;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_question);
        // The launching intent must carry an extras bundle, because getExtras() is dereferenced
        // directly here.
        getIntent().getExtras().getString("one");
        tvTitle.setText("常见问题");
        // Hides leftImag and shows imageLeft, so the back action comes from imageLeft, which
        // onViewClicked handles by finishing.
        leftImag.setVisibility(View.GONE);
        imageLeft.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.relXY, R.id.relQuestion, R.id.relAbout, R.id.relPwd, R.id.btnSuggest, R.id.image_left})
    public void onViewClicked(View view) {
        // Assigned only in the three question branches, each of which builds its own intent.
        Intent intent;
        switch (view.getId()) {
            case R.id.btnSuggest:
                startActivity(SuggestAty.class);
                break;
            case R.id.relXY:
                startActivity(AgreementActivity.class);
                break;
            // QuestionDetailAty tells the three rows apart only by the value of the "one" extra. A
            // new row needs its own distinct value.
            case R.id.relQuestion:
                intent = new Intent(mContext, QuestionDetailAty.class);
                intent.putExtra("one", "one");
                startActivity(intent);
                break;
            case R.id.relAbout:
                intent = new Intent(mContext, QuestionDetailAty.class);
                intent.putExtra("one", "two");
                startActivity(intent);
                break;
            case R.id.relPwd:
                intent = new Intent(mContext, QuestionDetailAty.class);
                intent.putExtra("one", "three");
                startActivity(intent);
                break;
            case R.id.image_left:
                finish();
                break;
        }
    }
}
