/*
 * Runs a single Baidu location client as a foreground service that asks for a fix every 20 s,
 * filters out unusable or jumping fixes, and saves the longitude of each accepted fix in shared
 * preferences. startLocation builds and starts the client only when none exists, and
 * unBindingService stops it and clears the field so a later start builds a new one. Filtering
 * keeps the last accepted fix and its time across callbacks to judge the next one. Network
 * callbacks only log a success and ignore errors.
 */
package com.altetro.rca.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.altetro.rca.R;
import com.altetro.rca.api.HttpDao;
import com.altetro.rca.api.NetCallBack;
import com.altetro.rca.app.MainAty;
import com.altetro.rca.application.AppContext;

/**
 * 自动定位
 */

public class AutoLocationUtil implements NetCallBack {
    /**
     * Null before startLocation and after unBindingService; that null check keeps repeated
     * startLocation calls from starting a second client.
     */
    private LocationClient mLocationClient;
    /**
     * Earth's equatorial radius in kilometres; getDistance scales by it, then by 1000 for metres.
     */
    private static double EARTH_RADIUS = 6378.137;
    /**
     * Created on the first getInstance call.
     */
    private static AutoLocationUtil instance;
    private MyLocationListener listener = new MyLocationListener();
    private BDLocation lastLocation = null;//上个获得的位置点
    /**
     * Neither this nor lastLocation is reset by unBindingService, so after a restart the first fix
     * is judged against the old one.
     */
    private long lastLocationTime = 0;//上次定位时间，用于设置时间间隔，太密集无意义。
    private HttpDao httpDao;
    private boolean isDialogShowing = false;
    private Notification notification;
    private NotificationUtils mNotificationUtils;
    private Notification.Builder builder;

    public static AutoLocationUtil getInstance() {
        if (instance == null) {
            instance = new AutoLocationUtil();
        }
        return instance;
    }

    public void startLocation(Context context) {
        if (mLocationClient == null) {
            // The client uses the application context, while the notification below uses the
            // context passed in.
            mLocationClient = new LocationClient(AppContext.getInstance());
            //声明LocationClient类
            mLocationClient.registerLocationListener(listener);
            //注册监听函数

            LocationClientOption option = new LocationClientOption();

            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //设置定位模式为高精度
            option.setCoorType("bd09ll");
            //设置返回的定位结果坐标系
            option.setScanSpan(20000);
            //设置发起定位请求的间隔
            option.setOpenGps(true);
            //设置使用gps
            option.setIgnoreKillProcess(true);
            //设置在stop的时候不杀死定位进程
            option.SetIgnoreCacheException(false);
            // 5 × 60 × 1000 = 300000 ms, five minutes.
            option.setWifiCacheTimeOut(5 * 60 * 1000);
            //设置WiFi缓存有效期
            option.setEnableSimulateGps(false);
            //设置是否需要过滤gps仿真结果
            option.setNeedNewVersionRgc(true);
            //设置需要最新版本的地址信息
            option.setIsNeedAddress(true);
            //设置需要地址信息
            mLocationClient.setLocOption(option);

            // From Android O on, the builder comes from NotificationUtils; below it, a builder is
            // made here whose tap opens MainAty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationUtils = new NotificationUtils(context);
                builder = mNotificationUtils.getAndroidChannelNotification("瑞车安", "正在运行中，请不要关闭");
            } else {
                builder = new Notification.Builder(context);
                Intent notificationIntent = new Intent(context, MainAty.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
                builder.setContentIntent(pendingIntent)
                        .setContentTitle("瑞车安")
                        .setSmallIcon(R.mipmap.logo)
                        .setContentText("正在运行中，请不要关闭")
                        .setWhen(System.currentTimeMillis());
            }

            notification = builder.build(); // 获取构建好的Notification
            // Assigning replaces any other defaults with sound only.
            notification.defaults = Notification.DEFAULT_SOUND; //设置为默认的声音
            // The notification is shown under id 1 while the client runs in the foreground.
            mLocationClient.enableLocInForeground(1, notification);// 调起前台服务

            mLocationClient.start();
            LogUtil.e("定位经纬度信息：开始定位");
        }
    }

    //取消绑定服务
    public void unBindingService() {
        if (null != mLocationClient) {
            // Passing true also removes the foreground notification before the client stops.
            mLocationClient.disableLocInForeground(true);
            mLocationClient.stop();
            mLocationClient = null;
        }
    }


    @Override
    public void onSuccess(String response, int num) {
        // Only logs the response; onErr below drops errors.
        LogUtil.e("success: " + response);
    }

    @Override
    public void onErr(String errMessage, int num) {

    }

    /**
     * An inner, non-static class, so it reads and updates the outer lastLocation and
     * lastLocationTime.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes are kept only when both values are strictly positive, so zero, negative or
            // Double.MIN_VALUE coordinates are dropped before any timing check.
            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息

            //过滤
            if (latitude <= 0 || longitude <= 0 || latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
                //放弃此次定位
                return;
            }

            // The first accepted fix takes the else branch and only records itself.
            if (lastLocationTime != 0 && lastLocation != null) {
                //1.间隔时间过于紧凑的
                if (System.currentTimeMillis() - lastLocationTime < 10 * 1000) {
                    return;

                } else if (System.currentTimeMillis() - lastLocationTime > 30 * 1000) {//会话超时，直接赋值
                    lastLocation = location;
                    lastLocationTime = System.currentTimeMillis();

                } else {//间隔时间短，但未超时的，判断距离
                    double Distance = getDistance(lastLocation.getLongitude(),
                            lastLocation.getLatitude(),
                            location.getLongitude(),
                            location.getLatitude());

                    if (Distance > 5000) {//定位超过5公里，判为飘点，不要它
                        return;

                    } else {//区域范围合理，测量完成，赋值，继续
                        lastLocation = location;
                        lastLocationTime = System.currentTimeMillis();
                    }
                }
            } else {
                lastLocationTime = System.currentTimeMillis();
                lastLocation = location;
            }

            //日志
            LogUtil.e("定位完成：有效定位点：lat：" + location.getLatitude() + "  lon：" + location.getLongitude());

            // Only the longitude is stored, as a string under "lng"; the latitude is logged but
            // not saved.
            SharePreferenceUtils.setString(AppContext.getInstance(), "lng", String.valueOf(longitude));
        }
    }

    // 计算两个经纬度点之间的距离，单位米
    public static double getDistance(double log1, double lat1, double log2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(log1) - rad(log2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimals of a kilometre, a resolution of 0.1 m.
        s = Math.round(s * 10000) / 10000.0;
        return s * 1000;//返回米为单位的大圆弧长
    }
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }
}
