/*
 * Networking helpers: blocking and background-thread HTTP GET and form POST, connectivity checks,
 * per-app traffic totals, and size and file-name formatting. Every HTTP call builds its own
 * DefaultHttpClient with a 6 s connect and 5 s read timeout, strips carriage returns from the body
 * and shuts the client down when done. Blocking calls return the body on status 200 and an empty
 * string otherwise. Background calls report through NetCallbackListener as onCreate, then onFinish
 * or onError. The traffic helpers rely on AppManager having a current activity.
 */
package com.ucweb.db.xlib.tools.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import com.ucweb.db.xlib.AppManager;
import com.ucweb.db.xlib.impl.NetCallbackListener;
import com.ucweb.db.xlib.tools.DBLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 网络相关
 * 
 * 
 */
public class NetTools {

	/** 日志TAG */
	public static final String TAG = "NetTools";

	/**
	 * 默认HttpGet
	 * 
	 * @param preUrl
	 *            请求url
	 * 
	 * @return 拼装结果
	 * 
	 * @throws Exception
	 *             ioException urlException
	 */
	public static String defaultHttpGet(String preUrl) throws Exception {
		// Returned as is unless the status is 200. A non-200 body goes only to the log, and
		// exceptions reach the caller after the finally block shuts the client down.
		String serverInfo = "";
		// 定义HttpClient
		HttpClient httpClient = new DefaultHttpClient();

		HttpParams params = httpClient.getParams();

		// 设置连接超时和 Socket 超时
		HttpConnectionParams.setConnectionTimeout(params, 6000);
		HttpConnectionParams.setSoTimeout(params, 5000);
		// 定义HttpGet
		HttpGet httpGet = new HttpGet(preUrl);
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			// 判断是否请求成功
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获得返回的字符串
				serverInfo = EntityUtils.toString(httpResponse.getEntity())
						.replaceAll("\r", "");
			} else {
				DBLog.e(EntityUtils.toString(httpResponse.getEntity())
						.replaceAll("\r", ""));
			}
		} finally {
			// Shutting down in finally releases the connection even when execute or reading the
			// body throws.
			httpClient.getConnectionManager().shutdown();
		}
		return serverInfo;
	}

	/**
	 * 默认HttpPost
	 * 
	 * @param urlPre
	 *            请求url
	 * @param param
	 *            参数集合
	 * 
	 * @return 拼装结果
	 * 
	 * @throws Exception
	 *             ioException urlException
	 */
	public static String defaultHttpPost(String urlPre, Map<String, String> param)
			throws Exception {

		// Same result rule as defaultHttpGet: the body on 200, otherwise an empty string with the
		// body logged.
		String serverInfo = "";
		// 定义HttpPost
		HttpPost httpPost = new HttpPost(urlPre);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		Entry<String, String> item = null;
		// Form fields are added in the map's own iteration order.
		Iterator<Entry<String, String>> iter = param.entrySet().iterator();
		while (iter.hasNext()) {
			item = iter.next();
			DBLog.v(item.getKey() + ":" + item.getValue());
			params.add(new BasicNameValuePair(item.getKey(), item.getValue()));
		}
		// Every key and value is logged before sending. Timeouts are as in the GET, and a null
		// param throws NullPointerException.
		httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

		HttpClient httpClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 6000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 5000);
		try {
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// 判断是否请求成功
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获得返回的字符串
				serverInfo = EntityUtils.toString(httpResponse.getEntity())
						.replaceAll("\r", "");
			} else {
				DBLog.e(EntityUtils.toString(httpResponse.getEntity())
						.replaceAll("\r", ""));
			}
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return serverInfo;
	}

	/**
	 * 检查网络是否可用
	 * 
	 * 
	 * @return true 检测可用
	 */
	public static boolean isNetAvailable(Context context) {
		// False when there is no ConnectivityManager, no active network, or the active one is not
		// connected.
		boolean isConnectionFail = true;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				isConnectionFail = false;
			} else {
				isConnectionFail = true;
			}
		} else {
			DBLog.e("connectivityManager == null");
		}
		return !isConnectionFail;
	}

	/**
	 * 获取网络类型
	 * 
	 * 使用当前的Activity上下文查找获取网络类型
	 * 
	 * 
	 * @return 网络类型 0-不可用 1-Moblie 2-WIFI 3-其他
	 */
	public static int getNetConnectionType() {
		// Uses the current activity as context. Any exception, for example from a null activity,
		// is printed and yields 0.
		int result = 0;
		try {
			result = getNetConnectionType(AppManager.getAppManager()
					.getCurActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取网络类型
	 * 
	 * 
	 * @param context
	 *            上下文
	 * @return 0-不可用 1-Moblie 2-WIFI 3-其他
	 */
	public static int getNetConnectionType(Context context) throws Exception {
		// Returns 1 when there is no ConnectivityManager, and 0 when there is no active network or
		// it is not available.
		int result = 1;
		int connType = 0;
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conManager != null) {
			NetworkInfo network = conManager.getActiveNetworkInfo();
			if (network != null) {
				boolean bisConnFlag = network.isAvailable();
				if (!bisConnFlag) {
					connType = 0;
				} else {
					try {
						// moblie network
						NetworkInfo mobileNetInfo = conManager
								.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
						if (mobileNetInfo != null) {
							NetworkInfo.State mobile = mobileNetInfo.getState();
							if (mobile == NetworkInfo.State.CONNECTED
									|| mobile == NetworkInfo.State.CONNECTING) {
								connType = 1;
							}
						}
						// Wi-Fi is checked after mobile, so when both are connected or connecting
						// the result is 2.
						NetworkInfo wifiNetInfo = conManager
								.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
						if (wifiNetInfo != null) {
							NetworkInfo.State wifi = wifiNetInfo.getState();
							if (wifi == NetworkInfo.State.CONNECTED
									|| wifi == NetworkInfo.State.CONNECTING) {
								connType = 2;
							}
						}
						// An available active network with neither mobile nor Wi-Fi connected or
						// connecting gives 3.
						if (connType != 1 && connType != 2) {
							connType = 3;
						}
					} catch (SecurityException e) {
						e.printStackTrace();
					}
				}
			}
			result = connType;
		}
		return result;
	}

	/**
	 * 获取本App发送数据量的总数（GPRS+WIFI）
	 * 
	 * @return App发送数据量总数
	 */
	public static String getAppTxBytes() {
		String appTxBytes = "";
		AppManager appManager = AppManager.getAppManager();
		// Needs a current activity. Only NameNotFoundException is caught, and it leaves the result
		// empty.
		PackageManager pm = appManager.getCurActivity().getPackageManager();
		ApplicationInfo ai = null;
		try {
			// 得到应用信息
			ai = pm.getApplicationInfo(appManager.getCurActivity()
					.getPackageName(), PackageManager.GET_ACTIVITIES);
			// 根据应用Uid得到发送数据量
			long send = TrafficStats.getUidTxBytes(ai.uid);

			// 进行小数位保留2位处理
			DecimalFormat fnum = new DecimalFormat("##0.00");

			// 将得到的应用发送数据量由long型转换为double型
			double size = send;

			// 将数据量转换为KB，MB等
			if (size < 1024) {
				// Units step at 1024: 512 bytes gives "512.0 B", 2048 gives "2.00 KB", 3145728
				// gives "3.00 M". TrafficStats returning UNSUPPORTED (-1) gives "-1.0 B".
				appTxBytes = size + " B";
			} else if (1024 <= size && size < 1024 * 1024) {
				appTxBytes = fnum.format(size / 1024) + " KB";
			} else if (1024 * 1024 <= size) {
				appTxBytes = fnum.format(size / 1024 / 1024) + " M";
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appTxBytes;
	}

	/**
	 * 获取本App接收数据量的总数（GPRS+WIFI）
	 * 
	 * @return App接收数据量总数
	 */
	public static String getAppRxBytes() {
		String appRxBytes = "";
		AppManager appManager = AppManager.getAppManager();
		PackageManager pm = appManager.getCurActivity().getPackageManager();
		ApplicationInfo ai = null;
		try {
			// 得到应用信息
			ai = pm.getApplicationInfo(appManager.getCurActivity()
					.getPackageName(), PackageManager.GET_ACTIVITIES);
			// 根据应用Uid得到接收数据量
			long received = TrafficStats.getUidRxBytes(ai.uid);

			// 进行小数位保留2位处理
			DecimalFormat fnum = new DecimalFormat("##0.00");

			// 将得到的应用接收数据量由long型转换为double型
			double size = received;

			// 将数据量转换为KB，MB等
			if (size < 1024) {
				// Same thresholds and formatting as getAppTxBytes, applied to received bytes.
				appRxBytes = size + " B";
			} else if (1024 <= size && size < 1024 * 1024) {
				appRxBytes = fnum.format(size / 1024) + " KB";
			} else if (1024 * 1024 <= size) {
				appRxBytes = fnum.format(size / 1024 / 1024) + " M";
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appRxBytes;
	}

	/**
	 * 默认HttpGet方式 异步
	 * 
	 * @param preUrl
	 *            请求url
	 */
	public static void defaultHttpGetAsy(final String preUrl,
			final NetCallbackListener<String> callback) {
		// Returns at once, and the request runs on a new thread for each call.
		new Thread() {
			@Override
			public void run() {
				// All callbacks are invoked on this background thread.
				String serverInfo = "";
				// 定义HttpClient
				HttpClient httpClient = new DefaultHttpClient();
				try {
					callback.onCreate("");
					HttpParams params = httpClient.getParams();

					// 设置连接超时和 Socket 超时
					HttpConnectionParams.setConnectionTimeout(params, 6000);
					HttpConnectionParams.setSoTimeout(params, 5000);
					// 串行执行请求
					synchronized (NetTools.class) {
						HttpResponse httpResponse = httpClient
								.execute(new HttpGet(preUrl));
						// 判断是否请求成功
						if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							// 获得返回的字符串
							serverInfo = EntityUtils
									.toString(httpResponse.getEntity())
									.replaceAll("\r", "");
							callback.onFinish(serverInfo);
						} else {
							serverInfo = EntityUtils
							.toString(httpResponse.getEntity())
							.replaceAll("\r", "");
							DBLog.e(serverInfo);
							// onError gets the HTTP status as text, such as "404". Any exception
							// gives "-1" instead.
							callback.onError(httpResponse.getStatusLine()
								.getStatusCode() + "");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onError("-1");
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
			}
		}.start();

	}

	/**
	 * 默认HttpPost 异步
	 * 
	 * @param urlPre
	 *            请求url
	 * @param param
	 *            请求参数
	 * @param callback
	 *            请求callback
	 */
	public static void defaultHttpPostAsy(final String urlPre,
			final Map<String, String> param,
			final NetCallbackListener<String> callback) throws Exception {
		// Returns at once. Failures inside the request reach the caller only through the callback.
		new Thread() {
			@Override
			public void run() {
				// onCreate fires before the parameters are built.
				callback.onCreate("");
				String serverInfo = "";
				// 定义HttpPost
				HttpPost httpPost = new HttpPost(urlPre);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				Entry<String, String> item = null;
				Iterator<Entry<String, String>> iter = param.entrySet()
						.iterator();
				while (iter.hasNext()) {
					item = iter.next();
					DBLog.v(item.getKey() + ":" + item.getValue());
					params.add(new BasicNameValuePair(item.getKey(), item
							.getValue()));
				}
				HttpClient httpClient = new DefaultHttpClient();
				try {
					httpPost.setEntity(new UrlEncodedFormEntity(params,
							HTTP.UTF_8));
					HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 6000);
					HttpConnectionParams.setSoTimeout(httpClient.getParams(), 5000);
					// Not serialized. Building params happens outside the try, so a null param
					// throws on this thread and onError is never called.
					HttpResponse httpResponse = httpClient.execute(httpPost);
					// 判断是否请求成功
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						// 获得返回的字符串
						serverInfo = EntityUtils
								.toString(httpResponse.getEntity()).replaceAll(
										"\r", "");
						callback.onFinish(serverInfo);
					} else {
						serverInfo = EntityUtils.toString(
								httpResponse.getEntity()).replaceAll("\r", "");
						DBLog.e(serverInfo);
						callback.onError(httpResponse.getStatusLine()
								.getStatusCode()
								+ "");
					}
				} catch (Exception e) {
					// Exceptions here report the literal "Exception" rather than "-1". A non-200
					// reply still reports its status code.
					callback.onError("Exception");
					e.printStackTrace();
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
			}
		}.start();
	}

	/**
	 * 转换文件大小
	 * 
	 * @param fileSize
	 *            文件大小
	 * 
	 * @return 格式化大小结果
	 */
	public static String size(long fileSize) {
		String size = "";
		// Megabytes keep up to two decimals and kilobytes are truncated: 1572864 gives "1.5MB",
		// 1536 gives "1KB", 500 gives "500B".
		if (fileSize / (1024 * 1024) > 0) {
			float tmpSize = (float) fileSize / (1024 * 1024);
			DecimalFormat df = new DecimalFormat("#.##");
			size = df.format(tmpSize) + "MB";
		} else if (fileSize / 1024 > 0) {
			size = (fileSize / 1024) + "KB";
		} else
			size = fileSize + "B";
		return size;
	}

	/**
	 * 获取文件名
	 * 
	 * @param url
	 *            请求路径
	 */
	public static String getFileNameFromUrl(String url) {
		String filename = null;
		// A '?' at position 0 or 1 is ignored. For .../files/app.apk?v=2 the name is the text
		// between the last '/' before the '?' and the '?', which is app.apk.
		int index = url.lastIndexOf('?');
		if (index > 1) {
			filename = url.substring(url.lastIndexOf('/', index) + 1, index);
		} else {
			filename = url.substring(url.lastIndexOf('/') + 1);
		}
		// A URL ending in '/' yields an empty name, which is replaced by a random UUID plus .tmp.
		if (filename == null || "".equals(filename.trim()))// 如果获取不到文件名称
		{
			filename = UUID.randomUUID() + ".tmp";// 默认取一个文件名
		}
		return filename;
	}
}
