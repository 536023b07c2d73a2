/*
 * Application subclass that inherits all startup work from WXApplication unchanged.
 */
package com.garlevik.fzxx;

import com.wx.platform.WXApplication;

public class MyApplication extends WXApplication {

	private final String _TAG = "穿山甲";

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
