/*
 * Turns update-progress messages from background work into calls on InitActivity, on the thread
 * whose Looper this handler is bound to. Each message's what code picks a case, and obj carries a
 * payload whose type depends on the code: a String for the three error codes, a Float for download
 * progress, a Long for net speed and an Integer for auto-install progress. Two codes also start
 * the next step, the download or the install.
 */
package com.ucweb.db.xlib.handler;

import android.os.Handler;
import android.os.Message;

import com.ucweb.db.xlib.ui.activity.InitActivity;

public class UpdateAssetHandler extends Handler {
	/**
	 * 检测更新错误
	 */
	public static final int UPDATE_CHECK_ERROR = 1;
	/**
	 * 发现更新,弹框提醒版本信息
	 */
	public static final int UPDATE_FOUND_UPDATE = 2;
	/**
	 * 无更新，弹框，结束更新
	 */
	public static final int UPDATE_NO_UPDATE = 3;
	/**
	 * 后台发送： 下载中
	 */
	public static final int UPDATE_DOWNLOAD_ING = 4;
	/**
	 * 后台发送：下载错误
	 */
	public static final int UPDATE_DOWNLOAD_ERROR = 5;
	/**
	 * 后台发送：下载文件错误
	 */
	public static final int UPDATE_DOWNLOADED_MD5_ERROR = 6;
	/**
	 * 后台发送：下载完成，进行安装
	 */
	public static final int UPDATE_INSTALL_START = 7;
	/**
	 * 后台发送：下载完成 自动加载中
	 */
	public static final int UPDATE_INSTALL_ING_AUTO_ADD = 8;
	/**
	 * 后台发送：下载完成，安装出错
	 */
	public static final int UPDATE_INSTALL_ERROR = 9;
	/**
	 * 后台发送：下载完成，安装成功
	 */
	public static final int UPDATE_INSTALL_SUCCESS = 10;
	/**
	 * 后台发送：显示本地版本号
	 */
	public static final int UPDATE_SHOW_LOCAL_VERSION_INFO = 11;
	/**
	 * 后台发送：显示在线版本号
	 */
	public static final int UPDATE_SHOW_NET_VERSION_INFO = 12;
	/**
	 * 后台发送：网络速度
	 */
	public static final int UPDATE_SHOW_NET_SPEED = 13;

	/**
	 * Set by the constructor and used by every branch of handleMessage.
	 */
	private InitActivity initActivity;

	public UpdateAssetHandler(InitActivity initActivity) {
		this.initActivity = initActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		final int msgCode = msg.what;
		// Codes with no case here, such as UPDATE_SHOW_NET_VERSION_INFO, are ignored. The casts
		// below throw ClassCastException if a sender posts a different obj type for a code.
		switch (msgCode) {
		/**
		 * 检测更新错误
		 */
		case UPDATE_CHECK_ERROR:
			String info = (String) msg.obj;
			initActivity.showNetWorkError(info);
			break;
		/**
		 * 下载错误
		 */
		case UPDATE_DOWNLOAD_ERROR:
			info = (String) msg.obj;
			initActivity.showDownLoadError(info);
			break;
		case UPDATE_INSTALL_ERROR:
			info = (String) msg.obj;
			initActivity.showInstallError(info);
			break;
		/**
		 * 发现更新,弹框提醒版本信息
		 */
		case UPDATE_FOUND_UPDATE:
			/** 判斷更新文件大小 */
			if (initActivity.getUpdateAssetManager().getDownLoadSize() < 1024 * 1024) {
				// Packages under 1 MiB (1048576 bytes) download without asking: 800 KB starts at
				// once, while 2 MB first shows the version dialog.
				initActivity.startDownLoad();
			} else {
				initActivity.showNewVersionInfo();
			}

			break;
		/**
		 * 无更新，结束更新
		 */
		case UPDATE_NO_UPDATE:
			initActivity.onFinishedUpdate();
			break;
		/**
		 * 下载中，更新界面：显示下载进度
		 */
		case UPDATE_DOWNLOAD_ING:
			float percent = (Float) msg.obj;
			initActivity.updatePercentView(percent);
			break;
		/**
		 * 显示网速
		 */
		case UPDATE_SHOW_NET_SPEED:
			long speed = (Long) msg.obj;
			initActivity.showNetSpeed(speed);
			break;

		/**
		 * 显示本地版本
		 */
		case UPDATE_SHOW_LOCAL_VERSION_INFO:
			initActivity.showLocalVersion();
			break;
		/**
		 * 下载错误：md5错误
		 */
		case UPDATE_DOWNLOADED_MD5_ERROR:
			initActivity.showDownLoadMd5Error();
			break;
		/**
		 * 安装资源，
		 */
		case UPDATE_INSTALL_START:
			initActivity.showInstalling();
			// The install starts only after showInstalling has updated the screen, both on this
			// handler's thread.
			initActivity.getUpdateAssetManager().doInstallAction();
			break;
		/**
		 * 安装成功,进入游戏正向展示
		 */
		case UPDATE_INSTALL_SUCCESS:

			initActivity.onFinishedUpdate();
			break;

		/**
		 * 自动安装中.更新界面：显示下载进度
		 */
		case UPDATE_INSTALL_ING_AUTO_ADD:
			// Auto-install progress arrives as an Integer and is widened to float for the same
			// progress view.
			int autoPercent = (Integer) msg.obj;
			initActivity.updatePercentView(autoPercent);
			break;
		}
	}

}
