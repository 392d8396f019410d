/*
 * Tests NetTools against a local HTTP server and Robolectric network and traffic shadows. Each
 * test gets a fresh server from startServer, which echoes the method and body at /echo and answers
 * 404 elsewhere. The blocking and listener-based calls are checked against that server. The
 * connection-type test switches shadow network states between calls. The traffic test sets static
 * byte counts on a TrafficStats shadow before reading them.
 */
package com.ucweb.db.xlib.tools.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.ucweb.db.xlib.AppManager;
import com.ucweb.db.xlib.impl.NetCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NetToolsTest.ShadowUidTrafficStats.class)
public class NetToolsTest {
	private HttpServer server;
	private String base;
	/**
	 * One pair whose value has a space, so the expected "name=a+b" proves the POST body is
	 * form-URL-encoded.
	 */
	private final Map<String, String> form = Collections.singletonMap("name", "a b");

	/** Echoes "method:body" with CR LF line ends at /echo; 404 "gone\r" elsewhere. */
	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and backlog 0 takes the default, so parallel
		// runs don't clash.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				// Drains the request body to end of stream so a POST body can be echoed back.
				for (int b; (b = in.read()) != -1;) {
					body.write(b);
				}
				// Only the exact path "/echo" echoes; "/missing" and "/" (the bare address) fall
				// through to the 404 branch.
				boolean echo = exchange.getRequestURI().getPath().equals("/echo");
				// The echo ends lines with CR LF, yet the tests expect "GET:\nend", so the results
				// must hold only LF line ends.
				byte[] answer = (echo ? exchange.getRequestMethod() + ":" + body + "\r\nend" : "gone\r")
						.getBytes("UTF-8");
				// The length is sent up front, so the client reads exactly answer.length bytes.
				exchange.sendResponseHeaders(echo ? 200 : 404, answer.length);
				OutputStream out = exchange.getResponseBody();
				out.write(answer);
				out.close();
			}
		});
		server.start();
		// Built from the port actually bound, since port 0 was requested.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void blockingGetAndPostReturnTheBodyOnlyOn200() throws Exception {
		assertEquals("GET:\nend", NetTools.defaultHttpGet(base + "/echo"));
		// The 404 body "gone\r" must not come back; the blocking calls are expected to return ""
		// for any non-200 status.
		assertEquals("", NetTools.defaultHttpGet(base + "/missing"));
		assertEquals("POST:name=a+b\nend", NetTools.defaultHttpPost(base + "/echo", form));
		assertEquals("", NetTools.defaultHttpPost(base + "/missing", form));
	}

	/**
	 * Runs one listener-based request and returns the callbacks in the order they fired. The list
	 * is copy-on-write because callbacks may arrive on another thread.
	 */
	private static List<String> await(boolean post, String url, Map<String, String> form)
			throws Exception {
		final List<String> calls = new CopyOnWriteArrayList<String>();
		final CountDownLatch done = new CountDownLatch(1);
		// Only onFinish and onError release the latch, so onCreate alone never ends the wait.
		NetCallbackListener<String> listener = new NetCallbackListener<String>() {
			public void onCreate(String t) {
				calls.add("create");
			}

			public void onFinish(String t) {
				calls.add("finish " + t);
				done.countDown();
			}

			public void onError(String t) {
				calls.add("error " + t);
				done.countDown();
			}
		};
		if (post) {
			NetTools.defaultHttpPostAsy(url, form, listener);
		} else {
			NetTools.defaultHttpGetAsy(url, listener);
		}
		// Fails the test if neither finish nor error arrives within 10 seconds.
		assertTrue(done.await(10, TimeUnit.SECONDS));
		return calls;
	}

	@Test
	public void asyncGetAndPostAnswerThroughTheListener() throws Exception {
		assertEquals("[create, finish GET:\nend]", await(false, base + "/echo", null).toString());
		assertEquals("[create, error 404]", await(false, base + "/missing", null).toString());
		// Port 1 on loopback is expected to refuse the connection; a failure without an HTTP
		// status must be reported as error "-1".
		assertEquals("[create, error -1]", await(false, "http://127.0.0.1:1/", null).toString());
		assertEquals("[create, finish POST:name=a+b\nend]", await(true, base + "/echo", form).toString());
		assertEquals("[create, error 404]", await(true, base + "/missing", form).toString());
	}

	@Test
	public void connectionTypeFollowsTheActiveNetworks() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Registered before the no-argument getNetConnectionType call, which is given no context
		// of its own.
		AppManager.getAppManager().setCurActivity(activity);
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		NetworkInfo mobileOff = ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
				NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileOff);
		// Wi-Fi connected and mobile disconnected is expected to give type 2.
		assertEquals(2, NetTools.getNetConnectionType());
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		// With Wi-Fi removed, type 3 is expected and the network still counts as available.
		assertEquals(3, NetTools.getNetConnectionType(activity));
		assertTrue(NetTools.isNetAvailable(activity));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(0, NetTools.getNetConnectionType(activity));
		assertFalse(NetTools.isNetAvailable(activity));
	}

	/** Reports the byte counts a test sets for every uid. */
	@Implements(TrafficStats.class)
	public static class ShadowUidTrafficStats {
		/**
		 * Static and shared by both shadow methods; the uid argument is ignored, so every uid
		 * reports these counts.
		 */
		static long tx;
		static long rx;

		@Implementation
		protected static long getUidTxBytes(int uid) {
			return tx;
		}

		@Implementation
		protected static long getUidRxBytes(int uid) {
			return rx;
		}
	}

	@Test
	public void trafficIsShownAsBytesKilobytesOrMegabytes() {
		AppManager.getAppManager().setCurActivity(
				Robolectric.buildActivity(Activity.class).setup().get());
		ShadowUidTrafficStats.tx = 512;
		ShadowUidTrafficStats.rx = 1536;
		// Below 1024 the count shows in bytes with one decimal; 1536 / 1024 = 1.5 gives "1.50 KB".
		assertEquals("512.0 B", NetTools.getAppTxBytes());
		assertEquals("1.50 KB", NetTools.getAppRxBytes());
		ShadowUidTrafficStats.tx = 3 * 1024 * 1024;
		// 3 × 1024 × 1024 shows as "3.00 M", with two decimals and no "B".
		assertEquals("3.00 M", NetTools.getAppTxBytes());
	}

	@Test
	public void sizeAndFileNameFromUrl() {
		assertEquals("512B", NetTools.size(512));
		// 1536 gives "1KB", so kilobytes are whole numbers with the 0.5 dropped. 1572864 = 1.5 ×
		// 1024 × 1024 keeps one decimal as "1.5MB".
		assertEquals("1KB", NetTools.size(1536));
		assertEquals("1.5MB", NetTools.size(1572864));
		assertEquals("p.zip", NetTools.getFileNameFromUrl("http://h/a/p.zip?v=2"));
		assertEquals("p.zip", NetTools.getFileNameFromUrl("http://h/a/p.zip"));
		// The query is cut before the name is taken, so a slash inside it does not change the
		// result.
		assertEquals("p.zip", NetTools.getFileNameFromUrl("http://h/a/p.zip?f=x/y"));
		assertTrue(NetTools.getFileNameFromUrl("http://h/a/").endsWith(".tmp"));
	}
}
