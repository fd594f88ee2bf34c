/*
 * Logs a user in through three chained HTTP calls and then opens MainAty. Text watchers and the
 * checkbox enable the login button only while both fields hold at least two characters and the box
 * is ticked. getLogin posts the credentials, and on success LoginCallBack stores the token and
 * requests user info. That request's success triggers the role request, whose success stores the
 * user id and role data and opens MainAty. Each step saves its results through
 * SharePreferenceUtils, and a failed step ends the chain on this screen, mostly with a toast.
 */
package com.altetro.rca.app;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.bean.RoleInfoBean;
import com.altetro.rca.bean.UserInfoBeanRtn;
import com.altetro.rca.utils.DataValidationHelper;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.JsonUtils;
import com.altetro.rca.utils.LogUtil;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.ToastUtils;
import com.altetro.rca.view.ClearEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginAty extends BaseActivity {

    @BindView(R.id.cb_Box)
    CheckBox cb_Box;
    @BindView(R.id.btn_LoginCommit)
    Button btn_LoginCommit;
    private ClearEditText ed_Loginname;
    private EditText ed_Loginpwd;
    private boolean islogin;
    /**
     * Request id sent with the login POST so that onResponse can tell which call answered.
     */
    public static final int LOGIN_MSG = 1;// 登录的标识
    private String userPwd;// 用户密码
    private String userName;// 用户名
    /**
     * Lengths cached by setBtnLogin and read again by the checkbox branch of OnClick; both stay 0
     * until a watcher fires.
     */
    private int nameLength;
    private int pwdLength;
    private Context mContext;
    /**
     * Token taken from the login response's Data field and passed on to getUserInfo.
     */
    private String AuthToken;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_login);

        mContext = this;
        layoutTop.setVisibility(View.INVISIBLE);
        ed_Loginname = findViewById(R.id.ed_Loginname);
        ed_Loginpwd = findViewById(R.id.ed_Loginpwd);
        // 之前输入的用户名会自动出现在输入框中
        String sp_username = SharePreferenceUtils.getString(this, "name");
        // Pre-fills the last saved user name. The watchers are attached afterwards, so this
        // setText does not run setBtnLogin.
        if (!TextUtils.isEmpty(sp_username)) {
            ed_Loginname.setText(sp_username);
        }
        ed_Loginpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//密文显示
        ed_Loginname.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                setBtnLogin();
            }
        });
        ed_Loginpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                setBtnLogin();
            }
        });
    }

    public void setBtnLogin() {
        nameLength = ed_Loginname.getText().length();
        pwdLength = ed_Loginpwd.getText().length();
        // Both counts must exceed 1. Name "ab" with password "x" gives 2 and 1, so the button
        // stays disabled.
        if (nameLength > 1 && pwdLength > 1 && cb_Box.isChecked()) {
            btn_LoginCommit.setBackgroundResource(R.drawable.btnlogin);
            btn_LoginCommit.setEnabled(true);
            // This lambda replaces whatever click listener the button had, including the one set
            // by LoginAty_ViewBinding, so later taps call getLogin directly.
            findViewById(R.id.btn_LoginCommit).setOnClickListener(view -> getLogin());
        } else {
            btn_LoginCommit.setBackgroundResource(R.drawable.false_btnlogin);
            btn_LoginCommit.setEnabled(false);
        }
    }

    @OnClick({R.id.cb_Box, R.id.btn_LoginCommit, R.id.tvYinsi})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.cb_Box:
                // Ticking the box does not read the fields again; it uses the lengths last cached
                // by setBtnLogin.
                if (nameLength > 1 && pwdLength > 1 && cb_Box.isChecked()) {
                    btn_LoginCommit.setBackgroundResource(R.drawable.btnlogin);
                    btn_LoginCommit.setEnabled(true);
                    findViewById(R.id.btn_LoginCommit).setOnClickListener((view1) -> getLogin());
                } else {
                    btn_LoginCommit.setBackgroundResource(R.drawable.false_btnlogin);
                    btn_LoginCommit.setEnabled(false);
                }
                break;
            case R.id.btn_LoginCommit:
                getLogin();
                break;
            case R.id.tvYinsi:
                startActivity(AgreementActivity.class);
                break;
        }
    }

    private void getLogin() {

        // The trimmed values are the ones sent and saved, while setBtnLogin counted the untrimmed
        // lengths.
        userName = ed_Loginname.getText().toString().trim();
        userPwd = ed_Loginpwd.getText().toString().trim();

        // 输入字段的验证
        islogin = DataValidationHelper.isLoginOk(this, ed_Loginname, ed_Loginpwd);

        // Nothing is sent unless DataValidationHelper accepts both fields.
        if (islogin) {
            //重组json
            JsonObject json = new JsonObject();
            json.addProperty("username", userName);
            json.addProperty("password", userPwd);
            LogUtil.i("LoginAty-post-login:" + userName);
            // Checked before sending, so an offline device gets a toast and no request is made.
            if (NetUtil.isNetworkConnected(this)) {
                OkHttpUtils.postString()
                        .url(Interface.APILOGIN)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .addHeader("AppKey", Interface.APPKEY)
                        .content(json.toString())
                        .id(LOGIN_MSG)
                        .build()
                        .execute(new LoginCallBack());
            } else {
                ToastUtils.showToasts("请检测您的网络");
            }
        }
    }


    /**
     * Handles only the login POST. The progress dialog covers this request alone, not the user and
     * role requests it triggers.
     */
    private class LoginCallBack extends StringCallback {

        /**
         * 登录之前，显示进度条对话框
         */
        @Override
        public void onBefore(Request request, int id) {
            showProgressDialog();
        }

        /**
         * 登录完成后，关闭进度条对话框
         */
        @Override
        public void onAfter(int id) {
            dismissProgressDialog();
        }

        /**
         * 访问出错时提示出错信息
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            showToast("登录出错了:" + e.toString());
        }
        /**
         * 服务器返回数据后，对数据进行分发
         */
        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case LOGIN_MSG:
                    LogUtil.i("LoginAty-response:" + response);
                    String success = JsonUtil.getJsonCodeFromString(response, "Success");
                    AuthToken = JsonUtil.getJsonCodeFromString(response, "Data");
                    // Login counts as successful only when the Success field reads "true" and Data
                    // is non-empty; Data is then used as the token.
                    if ("true".equals(success) && !TextUtils.isEmpty(AuthToken)) {
                        LogUtil.i("LoginAty-response-token received");
                        // These values are saved before the next step, so the keys stay set even
                        // if the user info or role lookup fails later.
                        SharePreferenceUtils.setString(mContext,"name",userName);
                        SharePreferenceUtils.setString(mContext,"pwd",userPwd);
                        SharePreferenceUtils.setString(mContext,"token",AuthToken);
                        SharePreferenceUtils.setBoolean(mContext,"isLogin",true);
                        getUserInfo(AuthToken);
                    } else {
                        //用户名或者密码错误
                        ToastUtils.showToasts("用户名或密码错误");
                    }

                    break;
            }
        }

        /**
         * 获取用户信息
         *
         */
        private void getUserInfo(String token) {

            // Sends the token in the AuthToken header together with the AppKey header.
            OkHttpUtils.get()
                    .url(Interface.APIUSERINFO)
                    .addHeader("AppKey", Interface.APPKEY)
                    .addHeader("AuthToken", token)
                    .build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showToasts("获取权限出错：" + e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.e("LoginAty-response-权限:" + response);
                    UserInfoBeanRtn userInfoBeanRtn = JsonUtil.json2Bean(response, UserInfoBeanRtn.class);
                    // A response that fails to parse gives null, and the chain stops without a
                    // toast.
                    if (userInfoBeanRtn != null) {
                        // The raw response is stored whether or not isSuccess is true.
                        SharePreferenceUtils.setString(mContext, "userData", response);
                        if (userInfoBeanRtn.isSuccess()) {
                            String memberUserId = userInfoBeanRtn.getData().getMemberUserId();
                            if (!TextUtils.isEmpty(memberUserId)) {
                                // Stores the id with every hyphen removed; for example, "ab-12-cd"
                                // becomes "ab12cd".
                                String userIdJpush = memberUserId.replace("-", "");
                                SharePreferenceUtils.setString(mContext,"userIdJpush",userIdJpush);
                            }
                            SharePreferenceUtils.setString(LoginAty.this,"memberUserId",userInfoBeanRtn.getData().getMemberUserId());
                            SharePreferenceUtils.setString(LoginAty.this,"PhoneNumber",userInfoBeanRtn.getData().getPhoneNumber());
                            getRoleInfo(token);
                        } else {
                            showToast(userInfoBeanRtn.getAllMessages());
                        }
                    }
                }
            });
        }
        /**
         * 获取角色信息
         */
        private void getRoleInfo(String token) {
            // loginname uses the userName field that getLogin set, which is the trimmed input.
            OkHttpUtils.get()
                    .url(Interface.APIROLEINFO)
                    .addHeader("AppKey", Interface.APPKEY)
                    .addHeader("AuthToken", token)
                    .addParams("loginname", userName)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showToasts("获取权限出错：" + e.toString());
                }
                @Override
                public void onResponse(String response, int id) {
                    LogUtil.e("LoginAty-response-权限:" + response);
                    String success = JsonUtil.getJsonCodeFromString(response, "Success");
                    JsonUtil.getJsonCodeFromString(response, "AllMessages");
                    if ("true".equals(success)) {
                        try {
                            // Data is kept as its raw string for the roleInfo key, while the bean
                            // supplies the user id.
                            JSONObject json = new JSONObject(response);
                            String data = json.optString("Data");
                            RoleInfoBean roleInfoBean = JsonUtils.json2Class(response, RoleInfoBean.class);
                            if (roleInfoBean != null && roleInfoBean.getData() != null) {
                                LogUtil.e("userId======>>>:"+roleInfoBean.getData().getUserId());
                                SharePreferenceUtils.setString(mContext, "userId",roleInfoBean.getData().getUserId());
                                SharePreferenceUtils.setString(mContext, "roleInfo",data);
                                // Only this path leaves the login screen: MainAty starts and this
                                // activity finishes.
                                startActivity(MainAty.class);
                                finish();
                            } else {
                                //未分配角色
                                showToast("该用户暂无权限");
                            }
                        } catch (JSONException e) {
                            // A malformed body ends here with a printed stack trace and no toast.
                            e.printStackTrace();
                        }

                    } else {
                        //权限验证失败
                        showToast("该用户暂无权限");
                    }
                }
            });
        }
    }

}
