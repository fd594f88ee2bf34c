/*
 * Shows the alarm web page in an X5 web view, or a retry panel when the device is offline. A title
 * passed to newInstance is read back in onCreateView and, if non-empty, becomes the AlarmSection
 * query value of the loaded URL. getData sets up the web view, registers a JsInterface under the
 * name NativeInterface and loads the page. It runs at view creation, from the retry button, and
 * again on each resume while connected.
 */
package com.altetro.rca.report.fragment;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.altetro.rca.R;
import com.altetro.rca.api.JsInterface;
import com.altetro.rca.base.BaseFragment;
import com.altetro.rca.utils.LogUtil;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.X5WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * @Description 功能描述：预警信息
 */
public class ReportFragment extends BaseFragment {
    @BindView(R.id.gaojingWebView)
    X5WebView wb_webview;

    @BindView(R.id.relNetGj)
    RelativeLayout relNet;

    @BindView(R.id.btnNetFlushGj)
    Button btnNetFlush;
    @BindView(R.id.image_left)
    ImageView image_left;

    private int FragmentPage;
    public static final String BUNDLE_KEY_TITLE = "key_title";
    private String context = "xxxxxxxxxxxxx";

    private JsInterface jsInterface;
    /**
     * Filled from the key_title argument. It stays null when no arguments exist, and getData
     * treats that the same as empty.
     */
    private String notifay;

    /**
     * The title is stored under BUNDLE_KEY_TITLE, and onCreateView reads it back as notifay,
     * defaulting to empty if it is absent.
     */
    public static ReportFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        ReportFragment fragment = new ReportFragment();
        bundle.putString(BUNDLE_KEY_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateView(ViewGroup container) {
        setView(R.layout.fragment_gaojing, container, false);
        tvTitle.setText("告警");
        image_left.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (null != bundle) {
            notifay = bundle.getString(BUNDLE_KEY_TITLE, "");
            LogUtil.i("notifayyyyyy:" + notifay);
        }

        // The retry listener is attached only on this offline path. Each click checks connectivity
        // again and either keeps the panel or hides it and loads.
        if (NetUtil.isNetworkConnected(getActivity())) {
            getData();
        } else {
            wb_webview.setVisibility(View.GONE);
            relNet.setVisibility(View.VISIBLE);
            btnNetFlush.setOnClickListener(view -> {
                if (!NetUtil.isNetworkConnected(getActivity())) {
                    wb_webview.setVisibility(View.GONE);
                    relNet.setVisibility(View.VISIBLE);
                } else {
                    relNet.setVisibility(View.GONE);
                    getData();
                }
            });
        }
    }

    private void getData() {
        // Visibility is switched first, so a call from the retry button always swaps the panel for
        // the web view before loading.
        wb_webview.setVisibility(View.VISIBLE);
        relNet.setVisibility(View.GONE);

        /**
         * 兼容模式：https页面中不加载http的脚本
         */
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Reached only when SDK_INT is above LOLLIPOP (API 21), that is on API 22 and up.
            wb_webview.getSettings().setMixedContentMode(
                    android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wb_webview.getSettings().setDefaultTextEncodingName("utf-8"); //设置编码格式
        wb_webview.getSettings().setJavaScriptEnabled(true); // 设置WebView是否支持Javascript
        wb_webview.getSettings().setPluginState(WebSettings.PluginState.ON); // 设置是否支持播放插件
        wb_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局

        // A new bridge object is built and registered on every call, so each reload from onResume
        // registers NativeInterface again.
        jsInterface = new JsInterface(getActivity());
        wb_webview.addJavascriptInterface(jsInterface, "NativeInterface");
        wb_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //这个属性设置了是否可以打开浏览器窗口
        wb_webview.getSettings().setDomStorageEnabled(true); //设置是否开启DOM存储API权限，默认false，未开启，设置为true，WebView能够使用DOM storage API
        wb_webview.getSettings().setDatabaseEnabled(true);   //设置是否开启数据库存储API权限
        wb_webview.getSettings().setGeolocationEnabled(true);//开启地理定位
        wb_webview.getSettings().setAllowFileAccess(true);
        /**
         * 可调试的包才允许调试WebView
         */
        WebView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Example: notifay "A1" loads WebUrl + "warning?AlarmSection=A1", while null or empty
        // loads WebUrl + "warning".
        if (notifay != null && !notifay.isEmpty()) {
            wb_webview.loadUrl(JsInterface.WebUrl + "warning?AlarmSection=" + notifay);
        } else {
            wb_webview.loadUrl(JsInterface.WebUrl + "warning");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("onResume");
        // The page reloads on every resume while connected. When offline, the current view state
        // is left unchanged.
        if (NetUtil.isNetworkConnected(getActivity())) {
            getData();
        }
    }

    /**
     * Returns false after stepping back in the web history, and true when the key is not back or
     * there is no history to go back to.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wb_webview.canGoBack()) {
            wb_webview.goBack();//返回上一个页面
            return false;
        }
        return true;
    }

}
