/*
 * Runs a resource update in three steps that callers take in order. checkUpdate fetches the
 * server's JSON and parses it into downloadList and exAssetsList. startDownLoad fetches each
 * package on a background thread and verifies its MD5. doInstallAction installs the packages one
 * after another and stores the new resource version only after the last one succeeds. Every
 * outcome, including progress and network speed, is posted to the Handler with an
 * UpdateAssetHandler code as its what. The two lists and newResVersion are instance state that
 * each parse clears and refills.
 */
package com.ucweb.db.xlib.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Handler;

import com.ucweb.db.xlib.AppManager;
import com.ucweb.db.xlib.Constants;
import com.ucweb.db.xlib.bean.DownloadInfo;
import com.ucweb.db.xlib.bean.ExtendAssetsVersionInfo;
import com.ucweb.db.xlib.bean.SettingInfo;
import com.ucweb.db.xlib.handler.UpdateAssetHandler;
import com.ucweb.db.xlib.impl.DBCallbackListener;
import com.ucweb.db.xlib.impl.NetCallbackListener;
import com.ucweb.db.xlib.tools.network.NetTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资源更新：检测更新、下载、安装，结果以UpdateAssetHandler的消息码发送
 */
public class UpdateAssetManager {
	private static final String PREFS_NAME = "xlib_update";
	private static final String KEY_RES_VERSION = "res_version";

	private final Context context;
	private final Handler handler;
	private final List<DownloadInfo> downloadList = new ArrayList<DownloadInfo>();
	private final List<ExtendAssetsVersionInfo> exAssetsList = new ArrayList<ExtendAssetsVersionInfo>();
	// 服务器返回的最新资源版本
	private String newResVersion = "";

	public UpdateAssetManager(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 本地资源版本
	 */
	public String getResVersion() {
		// Defaults to "0" until an install has stored a version, so a first run reports resource
		// version 0.
		return prefs().getString(KEY_RES_VERSION, "0");
	}

	public String getVersionName() {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 所有下载包的大小
	 */
	public long getDownLoadSize() {
		// Sum of every package's declared size, 0 for an empty list; startDownLoad divides by at
		// least 1 for that case.
		long size = 0;
		for (DownloadInfo info : downloadList) {
			size += info.getSize();
		}
		return size;
	}

	/**
	 * 向更新服务器请求更新信息
	 */
	public void checkUpdate() {
		// The query fills UPDATE_REQUEST_URL with the URL-encoded package name, app version,
		// device model, library version, local resource version and CPU ABI. It is then appended
		// to the configured update URL.
		String url;
		try {
			url = AppManager.getAppManager().getSettingInfo().getUpdateUrl()
					+ String.format(Constants.UPDATE_REQUEST_URL,
							encode(context.getPackageName()),
							encode(getVersionName()), encode(Build.MODEL),
							encode(AppManager.getAppManager().getXLibVersion()),
							encode(getResVersion()), encode(Build.CPU_ABI));
		} catch (Exception e) {
			// A formatting or encoding failure is reported like a network error with code -1, and
			// no request is sent.
			send(UpdateAssetHandler.UPDATE_CHECK_ERROR,
					String.format(Constants.UPDATE_REQUEST_ERROR, "-1"));
			return;
		}
		NetTools.defaultHttpGetAsy(url, new NetCallbackListener<String>() {
			@Override
			public void onCreate(String t) {
			}

			@Override
			public void onFinish(String serverInfo) {
				try {
					// A body that is not JSON, or that lacks a required field, throws here and is
					// reported through this listener's own onError as code -1.
					parseUpdateInfo(serverInfo);
				} catch (Exception e) {
					e.printStackTrace();
					onError("-1");
					return;
				}
				// An empty package list means there is nothing to fetch, so the check reports
				// UPDATE_NO_UPDATE; otherwise it reports UPDATE_FOUND_UPDATE. Both carry no
				// payload.
				send(downloadList.isEmpty() ? UpdateAssetHandler.UPDATE_NO_UPDATE
						: UpdateAssetHandler.UPDATE_FOUND_UPDATE, null);
			}

			@Override
			public void onError(String code) {
				send(UpdateAssetHandler.UPDATE_CHECK_ERROR,
						String.format(Constants.UPDATE_REQUEST_ERROR, code));
			}
		});
	}

	/**
	 * Expected body: version; md5 of the main package before patching; an optional ex array whose
	 * items require target; and an optional list whose items require order, url, size and md5,
	 * with patch and targetMd5 optional. A missing array leaves its list empty.
	 */
	private void parseUpdateInfo(String serverInfo) throws Exception {
		JSONObject json = new JSONObject(serverInfo);
		// Clearing first keeps a repeated check from appending duplicate entries.
		downloadList.clear();
		exAssetsList.clear();
		newResVersion = json.optString("version", "");
		Installer.setFirstPackageMd5(json.optString("md5", ""));
		JSONArray ex = json.optJSONArray("ex");
		for (int i = 0; ex != null && i < ex.length(); i++) {
			JSONObject item = ex.getJSONObject(i);
			ExtendAssetsVersionInfo info = new ExtendAssetsVersionInfo();
			info.target = item.getString("target");
			info.md5 = item.optString("md5", "");
			info.isZip = item.optBoolean("isZip", false);
			// Position matters: a package with order n uses entry n-2, so the first ex item serves
			// order 2.
			exAssetsList.add(info);
		}
		JSONArray list = json.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject item = list.getJSONObject(i);
			downloadList.add(new DownloadInfo(item.getInt("order"), item
					.getString("url"), item.getLong("size"), item
					.getString("md5"), item.optBoolean("patch", false), item
					.optString("targetMd5", "")));
		}
	}

	/**
	 * 在新线程中下载所有更新包到游戏资源目录
	 */
	public void startDownLoad() {
		// Runs off the caller's thread. The folder is created first so FileOutputStream can open
		// files inside it.
		new Thread() {
			@Override
			public void run() {
				String dir = AppManager.getAppManager().getSettingInfo()
						.getGameResDir();
				new File(dir).mkdirs();
				// total is at least 1 so the percent never divides by zero. done carries across
				// packages, so progress covers the whole batch: with packages of 300 and 700
				// bytes, the first ends at 30%.
				long total = Math.max(getDownLoadSize(), 1);
				long done = 0;
				for (DownloadInfo info : downloadList) {
					String path = dir + info.getDlFileName();
					try {
						done = download(info.getUrl(), path, done, total);
					} catch (Exception e) {
						e.printStackTrace();
						// A failed transfer stops the whole batch and reports the exception text.
						// Any bytes already written stay in the file.
						send(UpdateAssetHandler.UPDATE_DOWNLOAD_ERROR, e.toString());
						return;
					}
					// The MD5 check ignores case. A null from getFileMD5 on a read failure also
					// counts as a mismatch. The bad file is deleted before the error is sent.
					if (!info.getMd5().equalsIgnoreCase(FileTools.getFileMD5(path))) {
						new File(path).delete();
						send(UpdateAssetHandler.UPDATE_DOWNLOADED_MD5_ERROR, null);
						return;
					}
				}
				// Sent only after every package passed its check. Installation itself starts from
				// doInstallAction, not here.
				send(UpdateAssetHandler.UPDATE_INSTALL_START, null);
			}
		}.start();
	}

	/**
	 * 下载一个文件，发送进度和网速，返回已下载的总字节数
	 */
	private long download(String url, String path, long done, long total)
			throws Exception {
		// Each file gets its own client with a 6-second connect timeout and a 5-second read
		// timeout, shut down in the outer finally.
		HttpClient httpClient = new DefaultHttpClient();
		HttpParams params = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, 6000);
		HttpConnectionParams.setSoTimeout(params, 5000);
		try {
			HttpResponse httpResponse = httpClient.execute(new HttpGet(url));
			int status = httpResponse.getStatusLine().getStatusCode();
			// Any status other than 200 throws before the output file is opened.
			if (status != HttpStatus.SC_OK) {
				throw new Exception("HTTP " + status + ": " + url);
			}
			InputStream in = httpResponse.getEntity().getContent();
			OutputStream out = new FileOutputStream(path);
			try {
				byte[] buffer = new byte[8192];
				long speedStart = System.currentTimeMillis();
				long speedBytes = 0;
				int lastPercent = -1;
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					done += len;
					speedBytes += len;
					// Uses the batch-wide running total, capped at 100 in case the server sends
					// more bytes than the declared sizes.
					float percent = Math.min(100f, done * 100f / total);
					// A progress message goes out only when the whole-number percent changes, so
					// at most once per percent.
					if ((int) percent != lastPercent) {
						lastPercent = (int) percent;
						send(UpdateAssetHandler.UPDATE_DOWNLOAD_ING, percent);
					}
					long elapsed = System.currentTimeMillis() - speedStart;
					// Speed is bytes per second over a window of at least one second; for example,
					// 250000 bytes in 1250 ms gives 200000. The window then restarts with a zero
					// byte count.
					if (elapsed >= 1000) {
						send(UpdateAssetHandler.UPDATE_SHOW_NET_SPEED, speedBytes
								* 1000 / elapsed);
						speedStart += elapsed;
						speedBytes = 0;
					}
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// The updated running total is passed into the next file's call.
		return done;
	}

	/**
	 * 依次安装所有下载包，全部成功后保存新资源版本
	 */
	public void doInstallAction() {
		installNext(0);
	}

	/**
	 * Installs the package at index. On success it recurses from the install callback, so each
	 * package starts only after the previous one reported. Any failure code ends the chain without
	 * saving the version.
	 */
	private void installNext(final int index) {
		if (index >= downloadList.size()) {
			// The version is written only after the last package installs. commit writes
			// synchronously, before success is reported.
			prefs().edit().putString(KEY_RES_VERSION, newResVersion).commit();
			send(UpdateAssetHandler.UPDATE_INSTALL_SUCCESS, null);
			return;
		}
		Installer.install(downloadList.get(index), exAssetsList,
				new DBCallbackListener() {
					@Override
					public void callBack(int code, String msg) {
						// Install codes: 1 is success, -2 a checksum failure, and -3 a lack of
						// space, with msg filled into INIT_NEED_MORE_SPACE; any other code gives
						// the generic install error.
						if (code == 1) {
							// Share of packages done, by integer division: after 2 of 3 it sends
							// 66.
							send(UpdateAssetHandler.UPDATE_INSTALL_ING_AUTO_ADD,
									(index + 1) * 100 / downloadList.size());
							installNext(index + 1);
						} else if (code == -2) {
							send(UpdateAssetHandler.UPDATE_DOWNLOADED_MD5_ERROR, null);
						} else if (code == -3) {
							send(UpdateAssetHandler.UPDATE_INSTALL_ERROR, String
									.format(Constants.INIT_NEED_MORE_SPACE, msg));
						} else {
							send(UpdateAssetHandler.UPDATE_INSTALL_ERROR,
									Constants.INSTALL_ERROR_RES);
						}
					}
				});
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Goes through the Handler, so callers on any thread reach the Handler's own thread.
	 */
	private void send(int what, Object obj) {
		handler.sendMessage(handler.obtainMessage(what, obj));
	}

	/**
	 * Form encoding in UTF-8; a space in a value becomes "+".
	 */
	private static String encode(String value) throws Exception {
		return URLEncoder.encode(value, "UTF-8");
	}
}
