/*
 * Lets the user pick, from six fixed durations, the auto-close time named in the dialog title on
 * the video playback settings screen. The choice is saved in shared preferences under "timeVideo"
 * as the list position plus one, "1" to "6". showData reads it back on open and preselects that
 * entry. Tapping the time label opens a single-choice dialog whose selection updates index at
 * once; only the confirm button writes the label and the preference.
 */
package com.altetro.rca.my.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.utils.SharePreferenceUtils;

public class SetingAty extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.image_left)
    ImageView imageLeft;

    /**
     * Chosen duration in milliseconds; 30000 matches the first entry, 30 seconds.
     */
    private long time = 30000;
    final String[] items = {"30秒", "1分钟", "5分钟","10分钟","15分钟","30分钟"};
    /**
     * Position in items of the current choice, shared by showData, the list listener and the
     * confirm button.
     */
    int index = 0;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_setting);
        leftImag.setVisibility(View.GONE);
        imageLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("视频播放设置");
        showData();
    }

    private void showData() {
        // Default position 1, the one-minute entry, is used when the saved value does not parse as
        // an integer.
        int i = 1;
        try {
             // A saved "3" gives 3 - 1 = 2, so "5分钟" is shown and preselected.
             i = Integer.parseInt(SharePreferenceUtils.getString(mContext, "timeVideo")) - 1;
        } catch (NumberFormatException e) {
            // no saved value: keep the default entry
        }
        tvTime.setText(items[i]);
        index = i;
    }

    @OnClick({R.id.image_left, R.id.tvTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_left:
                finish();
                break;
            case R.id.tvTime:
                getTime();
                break;
        }
    }

    private void getTime() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle("请选择自动关闭时长");
        builder.setCancelable(false);//触摸外不能取消
        builder.setSingleChoiceItems(items, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index) {
                if (index == 0){
                    time = 30000;
                    SetingAty.this.index = index;
                } else if (index == 1){
                    time = 60000;
                    SetingAty.this.index = index;
                } else if (index == 2){
                    time = 300000;
                    SetingAty.this.index = index;
                } else if (index == 3) {
                    time = 600000;
                    SetingAty.this.index = index;
                } else if (index == 4) {
                    time = 900000;
                    SetingAty.this.index = index;
                } else if (index == 5) {
                    time = 1800000;
                    SetingAty.this.index = index;
                }else {
                    time = index;
                }
            }
        });
        // Since the dialog is not cancelable, this is its only button for closing it after a
        // choice.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Writes index + 1 to match the minus one in showData, so a saved "4" reopens on
                // 10 minutes.
                if (SetingAty.this.index == 0){
                    tvTime.setText("30秒");
                    SharePreferenceUtils.setString(mContext, "timeVideo", "1");
                } else if (SetingAty.this.index == 1){
                    tvTime.setText("1分钟");
                    SharePreferenceUtils.setString(mContext, "timeVideo", "2");
                } else if (SetingAty.this.index == 2){
                    tvTime.setText("5分钟");
                    SharePreferenceUtils.setString(mContext, "timeVideo", "3");
                } else if (SetingAty.this.index == 3) {
                    tvTime.setText("10分钟");
                    SharePreferenceUtils.setString(mContext, "timeVideo", "4");
                } else if (SetingAty.this.index == 4) {
                    tvTime.setText("15分钟");
                    SharePreferenceUtils.setString(mContext, "timeVideo", "5");
                } else if (SetingAty.this.index == 5) {
                    tvTime.setText("30分钟");
                    SharePreferenceUtils.setString(mContext, "timeVideo", "6");
                }
                dialog.dismiss();//取消弹出框
            }
        }).create().show();
    }
}
