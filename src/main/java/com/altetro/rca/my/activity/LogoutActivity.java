/*
 * Shows the account cancellation screen. A line of consent text has a clickable agreement title
 * that opens LogoutDetailActivity. The back image closes the screen. The cancel button opens the
 * phone dialer with a fixed number and sends no request itself.
 */
package com.altetro.rca.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetro.rca.R;
import com.altetro.rca.app.LogoutDetailActivity;
import com.altetro.rca.base.BaseActivity;

public class LogoutActivity extends BaseActivity {
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_logout);
        setTitle("账号注销");
        addTextListener();
    }

    /**
     * Builds the consent text with only the agreement title made clickable. It attaches the text
     * to tvLogout, so tvLogout must already be bound when this runs.
     */
    private void addTextListener() {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("申请注销即代表已阅读并同意《用户注销协议》");
        // The span runs from index 13 to 21, end exclusive. Counting from 0, index 13 is 《 and the
        // text is 21 characters long, so exactly 《用户注销协议》 is clickable. If the wording changes,
        // both numbers must be recomputed or the link will cover the wrong characters.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(LogoutDetailActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.textColor_alert_button_cancel));
                // Keeps the custom link colour but removes the underline that ClickableSpan draws
                // by default.
                ds.setUnderlineText(false);
            }
        }, 13, 21, 0);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        tvLogout.setMovementMethod(LinkMovementMethod.getInstance());
        tvLogout.setText(style);
    }

    @OnClick({R.id.btn_logout, R.id.imgLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.btn_logout:
                // ACTION_DIAL only fills in the dialer, and the user still has to place the call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4000000000");
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }
}
