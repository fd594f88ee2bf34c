/*
 * Startup screen that waits two seconds, then chooses the next screen and, for returning users,
 * signs in again with saved credentials before opening the main screen. init posts a delayed
 * message, MyHandler routes it, and LoginCallBack chains three requests in a fixed order: login,
 * user info, then role info. Each step starts only after the previous one reports success. Network
 * errors, rejected credentials and a missing role send the user to LoginAty and finish this
 * activity. Results are written to shared preferences, and the fields name, pwd and AuthToken
 * carry values from the handler into the callbacks.
 */
package com.altetro.rca.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.bean.RoleInfoBean;
import com.altetro.rca.bean.UserInfoBeanRtn;
import com.altetro.rca.utils.CommonUtil;
import com.altetro.rca.utils.Constant;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.JsonUtils;
import com.altetro.rca.utils.LogUtil;
import com.altetro.rca.utils.LogUtils;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashAty extends AppCompatActivity {
    public static final int LOGIN_MSG = 1;
    /**
     * Created with the activity so init can post to it. It keeps only a weak reference to this
     * instance.
     */
    private final MyHandler handler = new MyHandler(this);
    /**
     * Message codes for the delayed start: GO_HOME is used on launches after the first, GO_GUIDE
     * on the first launch.
     */
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    private Dialog mProgressDialog;
    /**
     * MyHandler fills name and pwd from preferences and the login callback fills AuthToken.
     * getRoleInfo later reads name as the login name.
     */
    private String name, pwd, AuthToken;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is added. Together with the fullscreen flag it hides the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        mContext = this;
        init();
    }

    /**
     * The dialog is built on the first call only. Later calls show the same instance again.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this, R.style.DialogStyle);
            mProgressDialog.setCancelable(true);
            mProgressDialog.getWindow().setContentView(R.layout.layout_pb);

        }
        mProgressDialog.show();
    }

    /**
     * 关闭加载框
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Builds the JSON body with username and password and posts it only when a network is
     * connected. Offline, it goes straight to LoginAty without making a request.
     */
    private void getLogin(String name, String pwd) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", name);
        jsonObject.addProperty("password", pwd);
        if (NetUtil.isNetworkConnected(this)) {
            // The id LOGIN_MSG is handed back to LoginCallBack.onResponse, which switches on it to
            // recognise the login reply.
            OkHttpUtils.postString()
                    .url(Interface.APILOGIN)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("AppKey", Interface.APPKEY)
                    .content(jsonObject.toString())
                    .id(LOGIN_MSG)
                    .build()
                    .execute(new LoginCallBack());
        } else {
            ToastUtils.showToasts("请检测您的网络");
            CommonUtil.startActivity(this, LoginAty.class);
            finish();
        }
    }

    /**
     * Handles the login reply and issues the follow-up user-info and role-info requests, so the
     * whole sign-in chain runs inside its callbacks.
     */
    private class LoginCallBack extends StringCallback {
        @Override
        public void onBefore(Request request, int id) {
        }

        @Override
        public void onAfter(int id) {
        }

        /**
         * Any transport or server error during login falls back to the manual login screen.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.e("启动页出错了" + e.toString());
            CommonUtil.startActivity(SplashAty.this, LoginAty.class);
            finish();
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case LOGIN_MSG://登录
                    String success = JsonUtil.getJsonCodeFromString(response, "Success");
                    AuthToken = JsonUtil.getJsonCodeFromString(response, "Data");
                    // Success must be the literal text "true" and Data, the token, must be
                    // non-empty. Anything else is treated as wrong credentials.
                    if ("true".equals(success) && !TextUtils.isEmpty(AuthToken)) {
                        LogUtils.i("token received");
                        // Credentials and token are stored before the next request, so they stay
                        // saved even if a later step fails.
                        SharePreferenceUtils.setString(mContext, "name", name);
                        SharePreferenceUtils.setString(mContext, "pwd", pwd);
                        SharePreferenceUtils.setString(mContext, "token", AuthToken);
                        SharePreferenceUtils.setBoolean(mContext, "isLogin", true);
                        getUserInfo(AuthToken);
                    } else {
                        ToastUtils.showToasts("用户名或密码错误");
                        mContext.startActivity(new Intent(mContext, LoginAty.class));
                        finish();
                    }
                    break;
            }
        }

        /**
         * The parameter shadows the field of the same name, and both hold the token just received.
         * It is sent in an AuthToken header next to the AppKey header.
         */
        private void getUserInfo(String AuthToken) {
            OkHttpUtils
                    .get()
                    .url(Interface.APIUSERINFO)
                    .addHeader("AppKey", Interface.APPKEY)
                    .addHeader("AuthToken", AuthToken)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showToasts("获取权限出错："+e.toString());
                            CommonUtil.startActivity(SplashAty.this, LoginAty.class);
                            finish();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("LoginAty-response-权限:" + response);
                            UserInfoBeanRtn userInfoBeanRtn = JsonUtil.json2Bean(response, UserInfoBeanRtn.class);
                            // The raw response is cached as userData only when it parses into a
                            // bean. Its Success flag is checked only after that.
                            if (userInfoBeanRtn != null) {
                                SharePreferenceUtils.setString(mContext, "userData", response);
                                if (userInfoBeanRtn.isSuccess()) {
                                    //存入用户ID
                                    String result = userInfoBeanRtn.getData().getMemberUserId();
                                    if (!TextUtils.isEmpty(result)) {
                                        // Hyphens are stripped to form the push id, so "ab-12-cd"
                                        // becomes "ab12cd". An empty id leaves userIdJpush
                                        // untouched.
                                        String userId = result.replace("-", "");
                                        SharePreferenceUtils.setString(mContext, "userIdJpush", userId);
                                    }
                                    LogUtil.i("userInfoBeanRtn=====" + result);
                                    // memberUserId keeps the id in its original form, hyphens
                                    // included.
                                    SharePreferenceUtils.setString(mContext, "memberUserId", userInfoBeanRtn.getData().getMemberUserId());
                                    SharePreferenceUtils.setString(mContext, "PhoneNumber", userInfoBeanRtn.getData().getPhoneNumber());
                                    // Role lookup begins only after the user-info response reports
                                    // success.
                                    getRoleInfo(AuthToken);
                                } else {
                                    BaseActivity.showToast(userInfoBeanRtn.getAllMessages());
                                    CommonUtil.startActivity(SplashAty.this, LoginAty.class);
                                    finish();
                                }
                            }
                        }
                    });
        }

        /**
         * 获取角色信息
         */
        private void getRoleInfo(String AuthToken) {
            // Sends the field name, set earlier in MyHandler, as the loginname query parameter
            // alongside the token headers.
            OkHttpUtils
                    .get()
                    .url(Interface.APIROLEINFO)
                    .addHeader("AppKey", Interface.APPKEY)
                    .addHeader("AuthToken", AuthToken)
                    .addParams("loginname", name)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showToasts("获取权限出错："+e.toString());
                            CommonUtil.startActivity(SplashAty.this, LoginAty.class);
                            finish();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("闪屏页-response-权限" + response);
                            String success = JsonUtil.getJsonCodeFromString(response, "Success");
                            if ("true".equals(success)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Data is kept as raw JSON text for roleInfo, while a separate
                                    // typed parse supplies userId.
                                    String roleInfo = jsonObject.optString("Data");
                                    RoleInfoBean bean = JsonUtils.json2Class(response, RoleInfoBean.class);
                                    // A missing bean or missing Data opens LoginAty instead of
                                    // MainAty. finish runs after either branch.
                                    if (bean == null || bean.getData() == null) {
                                        CommonUtil.startActivity(mContext, LoginAty.class);
                                    } else {
                                        SharePreferenceUtils.setString(mContext, "userId", bean.getData().getUserId());
                                        SharePreferenceUtils.setString(mContext, "roleInfo", roleInfo);
                                        CommonUtil.startActivity(mContext, MainAty.class);
                                    }
                                    finish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                BaseActivity.showToast("该用户暂无权限");
                                CommonUtil.startActivity(SplashAty.this, LoginAty.class);
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * On first launch the flag is absent, so the default true selects GO_GUIDE and false is
     * written back. Every later launch reads false and takes GO_HOME. Either message fires after
     * 2000 ms.
     */
    private void init() {
        // 读取SharedPreferences中记录的首次启动标记
        SharedPreferences preferences = getSharedPreferences("yindaoye", MODE_PRIVATE);
        // 取得相应的值,如果没有该值， 说明还未写入,用true作为默认值
        boolean isGuide = preferences.getBoolean("isLogin", true);
        if (!isGuide) {//跳转到登录页面
            handler.sendEmptyMessageDelayed(GO_HOME, 2000);
        } else {//跳转到引导页
            handler.sendEmptyMessageDelayed(GO_GUIDE, 2000);
            // 使用editor来使用参数
            SharedPreferences.Editor editor = preferences.edit();
            // 存入数据
            editor.putBoolean("isLogin", false);
            // 提交修改
            editor.apply();
        }
    }

    /**
     * 主要功能：创建Handler的时候要使用弱引用的方式，否则很容易出现内存泄露的问题
     */
    private class MyHandler extends Handler {
        private final WeakReference<SplashAty> weakReference;

        public MyHandler(SplashAty activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has already been collected when the delay ends, the message is
            // ignored.
            SplashAty activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case GO_HOME:
                        // Writes the outer fields name and pwd, which the login callbacks read
                        // later. If either is empty, the network login is skipped.
                        name = SharePreferenceUtils.getString(activity, "name");
                        pwd = SharePreferenceUtils.getString(activity, "pwd");
                        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                            CommonUtil.startActivity(activity, LoginAty.class);
                            activity.finish();
                        } else {
                            activity.getLogin(name, pwd);
                        }
                        break;
                    case GO_GUIDE:
                        // The stored version defaults to 0. A fresh install with versionCode 7
                        // therefore differs, opens GuideAty and stores 7. GuideAty opens only when
                        // the two numbers differ.
                        int num = SharePreferenceUtils.getInt(activity, Constant.VERSION,0);
                        int versionCode = CommonUtil.getIntVersion(activity);
                        if (versionCode != num) {
                            CommonUtil.startActivity(activity, GuideAty.class);
                            SharePreferenceUtils.setInt(activity,Constant .VERSION,CommonUtil.getIntVersion(activity));
                            activity.finish();
                        }
                        break;

                    default:
                        break;
                }


            }
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null to removeCallbacksAndMessages removes every pending message. A delayed
        // GO_HOME or GO_GUIDE therefore cannot run after the activity is destroyed.
        super.onDestroy();
        // 如果Handler中还有未执行的任务和消息，则清空
        handler.removeCallbacksAndMessages(null);
    }
}
