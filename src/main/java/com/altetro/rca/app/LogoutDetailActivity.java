/*
 * Shows a second bundled asset page in the agreement layout's WebView, and the back image closes
 * the screen.
 */
package com.altetro.rca.app;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;

/**
 * 注销注册协议
 */
public class LogoutDetailActivity extends BaseActivity {


    @BindView(R.id.webUse)
    WebView webUse;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_agreement);
        // Uses the same layout as AgreementActivity; only the loaded asset file differs.
        webUse.loadUrl("file:////android_asset/zhuxiao.html");
    }

    @OnClick(R.id.imgLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                finish();
                break;
        }
    }
}
