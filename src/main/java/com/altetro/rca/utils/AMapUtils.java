/*
 * Starts an AMap location client that reports a high-accuracy fix every 2000 ms with address
 * lookup on, stores each non-empty address in shared preferences and broadcasts each fix's
 * coordinates inside the app. startAmap and the constructor start reporting, and stopAmap halts
 * it. The listener reads mContext, which the constructor sets before the client starts.
 */
package com.altetro.rca.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Each construction stops the client created before it and replaces the static mLocationClient,
 * so stopAmap reaches the one client still running.
 */
public class AMapUtils {
    /**
     * The application context, not the caller's, is kept, so the static client and its listener
     * hold no Activity.
     */
    private Context mContext;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    public static AMapLocationClient mLocationClient = null;
    /**
     * Rewritten on every non-null fix, so it can hold an empty or null address from the latest
     * callback.
     */
    String mAddress;

    public AMapUtils(Context context) {
        this.mContext = context.getApplicationContext();
        stopAmap();
        mLocationClient = new AMapLocationClient(mContext);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(true);
        //设置定位间隔，单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        //给定位客户端对象设置定位监听，在定位回调中做后续定位数据处理
        mLocationClient.setLocationListener(mLocationListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                mAddress = amapLocation.getAddress();
                // Preferences are written only for a non-empty address, but the broadcast below is
                // sent for every non-null fix.
                if (!TextUtils.isEmpty(mAddress)) {
                    LogUtil.i("address:" + mAddress + "lng:" + amapLocation.getLongitude() + "  lag:" + amapLocation.getLatitude() );
                    SharePreferenceUtils.setString(mContext, "bdAddress", mAddress);
                    // Builds text such as {address:X,lat:31.2,lng:121.4}, with the address
                    // unquoted.
                    SharePreferenceUtils.setString(mContext, "bdAddressWeb", "{address:" + mAddress+ ",lat:" + amapLocation.getLatitude() + ",lng:" + amapLocation.getLongitude() + "}");
                }
                Intent intent = new Intent("LocationInfo");
                // Setting the package limits delivery of the "LocationInfo" broadcast to receivers
                // in this app.
                intent.setPackage(mContext.getPackageName());
                intent.putExtra("lat", amapLocation.getLatitude());
                intent.putExtra("lng", amapLocation.getLongitude());
                mContext.sendBroadcast(intent);
            } else {
                Log.e("TAG", "Location ERR:111111");
            }
        }
    };

    /**
     * The new instance is not kept here; its client stays reachable through the static field.
     */
    public static void startAmap(Context context) {
        new AMapUtils(context);
    }

    public static void stopAmap() {
        // Does nothing when no client has been created yet.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
