/*
 * Exposes methods to JavaScript in a WebView. Most of them return strings saved in
 * SharedPreferences and log each value before returning it. When a key is unset, the getters
 * return a default string; for most it is the four-letter text "null", not a Java null, so the
 * page must test for that text. turnLoginPage replaces the app's task with the login screen.
 */
package com.altetro.rca.api;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.altetro.rca.app.LoginAty;
import com.altetro.rca.utils.LogUtil;
import com.altetro.rca.utils.SharePreferenceUtils;

public class JsInterface {

    public static final String WebUrl = Interface.SERVER == null ? "https://app.rca.example/1.3.0/#/" : Interface.SERVER + "/1.3.0/#/";

    private Context mContext;

    public JsInterface(Context context) {
        this.mContext = context;
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public String getUserData(){
        String getLoginDataResponse = SharePreferenceUtils.getString(mContext,"userData","null");
        LogUtil.v("getLoginDataResponse=="+getLoginDataResponse);
        return getLoginDataResponse;
    }

    /**
     * 获取角色信息
     */
    @JavascriptInterface
    public String getLoginData(){

        String getLoginData = SharePreferenceUtils.getString(mContext,"roleInfo","null");
        LogUtil.v("getLoginData=="+getLoginData);
        return getLoginData;
    }


    @JavascriptInterface
    public String getTimeVideo(){

        // Defaults to "2" when no value was saved, unlike the other getters.
        String getTimeVideo = SharePreferenceUtils.getString(mContext,"timeVideo", "2");
        LogUtil.v("getTimeVideo=="+getTimeVideo);
        return getTimeVideo;
    }

    /**
     * 获取自己经纬度
     */
    @JavascriptInterface
    public String getLatLngData(){
        String latData = SharePreferenceUtils.getString(mContext,"LATANDLNG", "null");
        LogUtil.v("latData=="+latData);
        return latData;
    }

    @JavascriptInterface
    public void turnLoginPage(){
        Intent intent = new Intent(mContext,LoginAty.class);
        // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK removes the
        // existing back stack so login is left alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }
}
