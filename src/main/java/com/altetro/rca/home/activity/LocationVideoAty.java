/*
 * Shows the device-location web page in an X5 WebView, with two script bridges and support for
 * full-screen custom views. setContentView configures the settings, registers the bridges, loads
 * the page and installs a chrome client. The chrome client's callbacks go to showCustomView and
 * hideCustomView. These two share customView, fullscreenContainer and customViewCallback: show
 * lays a black, touch-absorbing holder over the whole window and hides the status bar, and hide
 * reverses this. The back key walks the page history before closing the screen.
 */
package com.altetro.rca.home.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.altetro.rca.R;
import com.altetro.rca.api.JsInterface;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 实时定位监控
 */
public class LocationVideoAty extends BaseActivity {
    /**
     * Filled by LocationVideoAty_ViewBinding when the views are bound.
     */
    @BindView(R.id.locationWebView)
    X5WebView wb_webview;
    @BindView(R.id.image_left)
    ImageView image_left;
    private JsInterface jsInterface;


    /**
     * customView is non-null exactly while a full-screen view is shown; the holder and callback
     * are set alongside it.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Fills the parent in both directions; used for the holder and for the view inside it.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

    @Override
    protected void setContentView() {
        setView(R.layout.activity_location_video);
        layoutTop.setVisibility(View.GONE);
        image_left.setVisibility(View.GONE);
        tvTitle.setText("定位监控");
        wb_webview.getSettings().setDefaultTextEncodingName("utf-8");
        wb_webview.getSettings().setJavaScriptEnabled(true);
        wb_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        wb_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        jsInterface = new JsInterface(getActivity());
        // LOAD_NO_CACHE fetches the page fresh on each load instead of from the HTTP cache.
        wb_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach the JsInterface methods as NativeInterface and can close the screen
        // through NativeInterfaceBack.closeAndroid().
        wb_webview.addJavascriptInterface(jsInterface, "NativeInterface");
        wb_webview.addJavascriptInterface(new Back(), "NativeInterfaceBack");
        /***允许JS自动打开窗口*/
        wb_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        /** 开启DomStorage,缓存web数据*/
        wb_webview.getSettings().setDomStorageEnabled(true);
        wb_webview.getSettings().setDatabaseEnabled(true);
        /***开启地理定位*/
        wb_webview.getSettings().setGeolocationEnabled(true);
        /***使用file协议*/
        wb_webview.getSettings().setAllowFileAccess(true);
        //可调试的包才开启调试模式
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        /**设置字体缩放比例*/
        wb_webview.getSettings().setTextZoom(100);

        wb_webview.loadUrl(JsInterface.WebUrl + "devicelocation");
        // Full-screen requests from the page, such as video, go to the holder logic below.
        wb_webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                // The full-screen holder is removed, then orientation is unlocked and the
                // fullscreen flag cleared before the default hide handling runs.
                hideCustomView();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                super.onHideCustomView();
            }
        });
    }

    /**
     * 退出
     */
    public class Back {
        /**
         * The annotation is what exposes closeAndroid to page scripts through the bridge name.
         */
        @JavascriptInterface
        public void closeAndroid(){
            finish();
        }
    }

    //设置状态栏
    private void setStatusBarVisibility(boolean isVisible) {
        // The FLAG_FULLSCREEN mask limits the change to that flag: passing 0 clears it and shows
        // the status bar, and passing the flag sets it.
        int flag = isVisible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Only one custom view at a time: a second request is turned away by reporting it hidden
        // right away.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The decor view is treated as a FrameLayout so the holder can sit above all other
        // content.
        FrameLayout decor = (FrameLayout)getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    //自定义全屏布局
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consuming every touch keeps taps from reaching the page underneath the full-screen
            // view.
            return true;
        }
    }
    private void hideCustomView() {
        // Does nothing when no custom view is shown, so repeated hide calls are harmless.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);

        FrameLayout decor = (FrameLayout)getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The web view is told the custom view is gone only after the holder is removed and the
        // state cleared.
        customViewCallback.onCustomViewHidden();
        wb_webview.setVisibility(View.VISIBLE);
    }


    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            // Returning false leaves volume keys unhandled here, so the system still adjusts
            // volume.
            return false;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK ) && wb_webview.canGoBack()) {
            wb_webview.goBack();
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the screen when the page has no history; other keys get the default
            // handling.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
