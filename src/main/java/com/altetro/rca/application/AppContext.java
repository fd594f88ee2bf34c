/*
 * Application class that sets up shared libraries once per process, before any activity runs.
 * attachBaseContext installs MultiDex and Tinker first. onCreate then starts push, the logger, a
 * shared OkHttp client, a Volley queue, the x5 web engine and a StrictMode VM policy, and records
 * the instance for getInstance. initHot sets Bugly hotfix flags and a listener that shows a toast
 * for each patch event, then initialises Bugly.
 */
package com.altetro.rca.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.smtt.sdk.QbSdk;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppContext extends Application {

    private static AppContext sInstance;
    /**
     * Static queue built in onCreate from the application context. It is null until then.
     */
    public static RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        	JPushInterface.setDebugMode(false);
		    JPushInterface.init(getApplicationContext());
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Connect and read timeouts are 100000 ms, that is 100 seconds. initClient makes
        // OkHttpUtils requests, such as those in SplashAty, use this client and its logging
        // interceptor.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("瑞车安"))
                .connectTimeout(100000L, TimeUnit.MILLISECONDS)
                .readTimeout(100000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // getInstance returns null until this assignment has run.
        sInstance = this;
        /* 初始化x5浏览器 */
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
        /* 设置StrictMode的VM策略 */
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate. MultiDex must be installed before classes from secondary dex files
        // load, and Tinker is installed at the same early point.
        super.attachBaseContext(base);
        MultiDex.install(base);
        Beta.installTinker();
    }

    public static synchronized AppContext getInstance() {
        return sInstance;
    }

    //下载补丁包
    private void initHot() {
        // Turns on patching with automatic download and automatic apply. The listener below only
        // reports each stage through toasts.
        Beta.enableHotfix = true;//开启补丁功能
        Beta.canAutoDownloadPatch = true;//自动下载补丁
        Beta.canAutoPatch = true;//自动应用补丁

        /* 补丁回调接口 */
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFileUrl) {
                Toast.makeText(getApplicationContext(), "补丁下载地址" + patchFileUrl, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // The percentage is savedLength*100/totalLength using integer division, or 0 when
                // the total is 0. For example, 512 of 2048 bytes gives 25, shown as the
                // downloading text followed by 25%.
                Toast.makeText(getApplicationContext(), String.format(Locale.getDefault(),
                        "%s %d%%",
                        Beta.strNotificationDownloading,
                        (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadSuccess(String msg) {
                Toast.makeText(getApplicationContext(), "补丁下载成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadFailure(String msg) {
                Toast.makeText(getApplicationContext(), "补丁下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onApplySuccess(String msg) {
                Toast.makeText(getApplicationContext(), "补丁应用成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onApplyFailure(String msg) {
                Toast.makeText(getApplicationContext(), "补丁应用失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPatchRollback() {

            }
        };

        Bugly.init(this, "YOUR_BUGLY_APP_ID", true);
    }


}
