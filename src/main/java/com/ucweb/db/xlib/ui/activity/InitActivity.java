/*
 * Update screen that runs the whole flow. onCreate copies the resource folder, main package name
 * and update URL from manifest meta-data into the shared SettingInfo. It then creates an
 * UpdateAssetHandler and an UpdateAssetManager bound to this activity and starts a check. The
 * public methods update the texts, progress bar and dialogs for each stage. Retry buttons restart
 * either the check or the download, and onFinishedUpdate opens the game activity.
 */
package com.ucweb.db.xlib.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ucweb.db.xlib.AppManager;
import com.ucweb.db.xlib.Constants;
import com.ucweb.db.xlib.R;
import com.ucweb.db.xlib.bean.SettingInfo;
import com.ucweb.db.xlib.handler.UpdateAssetHandler;
import com.ucweb.db.xlib.tools.UpdateAssetManager;
import com.ucweb.db.xlib.tools.network.NetTools;

import java.io.File;

/**
 * 启动更新界面：显示本地版本，检测、下载、安装更新，完成后进入游戏
 */
public class InitActivity extends Activity {

	private UpdateAssetManager updateAssetManager;
	private TextView stateMsgView;
	private TextView percentView;
	private TextView localVersionView;
	private TextView netSpeedView;
	private ProgressBar progressBar;
	// 对话框中的"马上获取"和"重新尝试"：重新下载
	private final Runnable downLoad = new Runnable() {
		public void run() {
			startDownLoad();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_init);
		stateMsgView = (TextView) findViewById(R.id.state_msg_text_view);
		percentView = (TextView) findViewById(R.id.loading_percent_text_view);
		localVersionView = (TextView) findViewById(R.id.localVersionMsg);
		netSpeedView = (TextView) findViewById(R.id.netSpeedView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		AppManager app = AppManager.getAppManager();
		// Registers this activity as AppManager's current activity before any other step.
		app.setCurActivity(this);
		Bundle meta = null;
		try {
			meta = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// With no meta-data, an empty Bundle makes every getString fall back to its empty default.
		if (meta == null) {
			meta = new Bundle();
		}
		SettingInfo settingInfo = app.getSettingInfo();
		// If no folder is configured, this yields the storage root followed by two separators.
		settingInfo.setGameResDir(Environment.getExternalStorageDirectory()
				+ File.separator + meta.getString(Constants.GAME_DOC_DIR, "")
				+ File.separator);
		settingInfo.setResPackName(meta.getString(Constants.RES_PACK_NAME, ""));
		settingInfo.setUpdateUrl(meta.getString(Constants.UPDATE_URL, ""));

		UpdateAssetHandler handler = new UpdateAssetHandler(this);
		updateAssetManager = new UpdateAssetManager(this, handler);
		handler.sendEmptyMessage(UpdateAssetHandler.UPDATE_SHOW_LOCAL_VERSION_INFO);
		stateMsgView.setText(Constants.UPDATE_INT_MSG);
		// The check's result arrives later as a Handler message; onCreate does not wait for it.
		updateAssetManager.checkUpdate();
	}

	public UpdateAssetManager getUpdateAssetManager() {
		return updateAssetManager;
	}

	public void showLocalVersion() {
		localVersionView.setText(String.format(Constants.VERSION_MSG_LOCAL,
				updateAssetManager.getVersionName(),
				updateAssetManager.getResVersion()));
	}

	public void showNetWorkError(String info) {
		// Retry re-runs only the check. The parse rebuilds the package lists.
		showDialog(info, Constants.DIALOG_BTN_RETRY, new Runnable() {
			public void run() {
				stateMsgView.setText(Constants.UPDATE_INT_MSG);
				updateAssetManager.checkUpdate();
			}
		});
	}

	/**
	 * The prompt shows the total size of all packages, formatted by NetTools.size.
	 */
	public void showNewVersionInfo() {
		showDialog(String.format(Constants.UPDATE_FOUND_SHOW_MSG,
				NetTools.size(updateAssetManager.getDownLoadSize())),
				Constants.DIALOG_BTN_GET_NOW, downLoad);
	}

	public void startDownLoad() {
		stateMsgView.setText(Constants.DOWNLOAD_ING);
		updateAssetManager.startDownLoad();
	}

	/**
	 * The percent is truncated, so 99.9 shows as 99%.
	 */
	public void updatePercentView(float percent) {
		progressBar.setProgress((int) percent);
		percentView.setText((int) percent + "%");
	}

	public void showNetSpeed(long speed) {
		netSpeedView.setText(NetTools.size(speed) + "/s");
	}

	public void showDownLoadError(String info) {
		showDialog(info, Constants.DIALOG_BTN_RETRY, downLoad);
	}

	public void showDownLoadMd5Error() {
		showDialog(Constants.GET_MD5_FAIL, Constants.DIALOG_BTN_RETRY, downLoad);
	}

	public void showInstalling() {
		stateMsgView.setText(Constants.GET_MD5_SUCCESS);
	}

	/**
	 * No positive button is passed, so after an install failure the only choice is the exit
	 * button.
	 */
	public void showInstallError(String info) {
		showDialog(info, null, null);
	}

	/**
	 * Without a registered game activity class, the screen just finishes.
	 */
	public void onFinishedUpdate() {
		stateMsgView.setText(Constants.INSTALL_SUCCESS);
		Class<?> gameClass = AppManager.getAppManager().getGameActivityClass();
		if (gameClass != null) {
			startActivity(new Intent(this, gameClass));
		}
		finish();
	}

	/**
	 * 提示框：positive不为null时显示该按钮并执行action，DIALOG_BTN_ESC退出游戏
	 */
	private void showDialog(String msg, String positive, final Runnable action) {
		// The dialog cannot be cancelled, so back or outside taps leave it open until a button is
		// pressed.
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(Constants.DIALOG_TITLE).setMessage(msg)
				.setCancelable(false);
		// The positive button, and so action.run, exists only when callers pass a label; every
		// such caller also passes a Runnable.
		if (positive != null) {
			builder.setPositiveButton(positive,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							action.run();
						}
					});
		}
		// Exit is always offered and ends the app through AppManager.exitApp.
		builder.setNegativeButton(Constants.DIALOG_BTN_ESC,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						AppManager.getAppManager().exitApp();
					}
				});
		builder.show();
	}
}
