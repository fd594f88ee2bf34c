package com.altetro.rca.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.altetro.rca.R;
import com.altetro.rca.application.AppManager;

/**
 * 加载中弹窗: start shows the same loading dialog as BaseActivity, stop closes it. One instance
 * serves the whole app, so a start from one callback and a stop from another meet the same
 * dialog.
 * <p>
 * A dialog needs an Activity window. When the given context is not an Activity (callers often
 * pass the application context), the page on top of AppManager's stack is used; with none, start
 * shows nothing.
 */
public class ProcessBarUtil {

    private static ProcessBarUtil instance;
    private Context mContext;
    private Dialog mDialog;
    private Activity mDialogActivity;

    private ProcessBarUtil(Context context) {
        mContext = context;
    }

    public static synchronized ProcessBarUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessBarUtil(context);
        } else {
            instance.mContext = context;
        }
        return instance;
    }

    public void start() {
        Activity activity = mContext instanceof Activity ? (Activity) mContext : AppManager.getAppManager().currentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            if (mDialog == null || mDialogActivity != activity) {
                stop();
                mDialog = new Dialog(activity, R.style.DialogStyle);
                mDialog.setCancelable(true);
                Window window = mDialog.getWindow();
                if (window != null) {
                    window.setContentView(R.layout.layout_pb);
                }
                mDialogActivity = activity;
            }
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
