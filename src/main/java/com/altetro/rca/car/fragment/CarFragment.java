/*
 * Shows a web page inside a fragment, with an offline panel and a retry button in place of the
 * page when there is no connection. getData configures the web view, exposes a JsInterface to page
 * scripts and loads JsInterface.WebUrl. WebChromeClientCustomPoster forwards the page's
 * full-screen video requests to showCustomView and hideCustomView. Those two methods share
 * customView, fullscreenContainer and customViewCallback: a non-null customView means a
 * full-screen view is attached to the window's decor view and the status bar is hidden. onKeyDown
 * turns the back key into a step back through the web view's history.
 */
package com.altetro.rca.car.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.altetro.rca.R;
import com.altetro.rca.api.JsInterface;
import com.altetro.rca.base.BaseFragment;
import com.altetro.rca.utils.LogUtil;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class CarFragment extends BaseFragment {
    private String context = "xxxxxxxxxxxxx";
    @BindView(R.id.xWebViews)
    X5WebView wb_webview;
    @BindView(R.id.relNet)
    RelativeLayout relNet;
    @BindView(R.id.btnNetFlush)
    Button btnNetFlush;
    @BindView(R.id.image_left)
    ImageView image_left;
    private int FragmentPage;


    /**
     * The values are assigned straight to fields rather than through an arguments bundle.
     */
    public static CarFragment newInstance(String context, int currentPage) {
        CarFragment carFragment = new CarFragment();
        carFragment.context = context;
        carFragment.FragmentPage = currentPage;
        return carFragment;
    }

    /**
     * The same match-parent params size both the video view inside the holder and the holder
     * inside the decor view, so each fills its parent.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private boolean isPause;

    /**
     * fullscreenContainer, customView and customViewCallback are set together in showCustomView
     * and cleared in hideCustomView, apart from the callback, which is never cleared.
     */
    private FrameLayout fullscreenContainer;
    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Each getData call creates a new instance and registers it under the same script name.
     */
    private JsInterface jsInterface;

    @Override
    public void onCreateView(ViewGroup viewGroup) {
        // The bound views used below are only usable after setView has inflated the layout, so it
        // must run first.
        setView(R.layout.fragment_message, viewGroup, false);
        image_left.setVisibility(View.GONE);
        tvTitle.setText("车辆");
        LogUtil.i("车辆---》");
        // The network is checked at creation and on each resume. While offline, each tap on the
        // retry button checks again and loads only once a connection exists.
        if (NetUtil.isNetworkConnected(getActivity())) {
            getData();
        } else {
            wb_webview.setVisibility(View.GONE);
            relNet.setVisibility(View.VISIBLE);
            // The retry listener is attached only when the first check finds no network.
            btnNetFlush.setOnClickListener(v -> {
                if(!NetUtil.isNetworkConnected(getActivity())){
                    wb_webview.setVisibility(View.GONE);
                    relNet.setVisibility(View.VISIBLE);
                }else {
                    relNet.setVisibility(View.GONE);
                    getData();
                }
            });

        }

    }

    /**
     * Shows the web view, applies the settings, registers jsInterface and loads the start URL,
     * then installs the chrome client. It runs from onCreateView when online, from the retry
     * button, and again on every resume with a connection.
     */
    private void getData() {
        wb_webview.setVisibility(View.VISIBLE);
        relNet.setVisibility(View.GONE);
        wb_webview.getSettings().setDefaultTextEncodingName("utf-8");
        wb_webview.getSettings().setJavaScriptEnabled(true);
        wb_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        wb_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        jsInterface = new JsInterface(getActivity());
        // Page JavaScript reaches jsInterface's exposed methods through the global name
        // NativeInterface.
        wb_webview.addJavascriptInterface(jsInterface, "NativeInterface");
        wb_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // With LOAD_NO_CACHE every load, including the reload on resume, is fetched from the
        // network and ignores cached copies.
        wb_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb_webview.getSettings().setDomStorageEnabled(true);
        WebSettings settings = wb_webview.getSettings();
        settings.setDatabaseEnabled(true);
        wb_webview.getSettings().setGeolocationEnabled(true);
        wb_webview.getSettings().setAllowFileAccess(false);
        WebView.setWebContentsDebuggingEnabled(false);
        wb_webview.loadUrl(JsInterface.WebUrl);
        wb_webview.setWebChromeClient(new WebChromeClientCustomPoster());
    }



    private void setStatusBarVisibility(boolean visible) {
        // setFlags changes only the bits in the mask: passing 0 clears FLAG_FULLSCREEN so the
        // status bar shows, and passing the flag itself sets it and hides the bar.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (getActivity() != null) {
            getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Passes the web view's full-screen enter and exit callbacks on to the fragment's own show and
     * hide methods.
     */
    private class WebChromeClientCustomPoster extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }
    }

    /**
     * 视频播放全屏
     **/
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // A second request while one view is already full screen is refused at once through its
        // own callback, so the current view stays and the web view is not left waiting.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView();
            // The holder is added to the window's decor view, above all activity content, so it
            // covers the web view and the title bar as well.
            FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
            fullscreenContainer = new FullscreenHolder(getActivity());
            fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
            decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
            customView = view;
            setStatusBarVisibility(false);
            // The callback is kept so hideCustomView can tell the web view that full screen has
            // ended.
            customViewCallback = callback;

        }
    }

    /**
     * 隐藏视频全屏
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        // The status bar is restored before the activity check, so the flag is cleared only if an
        // activity is attached, since setStatusBarVisibility checks too.
        setStatusBarVisibility(true);
        if (getActivity() != null) {
            FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
            decor.removeView(fullscreenContainer);
            fullscreenContainer = null;
            customView = null;
            // The holder is detached and the state cleared before the web view is notified, so a
            // new show request from that notification finds customView null.
            customViewCallback.onCustomViewHidden();
            wb_webview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("onResume");
        // Each resume with a connection reloads the start URL, so any in-page navigation is reset.
        if (NetUtil.isNetworkConnected(getActivity())) {
            getData();
        }
    }

    /**
     * Black backing for the full-screen video. Returning true from onTouchEvent consumes touches
     * that reach the holder, so they never fall through to the web view underneath.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }


    /**
     * Fragment has no key callback of its own, so this runs only when the host activity calls it.
     * Volume keys return false. Back with web history goes one page back and returns false. Any
     * other case, including back with no history, returns true.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //控制音量上下键
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return false;
            case KeyEvent.KEYCODE_VOLUME_UP:
                return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && wb_webview.canGoBack()) {
            wb_webview.goBack(); //goBack()表示返回WebView的上一页面
            return false;
        }
        return true;
    }
}
