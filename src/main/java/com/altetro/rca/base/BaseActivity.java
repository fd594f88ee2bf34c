/*
 * Builds the common screen shell for the app's activities. onCreate styles the status bar and
 * inflates activity_base with its title bar. It then registers the activity with AppManager and
 * calls the subclass hook setContentView(), which is expected to place its own layout into the
 * base content area through setView, followed by initialzeData(). As NetCallBack it turns request
 * failures into a user message, a toast and an error report posted through HttpDao, and hides the
 * loading dialog on success or failure. Navigation helpers, one app-wide toast and a per-activity
 * progress dialog are shared by all subclasses.
 */
package com.altetro.rca.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.altetro.rca.R;
import com.altetro.rca.api.HttpDao;
import com.altetro.rca.api.NetCallBack;
import com.altetro.rca.app.LoginAty;
import com.altetro.rca.app.MainAty;
import com.altetro.rca.application.ActivityHelper;
import com.altetro.rca.application.ActivityHelperInterface;
import com.altetro.rca.application.AppContext;
import com.altetro.rca.application.AppManager;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.StatusBarUtil;
import com.altetro.rca.utils.StringUtil;
import com.altetro.rca.view.TitleLayout;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 基础的Activity类
 */
public abstract class BaseActivity extends FragmentActivity implements ActivityHelperInterface, NetCallBack {
    /**
     * Request helper created in onCreate with this activity as its callback, so results arrive in
     * onSuccess and onErr below; onErr also reads the failing request's URL and parameters from
     * it.
     */
    protected HttpDao httpDao;
    /**
     * Connectivity snapshot taken once in onCreate; nothing here refreshes it when the network
     * changes later.
     */
    protected boolean isNetworkAvailable;
    private LayoutInflater mLayoutInflater;
    /**
     * Created at construction with this activity; onCreate and onAttachedToWindow are forwarded to
     * it, and it supplies the AppContext stored in mContext.
     */
    ActivityHelper mHelper = new ActivityHelper(this);
    protected AppContext mContext;
    /**
     * onCreate 传入的 Bundle
     */
    protected Bundle savrdStaed;

    protected TextView tvTitle;
    protected TitleLayout baseTitleTop;
    protected RelativeLayout layoutTop;
    protected TextView tvLeft;
    private RotateAnimation mRotateAnimation;
    protected ImageView leftImag;
    protected TextView rightImg;
    protected ImageView locationCity;
    /**
     * Status bar height in pixels; 0 means it has not been read yet, which is the condition
     * initView checks before looking it up.
     */
    private int statusBarHight = 0;

    /**
     * Order matters: the base layout must be set before initView looks up title views and before
     * the subclass setContentView() adds its content into the base container, and initialzeData()
     * runs last so subclasses can rely on their views being bound.
     */
    protected void onCreate(Bundle savrdStaed) {
        super.onCreate(savrdStaed);
        httpDao = new HttpDao(this);
        this.savrdStaed = savrdStaed;
        mHelper.onCreate(savrdStaed);
        mContext = mHelper.getWMApplication();
        // Both branches apply the same white status bar with dark icons.
        if (this instanceof MainAty) {
            ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        }

        // Runs after ImmersionBar, so its window flags and white status bar color are the last
        // ones applied; on Android versions before Lollipop it changes nothing.
        makeTransparentStatusBar();
        mLayoutInflater = LayoutInflater.from(mContext);
        setContentView(R.layout.activity_base);
        initView();
        // Registers this activity with AppManager; onDestroy hands it back through finishActivity,
        // and onErr uses finishAllActivity on a 401.
        AppManager.getAppManager().addActivity(this);
        isNetworkAvailable = NetUtil.isNetworkConnected(mContext);
        setContentView();
        initialzeData();
    }

    private void initView() {
        StatusBarUtil.setStatusBarLightMode(BaseActivity.this, true);
        layoutTop = findViewById(R.id.layout_top);
        try {
            // Looks up the platform dimension named status_bar_height by name; getIdentifier
            // returns 0 when it is absent, so the height stays 0 and the title bar is not resized.
            // Any exception in this block is printed and the view lookups below still run.
            if (statusBarHight == 0) {
                int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
                }
                if (statusBarHight > 0) {
                    ViewGroup.LayoutParams layoutParams = baseTitleTop.getLayoutParams();
                    layoutParams.height = statusBarHight;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    baseTitleTop.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvTitle = findViewById(R.id.tvTitle);
        tvLeft = findViewById(R.id.tvLeft);
        locationCity = findViewById(R.id.location_city);
        baseTitleTop = findViewById(R.id.baseTitleTop);
        leftImag = findViewById(R.id.image_left);
        rightImg = findViewById(R.id.tv_right);
        // The left image acts as a back button by finishing this activity.
        leftImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Null or empty titles are ignored, leaving whatever title the bar already shows.
        if (baseTitleTop != null && !TextUtils.isEmpty(title)) {
            baseTitleTop.setTitle(title);
        }
    }

    //根据布局加载view并放入BaseActivity的内容区
    protected void setView(int layout) {
        // Inflated with no parent; the child's size then comes from the MATCH_PARENT values that
        // setView(View) passes to addView.
        View v = LayoutInflater.from(this).inflate(layout, null);
        setView(v);
        ButterKnife.bind(this, v);
    }

    //根据view来生成一个标题栏BaseActivity
    protected void setView(View viewchild) {
        //塞入view
        ((LinearLayout) findViewById(R.id.view_baseactivity_framelayout)).addView(viewchild, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The child is appended to the LinearLayout from activity_base, so calling this more than
        // once stacks views one after another; binding then resolves the subclass's annotated
        // views inside that child.
        ButterKnife.bind(this, viewchild);
    }

    // 使状态栏透明
    private void makeTransparentStatusBar() {
        // Clears translucent status, lets content lay out behind the status bar with a stable
        // layout, and paints the bar white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Forwards to the helper once the window is attached.
        mHelper.onAttachedToWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any loading dialog before the window goes away, then passes this activity to
        // AppManager's finishActivity, the counterpart of addActivity in onCreate.
        dismissProgressDialog();
        AppManager.getAppManager().finishActivity(this);
        System.gc();
    }

    @Override
    public void onSuccess(String str, int code) {
        // Success only hides the loading dialog; subclasses that override this need to call super
        // to keep that.
        dismissProgressDialog();
    }

    @Override
    public void onErr(String errMsg, int code) {
        // The code used below is read from the HttpDao callback rather than taken from the code
        // parameter, which this method does not use.
        int errCode = httpDao.getCallBack().getErrCode();
        // The offline check comes first, so its message survives only when errCode matches none of
        // the switch cases below; e.g. errCode 503 while offline still shows the server message.
        if (!NetUtil.isNetworkConnected(AppContext.getInstance())) {
            errMsg = "请检测您的网络";
        }
        // On 401 the login screen is started before finishAllActivity closes the registered
        // screens, this one included; the message set here is then replaced by the switch's 401
        // case.
        if (errCode == 401) {
            startActivity(LoginAty.class);
            AppManager.getAppManager().finishAllActivity();
            errMsg = "您的登录已过期，请重新登录";
        }
        dismissProgressDialog();
        // Codes not listed, such as 0 or 200, leave errMsg as passed in or as set by the offline
        // check.
        switch (errCode) {
            case 400:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 429:
                errMsg = "操作过于频繁，请稍后再试。";
                break;
            case 404:
                errMsg = "很抱歉，您访问的内容不存在。";
                break;
            case 500:
            case 501:
            case 502:
            case 503:
            case 504:
            case 505:
            case 506:
            case 507:
                errMsg = "服务器异常，请稍后重试。";
                break;
            case 401:
                errMsg = "您的登录已过期，请重新登录。";
                break;
            case 408:
                errMsg = "已超时，请刷新或重新打开页面。";
                break;
            case 509:
                errMsg = "服务器异常，请稍后重试。";
                break;
            case 510:
                errMsg = "服务器异常，请稍后重试。";
                break;
            case 402:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 403:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 405:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 406:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 407:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 409:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 410:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 411:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 412:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 413:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 414:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 415:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 416:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 417:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 418:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 421:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 422:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 423:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 424:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 425:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 426:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 449:
                errMsg = "发生错误，请稍后重试。";
                break;
            case 451:
                errMsg = "发生错误，请稍后重试。";
                break;
        }
        // Goes through the static showToast, which builds its view on the application context
        // rather than on this activity.
        showToast(errMsg);

        // Builds the error report from device, app and user fields, the current time, the failing
        // request's URL and parameters, the code and the final user-facing message as returnData.
        Map<String, String> map = new HashMap<>();
        map.put("packageName", AppContext.getInstance().getPackageName());
        map.put("appName", "瑞车安");
        map.put("appClient", "原生");
        map.put("phoneModel", Build.BRAND + "  " + Build.MODEL);
        map.put("phoneOS", "android");
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("appVersion", "1.3.0");
        map.put("userName", SharePreferenceUtils.getString(AppContext.getInstance(), "name"));
        map.put("userId", SharePreferenceUtils.getString(AppContext.getInstance(), "userId"));
        map.put("timeStamp", StringUtil.getDate(new Date()));
        map.put("requestUrl", httpDao.getReqUrl());
        map.put("requestParams", httpDao.getReqParams());
        map.put("returnCode", String.valueOf(errCode));
        map.put("returnData", errMsg);
        String environment = "";
        // env is fixed here, so the switch always takes the "shengchan" case; a value matching
        // none of the three cases would leave environment empty.
        String env = "shengchan";
        switch (env) {
            case "ceshi":
                environment = "测试环境";
                break;
            case "yufabu":
                environment = "预发布";
                break;
            case "shengchan":
                environment = "正式环境";
                break;
        }
        map.put("environment", environment);
        map.put("accessToken", SharePreferenceUtils.getString(this, "token"));
        // The report goes through a separate HttpDao built with a null callback instead of this
        // activity.
        new HttpDao(null).postErrMsg(map);
        Log.d(this.getClass().getSimpleName(), "报错 code：" + errCode + "  errMsg:" + errMsg);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    //以下为helper帮助设置的类
    public Activity getActivity() {
        return mHelper.getActivity();
    }

    public AppContext getWMApplication() {
        return mHelper.getWMApplication();
    }

    public Bundle getSavrdStaed() {
        return savrdStaed;
    }
    // --------------
    //消息提示方法

    private static Toast toast;
    /**
     * Created lazily by showProgressDialog and reused for the lifetime of this activity.
     */
    private Dialog mProgressDialog;

    /**
     * One Toast object is shared by every caller across the app and built on the application
     * context; only the first call sets its centered gravity. Each call inflates a fresh
     * common_toast view with the message and swaps it in, so later calls reuse the same Toast and
     * gravity with new content.
     */
    public static void showToast(String msg) {
        if (toast == null) {
            toast = new Toast(AppContext.getInstance());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ViewGroup ll = new RelativeLayout(AppContext.getInstance());
            View view = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.common_toast, null);
            TextView tvText = (TextView) view.findViewById(R.id.tv_common_toast);
            tvText.setText(msg);
            ll.addView(view);
            toast.setView(ll);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            ViewGroup ll = new RelativeLayout(AppContext.getInstance());
            View view = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.common_toast, null);
            TextView tvText = (TextView) view.findViewById(R.id.tv_common_toast);
            tvText.setText(msg);
            ll.addView(view);
            toast.setView(ll);
        }
        toast.show();
    }

    /**
     * 设置加载中弹窗
     */
    public void showProgressDialog() {
        // The dialog is built once with layout_pb as its content and is cancelable; later calls
        // just show the same instance again.
        if (null == mProgressDialog) {
            mProgressDialog = new Dialog(this, R.style.DialogStyle);
            mProgressDialog.setCancelable(true);
            Window window = mProgressDialog.getWindow();
            window.setContentView(R.layout.layout_pb);
        }
        mProgressDialog.show();
    }

    /**
     * 取消加载中弹窗
     */
    public void dismissProgressDialog() {
        // Does nothing unless the dialog exists and is showing, so onSuccess, onErr and onDestroy
        // can all call it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            if (mRotateAnimation != null) mRotateAnimation.cancel();
        }
    }

    /**
     * 页面跳转
     *
     * @param clz
     */
    protected void startActivity(Class<?> clz) {
        // The intent targets clz through the application context; the launch itself goes through
        // this activity's startActivity(Intent).
        startActivity(new Intent(mContext, clz));
    }

    /**
     * 页面跳转，需要携带Serializable数据
     *
     * @param clz
     * @param key
     * @param value
     */
    protected void startActivity(Class<?> clz, String key, Serializable value) {
        Intent intent = new Intent(mContext, clz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * 页面跳转，需要携带Parcelable的数据
     *
     * @param clz
     * @param key
     * @param value
     */
    protected void startActivity(Class<?> clz, String key, Parcelable value) {
        Intent intent = new Intent(mContext, clz);
        intent.putExtra(key, value);
        startActivity(intent);
    }


    /**
     * 带参数启动页面
     */
    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        // putExtras copies every entry of bundle into the intent.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 用LayoutInflater加载布局
     *
     * @return
     */
    protected View inflate(int layoutResID) {
        // Uses the inflater created from the application context in onCreate, so it is only usable
        // after onCreate; views are inflated without a parent.
        return mLayoutInflater.inflate(layoutResID, null);
    }

    //初始化数据
    protected void initialzeData() {
    }

    //子类必须实现的功能，设置内容视图
    protected abstract void setContentView();

}
