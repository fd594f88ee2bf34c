package com.altetro.rca.application;

import android.app.Activity;

/**
 * 界面辅助类基本功能
 */
public interface ActivityHelperInterface {

	/**
	 * 获取Application对象
	 */
	public AppContext getWMApplication();
	
	/**
	 * 获取Activity对象
	 */
	public Activity getActivity();
}
