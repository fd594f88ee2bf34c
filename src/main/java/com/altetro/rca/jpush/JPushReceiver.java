package com.altetro.rca.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.altetro.rca.app.MainAty;
import com.altetro.rca.bean.MessageJpush;
import com.altetro.rca.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送接收
 * Only a notification being opened is handled: its alarm section is posted to MainAty as a
 * MessageJpush, and MainAty is brought forward. MainAty is singleTask, so its onNewIntent opens the
 * alarm tab even when it is stopped and no longer subscribed.
 */
public class JPushReceiver extends BroadcastReceiver {

    /**
     * The push extras key whose value ReportFragment appends to its alarm page as AlarmSection.
     */
    private static final String KEY_ALARM_SECTION = "AlarmSection";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null || !JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        //用户点击打开了通知
        String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtil.i("=====推送通知被打开:" + alert + " " + extras);

        // Never null, so MainAty.onEvent always opens the alarm tab. An empty section loads the
        // alarm page unfiltered.
        EventBus.getDefault().post(new MessageJpush(getAlarmSection(extras)));

        Intent i = new Intent(context, MainAty.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }

    /**
     * 从附加字段中取报警类别，取不到时返回空串
     */
    private String getAlarmSection(String extras) {
        if (TextUtils.isEmpty(extras)) {
            return "";
        }
        try {
            return new JSONObject(extras).optString(KEY_ALARM_SECTION, "");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
