/*
 * Account page: on view creation it inflates fragment_my, finds the name and phone texts and six
 * menu rows, shows the stored name and phone, and routes each row tap through onClick to its own
 * screen. The user info is read once, in onCreateView, so a change to the stored values appears
 * only when the view is created again.
 */
package com.altetro.rca.my.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altetro.rca.R;
import com.altetro.rca.base.BaseFragment;
import com.altetro.rca.my.activity.AboutAty;
import com.altetro.rca.my.activity.LogoutActivity;
import com.altetro.rca.my.activity.ManageNoticeAty;
import com.altetro.rca.my.activity.QuestionAty;
import com.altetro.rca.my.activity.SetPasswordActivity;
import com.altetro.rca.my.activity.SetingAty;
import com.altetro.rca.utils.SharePreferenceUtils;

/**
 * 我的
 * The root is transparent, so the bg_my_fragment background that MainAty sets on ll_base shows
 * through. The name and phone are the ones LoginAty and SplashAty store under "name" and
 * "PhoneNumber".
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvName;// 用户名
    private TextView tvPhone;// 手机号
    private RelativeLayout rlPassword;// 修改密码
    private RelativeLayout rlNotice;// 新消息提醒
    private RelativeLayout rlSetting;// 设置
    private RelativeLayout rlQuestion;// 常见问题
    private RelativeLayout rlAbout;// 关于我们
    private RelativeLayout rlLogout;// 注销账号

    @Override
    public void onCreateView(ViewGroup container) {
        // setView comes from BaseFragment; the root it returns is where initView looks up every
        // view.
        View view = setView(R.layout.fragment_my, container, false);
        initView(view);
        showUserInfo();
    }

    private void initView(View view) {
        // tvTitle is BaseFragment's title view, so the page title is set in code, not in
        // fragment_my.
        tvTitle.setText("我的");
        tvName = view.findViewById(R.id.tv_my_name);
        tvPhone = view.findViewById(R.id.tv_my_phone);
        rlPassword = view.findViewById(R.id.rl_my_password);
        rlNotice = view.findViewById(R.id.rl_my_notice);
        rlSetting = view.findViewById(R.id.rl_my_setting);
        rlQuestion = view.findViewById(R.id.rl_my_question);
        rlAbout = view.findViewById(R.id.rl_my_about);
        rlLogout = view.findViewById(R.id.rl_my_logout);

        // All six rows share this fragment as their listener, and onClick tells them apart by
        // reference.
        rlPassword.setOnClickListener(this);
        rlNotice.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        rlQuestion.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
    }

    /**
     * 显示登录用户的账号与手机号
     */
    private void showUserInfo() {
        String name = SharePreferenceUtils.getString(mContext, "name");
        String phone = SharePreferenceUtils.getString(mContext, "PhoneNumber");
        // A null or empty stored value is shown as "", so setText never gets null.
        tvName.setText(TextUtils.isEmpty(name) ? "" : name);
        tvPhone.setText(TextUtils.isEmpty(phone) ? "" : phone);
    }

    @Override
    public void onClick(View v) {
        // Reference comparison works because each field holds exactly the view that received this
        // listener in initView.
        if (v == rlPassword) {
            // startActivity(Class) is BaseFragment's helper; the QuestionAty branch builds its own
            // Intent so it can carry an extra.
            startActivity(SetPasswordActivity.class);
        } else if (v == rlNotice) {
            startActivity(ManageNoticeAty.class);
        } else if (v == rlSetting) {
            startActivity(SetingAty.class);
        } else if (v == rlQuestion) {
            // QuestionAty reads getExtras() without a null check, so it must get an extra.
            Intent intent = new Intent(getActivity(), QuestionAty.class);
            intent.putExtra("one", "one");
            startActivity(intent);
        } else if (v == rlAbout) {
            startActivity(AboutAty.class);
        } else if (v == rlLogout) {
            // Only opens LogoutActivity; this fragment clears no stored data itself.
            startActivity(LogoutActivity.class);
        }
    }
}
