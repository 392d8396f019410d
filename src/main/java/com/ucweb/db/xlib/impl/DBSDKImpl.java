/*
 * Platform plugin contract: an init call, plus forwarded activity lifecycle and result events.
 */
package com.ucweb.db.xlib.impl;

import android.content.Intent;

/**
 * 平台插件接口，由游戏通过AppManager.setSDKPlugin传入
 */
public interface DBSDKImpl {

	/**
	 * 平台SDK初始化
	 */
	void initPlugin();

	void atActivityResult(int requestCode, int resultCode, Intent data);

	void onActivityStop();

	void onActivityNewIntent(Intent intent);

	void onActivityRestart();
}
