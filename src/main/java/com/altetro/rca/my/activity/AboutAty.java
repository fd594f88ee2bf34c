/*
 * Shows the About screen with a back arrow, a fixed title ("关于我们", About us), a version line built
 * from the installed app's version name, and a link that opens the agreement screen.
 */
package com.altetro.rca.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetro.rca.R;
import com.altetro.rca.app.AgreementActivity;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.utils.CommonUtil;
import com.altetro.rca.utils.StringUtil;

public class AboutAty extends BaseActivity {

    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_about);
        // Hides the inherited left icon and shows this layout's own image_left instead, because
        // that is the view onViewClicked treats as the back button.
        leftImag.setVisibility(View.GONE);
        imageLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("关于我们");
        String versionName = CommonUtil.getVersionName(mContext);
        // When no version name comes back, the version line keeps whatever text the layout gives
        // it.
        if (!StringUtil.isEmpty(versionName)) {
            tvVersion.setText("瑞车安Android版" + versionName);
        }
    }

    @OnClick({R.id.image_left, R.id.tv_yin_si})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_left:
                finish();
                break;
            case R.id.tv_yin_si:
                startActivity(AgreementActivity.class);
                break;
        }
    }
}
