package com.altetro.rca.utils;

import android.app.Activity;
import android.content.Context;

import com.altetro.rca.application.AppManager;
import com.altetro.rca.base.BaseActivity;

/**
 * 加载中弹窗: start shows the loading dialog of the page on top of AppManager's stack (its
 * BaseActivity.showProgressDialog), stop closes it again (dismissProgressDialog). One instance
 * serves the whole app, so a start from one callback and a stop from another meet the same page.
 * <p>
 * The given context is not used; with no page alive, start shows nothing.
 */
public class ProcessBarUtil {

    private static ProcessBarUtil instance;
    private BaseActivity mDialogActivity;

    private ProcessBarUtil() {
    }

    public static synchronized ProcessBarUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessBarUtil();
        }
        return instance;
    }

    public void start() {
        // Only BaseActivity adds pages to AppManager's stack.
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            if (mDialogActivity != activity) {
                stop();
                mDialogActivity = (BaseActivity) activity;
            }
            mDialogActivity.showProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (mDialogActivity != null) {
                mDialogActivity.dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
