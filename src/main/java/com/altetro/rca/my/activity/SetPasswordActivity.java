/*
 * Lets the signed-in user change the password. setContentView masks the three password fields and
 * reads the stored name, password and token from shared preferences. A click on the update button
 * checks the input against the stored password before calling updatePwd. updatePwd posts the old
 * and new passwords as JSON, with the stored token and app key as headers, and shows a progress
 * bar while the request runs. When the response's "Success" is "true", it saves the new password
 * and closes the screen; any failed check shows a toast and sends nothing.
 */
package com.altetro.rca.my.activity;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.utils.DataValidationHelper;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.LogUtil;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.ProcessBarUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * 修改密码设置
 */

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.ed_newpwd)
    EditText edNewPwd;
    @BindView(R.id.ed_newpwd2)
    EditText edNewpwd2;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.image_left)
    ImageView imageLeft;
    String name;
    /**
     * Stored password that the typed old password must equal; the update path compares against it
     * before any network call.
     */
    String savedPwd;
    private String token;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_setpassword);
        tvTitle.setText("修改密码");

        leftImag.setVisibility(View.GONE);
        imageLeft.setVisibility(View.VISIBLE);

        // Masks the typed characters in all three fields.
        edPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edNewpwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());

        name = SharePreferenceUtils.getString(this, "name");
        savedPwd = SharePreferenceUtils.getString(this, "pwd");
        token = SharePreferenceUtils.getString(this, "token");

        // tvLeft comes from BaseActivity; a click on it closes the screen, as the back image does.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.image_left, R.id.btnUpdate})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.image_left:
                finish();
                break;
            case R.id.btnUpdate:
                String oldPwd = edPwd.getText().toString();
                String newPwd = edNewPwd.getText().toString();
                String confirmPwd = edNewpwd2.getText().toString();
                // Checks run in this order: old password present, old password equal to the stored
                // one, new passwords present, new passwords equal. The first failure toasts and
                // returns, so only one message is shown per click.
                if (oldPwd.equals("")) {
                    ToastUtils.showToasts("请输入原密码");
                    return;
                } else {
                    if (!savedPwd.equals(oldPwd)) {
                        ToastUtils.showToasts("原密码有误请重新输入");
                        return;
                    }

                }
                // Example: an empty new password with confirm "abc" passes both empty checks and
                // reaches the equality test, so the user sees the mismatch message rather than
                // "enter new password".
                if (newPwd.equals("") && confirmPwd.equals("")) {
                    ToastUtils.showToasts("请输入新密码");
                    return;
                } else if (confirmPwd.equals("")) {
                    ToastUtils.showToasts("请输入确认新密码");
                    return;
                } else {
                    if (!newPwd.equals(confirmPwd)) {
                        ToastUtils.showToasts("新密码不一致请重新输入");
                        return;
                    }
                }
                if (oldPwd.equals(savedPwd) && newPwd.equals(confirmPwd)) {
                    // 修改密码
                    if (NetUtil.isNetworkConnected(this)) {
                        updatePwd();
                    } else {
                        ToastUtils.showToasts("请检测您的网络");
                    }
                }
                break;
        }
    }

    private void updatePwd() {
        // DataValidationHelper.isUpdatePwd makes a further check on the old and new fields; when
        // it returns false, no request is sent.
        if (DataValidationHelper.isUpdatePwd(getActivity(),edPwd,edNewPwd)){
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("OldPassword", edPwd.getText().toString());
            jsonObject.addProperty("NewPassword", edNewPwd.getText().toString());
            // The body is the JSON text, e.g. {"OldPassword":"a1","NewPassword":"b2"}, sent with a
            // UTF-8 JSON media type.
            OkHttpUtils.postString()
                    .url(Interface.APIUPDATEPWD)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("AuthToken", token)
                    .addHeader("AppKey", Interface.APPKEY)
                    .content(jsonObject.toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                            // onBefore and onAfter bracket the request, so the progress bar
                            // started here is stopped after either a response or an error.
                            ProcessBarUtil.getInstance(mContext).start();
                        }

                        @Override
                        public void onAfter(int id) {
                            ProcessBarUtil.getInstance(mContext).stop();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            BaseActivity.showToast(e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            // Success and AllMessages are read from the response as strings. Only
                            // the exact text "true" counts as success; anything else shows the
                            // server's message.
                            String suc = JsonUtil.getJsonCodeFromString(response, "Success");
                            String message = JsonUtil.getJsonCodeFromString(response, "AllMessages");

                            LogUtil.i("返回---->" + suc);
                            if ("true".equals(suc)) {
                                ToastUtils.showToasts("修改成功");
                                // The stored password is replaced, so later old-password checks on
                                // this screen compare against the new one.
                                SharePreferenceUtils.remove(getActivity(),"pwd");
                                SharePreferenceUtils.setString(mContext, "pwd", edNewPwd.getText().toString());
                                finish();
                            } else {
                                ToastUtils.showToasts(message);
                            }

                        }
                    });
        }
    }
}
