/*
 * Gives the app's fragments a shared base whose view is built once through the subclass hook
 * onCreateView(container), which is expected to call a setView overload to set rootView. Every
 * later onCreateView returns that same root view after detaching it from its old parent. onAttach
 * stores the application context in mContext and the host activity in context: toasts use the
 * former, while the progress dialog and the login redirect use the latter. As NetCallBack it maps
 * request failures to user messages, shows a toast and posts an error report through HttpDao,
 * following the same steps as the activity base.
 */
package com.altetro.rca.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.altetro.rca.R;
import com.altetro.rca.api.HttpDao;
import com.altetro.rca.api.NetCallBack;
import com.altetro.rca.app.LoginAty;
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
 * 基础Fragment类
 *
 */
public abstract class BaseFragment extends Fragment implements NetCallBack {

    /**
     * Host activity, set in onAttach and again on first view creation; used for the progress
     * dialog and the login redirect.
     */
    protected Context context;
    /**
     * Application context from onAttach, used by showToast.
     */
    protected Context mContext;
    /**
     * Cached root view, set only by the setView overloads; it is kept across onDestroyView so the
     * same view tree is reused.
     */
    private View rootView;
    protected HttpDao httpDao;
    /**
     * Inflater from the first onCreateView, needed by the layout-id setView overloads.
     */
    private LayoutInflater mInflate;
    private RotateAnimation mRotateAnimation;

    protected TextView tvTitle;
    protected TitleLayout baseTitleTop;
    protected TextView tvLeft;

    protected View mStatusBarView;
    protected ImageView leftImag;
    protected TextView rightImg;
    protected RelativeLayout layoutTop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests made through this helper report back to this fragment's onSuccess and onErr.
        httpDao = new HttpDao(this);
        setHasOptionsMenu(true);
        // getActivity() is non-null here because onCreate runs after onAttach.
        StatusBarUtil.setStatusBarLightMode(getActivity(), true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity.getApplicationContext();
        this.context = this.getActivity();
    }

    public AppContext getApplication() {
        // Valid only while attached; the cast assumes the host's application class is AppContext.
        return (AppContext) this.getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // view have attach to container ,so refresh
        if (rootView != null) {
            // A cached view may still sit in the container from an earlier view lifecycle;
            // removing it lets the fragment attach it again, since a view can have only one
            // parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            setHasOptionsMenu(true);
            this.context = this.getActivity();
            mInflate = inflater;
            // If the hook does not call setView, rootView stays null and no view is returned, and
            // the next onCreateView runs the hook again.
            onCreateView(container);
        }

        return rootView;
    }

    /**
     * 不带参数跳转页面
     *
     * @param clz
     */
    protected void startActivity(Class<?> clz) {
        Intent intent = new Intent(getActivity(), clz);
        // Launched from the host activity.
        this.getActivity().startActivity(intent);

    }

    /**
     * 页面跳转，带Serializable类型的参数 Bundle
     *
     * @param clz
     * @param key
     * @param value
     */
    protected void startActivity(Class<?> clz, String key, Serializable value) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtra(key, value);
        // This overload launches through Fragment.startActivity(Intent).
        startActivity(intent);
    }

    /**
     * 页面跳转并等待结果，带Serializable类型的参数
     *
     * @param clz
     * @param key         参数名称
     * @param value
     * @param requestCode 请求码
     */
    protected void startActivity4Result(Class<?> clz, int requestCode,
                                        String key, Serializable value) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtra(key, value);
        // Started from the host activity, so the result is delivered to the activity's
        // onActivityResult rather than to this fragment's.
        this.getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * 带参数启动页面
     */
    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    public void showToast(String message) {
        // Uses a plain system Toast on the application context, unlike the custom centered toast
        // of the activity base.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //根据布局生成根视图
    public View setView(int layout, ViewGroup container) {
        // Not attached to container; the fragment manager attaches the returned root.
        View v = mInflate.inflate(layout, container, false);
        return setView(v);
    }

    //根据布局生成根视图，并查找标题栏控件
    public View setView(int layout, ViewGroup container, boolean attachToRoot) {
        // With attachToRoot true and a non-null container, inflate returns the container itself,
        // so the title lookups search the container and it becomes rootView. Views absent from the
        // layout leave these fields null.
        View v = mInflate.inflate(layout, container, attachToRoot);
        layoutTop = v.findViewById(R.id.layout_top);
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        tvLeft = (TextView) v.findViewById(R.id.tvLeft);
        baseTitleTop = v.findViewById(R.id.baseTitleTop);
        leftImag = v.findViewById(R.id.image_left);
        rightImg = v.findViewById(R.id.tv_right);
        return setView(v);
    }

    //设置根视图
    //传进标题
    public View setView(View view_child, String title) {
        rootView = view_child;
        //找到view
        baseTitleTop = view_child.findViewById(R.id.baseTitleTop);
        tvTitle = (TextView) view_child.findViewById(R.id.tvTitle);
        // A null or empty title clears the text instead of keeping the layout's default.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }
        // Binding runs against the root, so annotated fields in the subclass resolve from this
        // view.
        ButterKnife.bind(this, rootView);

        return view_child;
    }

    //设置根视图
    public View setView(View view_child) {
        rootView = view_child;
        ButterKnife.bind(this, rootView);
        return view_child;
    }

    private Dialog mProgressDialog;

    /**
     * 设置加载中弹窗
     */
    public void showProgressDialog() {
        try {


            // The dialog is built once on the host activity context with layout_pb as content. Any
            // failure while building or showing it is printed, and a dismiss is attempted instead
            // of crashing.
            if (null == mProgressDialog) {
                mProgressDialog = new Dialog(context, R.style.DialogStyle);
                Window window = mProgressDialog.getWindow();
                if (window != null) {
                    window.setContentView(R.layout.layout_pb);
                }
            }
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }

    }

    /**
     * 取消加载中弹窗
     */
    public void dismissProgressDialog() {
        // Does nothing unless the dialog exists and is showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }

    @Override
    public void onErr(String errMsg, int code) {
        // As in the activity base, errCode comes from the HttpDao callback, the offline message
        // applies only when no switch case matches, and a 401 opens login through the host
        // activity before all registered screens are closed.
        int errCode = httpDao.getCallBack().getErrCode();
        if (!NetUtil.isNetworkConnected(AppContext.getInstance())) {
            errMsg = "请检测您的网络";
        }
        if (errCode == 401) {
            context.startActivity(new Intent(context, LoginAty.class));
            AppManager.getAppManager().finishAllActivity();
            errMsg = "您的登录已过期，请重新登录";
        }
        dismissProgressDialog();
        // Listed codes override errMsg; e.g. errCode 429 gives the rate-limit message and 408 the
        // timeout message, while unlisted codes keep the incoming or offline text.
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
        showToast(errMsg);

        // Report fields match the activity base, except that the access token is read through the
        // application context.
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
        // Fixed value, so environment always gets the label of the "shengchan" case.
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
        map.put("accessToken", SharePreferenceUtils.getString(AppContext.getInstance(), "token"));
        // Posted through a separate HttpDao created with a null callback rather than this
        // fragment.
        new HttpDao(null).postErrMsg(map);
        Log.d(this.getClass().getSimpleName(), "报错 code：" + errCode + "  errMsg:" + errMsg);

    }

    /**
     * 供子类初始化配置调用
     */
    public abstract void onCreateView(ViewGroup container);

    /**
     * Empty here; subclasses override it to handle results.
     */
    @Override
    public void onSuccess(String str, int code) {
    }
}
