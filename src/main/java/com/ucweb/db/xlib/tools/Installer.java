/*
 * Starts installing one downloaded package on its own InstallTask thread, so install returns at
 * once. It also holds, as static state, the MD5 the current main package must have before
 * patching; each update check resets that value.
 */
package com.ucweb.db.xlib.tools;

import com.ucweb.db.xlib.bean.DownloadInfo;
import com.ucweb.db.xlib.bean.ExtendAssetsVersionInfo;
import com.ucweb.db.xlib.impl.DBCallbackListener;

import java.util.List;

/**
 * 资源包安装入口
 */
public class Installer {
	// 打补丁前主资源包应有的MD5(来自更新服务器)
	private static String firstPackageMd5 = "";

	public static String getFirstPackageMd5() {
		return firstPackageMd5;
	}

	public static void setFirstPackageMd5(String md5) {
		firstPackageMd5 = md5;
	}

	/**
	 * 在新线程中安装一个下载包，结果通过callback返回一次
	 */
	public static void install(DownloadInfo dlInfo,
			List<ExtendAssetsVersionInfo> exAssetsList,
			DBCallbackListener callback) {
		new InstallTask(dlInfo, exAssetsList, callback).start();
	}
}
