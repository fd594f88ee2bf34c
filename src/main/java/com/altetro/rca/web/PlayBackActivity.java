/*
 * Shows a playback web page in an X5 web view, exposes two JavaScript bridges ("NativeInterface"
 * and "NativeInterfaceBack"), and runs a three-page first-use guide over mView. When the page asks
 * for fullscreen video, showCustomView moves the player view into a black FullscreenHolder on the
 * window's decor view, and hideCustomView takes it back out. customView, fullscreenContainer and
 * customViewCallback are set together in showCustomView and cleared together in hideCustomView.
 * The back key first walks the web history and closes the activity once that history is empty.
 */
package com.altetro.rca.web;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.altetro.rca.R;
import com.altetro.rca.api.JsInterface;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class PlayBackActivity extends BaseActivity {
    @BindView(R.id.image_left)
    ImageView image_left;
    @BindView(R.id.monitor_ebView)
    X5WebView wb_webview;

    @BindView(R.id.view1)
    View mView;

    private JsInterface jsInterface;

    // 全屏时视频加载view
    private FrameLayout fullscreenContainer;
    // 视频全屏参数
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Non-null exactly while a fullscreen view is attached; showCustomView and hideCustomView both
     * use it as their guard.
     */
    private View customView;
    /**
     * Kept so that hideCustomView can tell the web view its fullscreen view has been dismissed.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_monitor);
        layoutTop.setVisibility(View.GONE);
        image_left.setVisibility(View.GONE);
        tvTitle.setText("视频回放");
        wb_webview.getSettings().setDefaultTextEncodingName("utf-8");
        // JavaScript must be on for the page and for both bridge objects registered below to do
        // anything.
        wb_webview.getSettings().setJavaScriptEnabled(true);
        wb_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        wb_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        jsInterface = new JsInterface(this.getActivity());

//        设置不使用缓存
        wb_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //JS addJavascriptInterface JS调用安卓方法
        wb_webview.addJavascriptInterface(jsInterface, "NativeInterface");
        // 退出
        wb_webview.addJavascriptInterface(new Back(), "NativeInterfaceBack");
        // 允许JS自动打开窗口
        wb_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wb_webview.getSettings().setDomStorageEnabled(true);
        wb_webview.getSettings().setDatabaseEnabled(true);
        wb_webview.getSettings().setGeolocationEnabled(true); // 启用地理定位
        wb_webview.getSettings().setAllowFileAccess(true);
        // The debuggable bit is tested with a mask, so remote inspection of the page is on only in
        // builds marked debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // 设置字体不变
        wb_webview.getSettings().setTextZoom(100);
        // The page path is appended to the shared base URL that JsInterface holds.
        wb_webview.loadUrl(JsInterface.WebUrl + "playback-result");
        // The guide is built during setup, so mView must already be bound here.
        initMeng();

        wb_webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                // 移除全屏容器
                hideCustomView();
                // hideCustomView has already cleared FLAG_FULLSCREEN through
                // setStatusBarVisibility(true); these lines clear it again and release any
                // orientation lock the player set.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED); //屏幕方向-全屏竖屏切换
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置竖屏显示状态栏

                // The activity's own teardown runs before the superclass handler.
                super.onHideCustomView();

            }

        });
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags only changes the bits in the mask: visible=true passes 0 and clears
        // FLAG_FULLSCREEN, visible=false passes the flag itself and sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 全屏容器界
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            // The black background hides the page behind the video while fullscreen.
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consuming every touch keeps taps from reaching the web view underneath.
            return true;
        }
    }

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {

        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // A second fullscreen request is ended at once through its own callback, and the
            // current view stays shown.
            callback.onCustomViewHidden();
            return;
        }

        // Attaching to the decor view lets the container cover the whole window, above the
        // activity's layout.
        FrameLayout decor = (FrameLayout) this.getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(PlayBackActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        // The callback is stored last; hideCustomView calls it after the container is gone.
        customViewCallback = callback;

    }

    private void hideCustomView() {
        // Returning early on a hide with nothing shown avoids touching the null container and
        // callback.
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) this.getWindow().getDecorView();
        // The container is removed before the fields are cleared, and the web view is told last so
        // that it can restore its inline player.
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        wb_webview.setVisibility(View.VISIBLE);

    }

    private void initMeng() {
        // A 600 ms fade from alpha 0 to 1; fillAfter keeps the final alpha after the animation
        // ends.
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);

        // The matching fade-out is used as every guide page's exit animation.
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);

        NewbievideoPageChanged(enterAnimation, exitAnimation);
    }

    private void NewbievideoPageChanged(Animation enterAnimation, Animation exitAnimation) {

        // Pages appear in the order they are added, and the label "page" identifies this guide;
        // alwaysShow(false) lets the library skip it once it has been shown under that label.
        NewbieGuide.with(this).setLabel("page")//设置引导层标识，用以区分不同引导层
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                    }
                }).setOnPageChangedListener(new OnPageChangedListener() {
            @Override
            public void onPageChanged(int i) {

            }
        }).alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()//创建一个实例
                        .addHighLight(mView)//添加高亮的view
                        .setLayoutRes(R.layout.view_guide_back)//设置说明界面
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                            }
                        })
                        .setEnterAnimation(enterAnimation)//进入动画
                        .setExitAnimation(exitAnimation)//退出动画
                )
                .addGuidePage(GuidePage.newInstance()//创建一个实例
                        .addHighLight(mView, HighLight.Shape.RECTANGLE, 0)//添加高亮的view
                        .setLayoutRes(R.layout.view_guide_simple, R.id.layout_monitoring)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {

                            }
                        })

                        .setEverywhereCancelable(true)//设置点击任何区域都可以取消
                        .setBackgroundColor(getResources().getColor(R.color.toumingcolor))//设置背景色
                        .setEnterAnimation(enterAnimation)//进入动画
                        .setExitAnimation(exitAnimation)//退出动画
                )

                .addGuidePage(GuidePage.newInstance()//创建一个实例
                        .addHighLight(mView, HighLight.Shape.RECTANGLE, 0)//添加高亮的view
                        .setLayoutRes(R.layout.view_guide2_back, R.id.layout_monitoring)//设置说明界面
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {

                            }
                        })

                        .setEverywhereCancelable(true)//设置点击任何区域都可以取消
                        .setBackgroundColor(getResources().getColor(R.color.toumingcolor))//设置背景色
                        .setEnterAnimation(enterAnimation)//进入动画
                        .setExitAnimation(exitAnimation)//退出动画
                )

                .show();//显示引导层
    }

    public class Back {


        @JavascriptInterface
        public void closeAndroid() {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume keys return false without calling super, so this activity reports them as
                // unhandled.
                return false;
            case KeyEvent.KEYCODE_VOLUME_UP:
                return false;
            case KeyEvent.KEYCODE_BACK:
                // 返回键
                if (wb_webview.canGoBack()) {
                    wb_webview.goBack();//返回上一页面
                    return true;
                } else {
                    finish();
                }
                // After finish() the key still reaches the superclass handler.
                break;
            default:
                // Any other key also closes the activity before it is passed on.
                finish();
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);

    }

}
