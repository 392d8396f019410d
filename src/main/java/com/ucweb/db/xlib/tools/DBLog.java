/*
 * Writes error and verbose lines under a single tag. Each call rechecks AppManager's print flag,
 * so logging can be switched at runtime.
 */
package com.ucweb.db.xlib.tools;

import android.util.Log;

import com.ucweb.db.xlib.AppManager;

/**
 * 日志输出，AppManager.isPrintLog()为false时不输出
 */
public class DBLog {
	public static final String TAG = "DBLog";

	public static void e(String msg) {
		if (AppManager.getAppManager().isPrintLog()) {
			Log.e(TAG, msg);
		}
	}

	public static void v(String msg) {
		if (AppManager.getAppManager().isPrintLog()) {
			Log.v(TAG, msg);
		}
	}
}
