package com.altetro.rca.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.altetro.rca.home.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态监听: on every connectivity change it posts a MessageEvent with the current state
 * (false when the network is lost) through EventBus; MainAty shows the offline toast.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean isConnected = NetUtil.isNetworkConnected(context);
            LogUtil.d("NetBroadcastReceiver: " + isConnected);
            EventBus.getDefault().post(new MessageEvent(isConnected));
        }
    }
}
