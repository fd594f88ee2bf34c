/*
 * Wraps an Activity, returning it or its Application cast to AppContext. The cast throws
 * ClassCastException if another Application class is used.
 */
package com.altetro.rca.application;

import android.app.Activity;
import android.os.Bundle;

/**
 * 界面辅助类
 */
public class ActivityHelper implements ActivityHelperInterface {

	Activity mActivity;

	public ActivityHelper(Activity activity) {
		mActivity = activity;
	}

	@Override
	public AppContext getWMApplication() {
		return (AppContext) mActivity.getApplication();
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onAttachedToWindow() {
	}

	@Override
	public Activity getActivity() {
		return mActivity;
	}
}
