/*
 * Runs InitActivity's update check against a local UpdateServer. serve must come before launch: it
 * fills a temporary folder with a package and an UpdateCheck answer, starts the server and writes
 * its address into the app's metadata. launch then pumps the main looper until the screen finishes
 * or shows a dialog. Each test checks which of those happened and the dialog text.
 */
package com.ucweb.db.xlib.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;

import com.hw.dsg3.server.UpdateServer;
import com.ucweb.db.xlib.Constants;
import com.ucweb.db.xlib.tools.InstallerTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private UpdateServer server;
	/**
	 * The served package; its real length is the "small" size that installs without asking.
	 */
	private final byte[] pack = "pack version 2".getBytes();

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Serves an UpdateCheck answer with one full package of the given announced size and MD5. */
	private void serve(String packages) throws Exception {
		File folder = tmp.newFolder("server");
		new File(folder, "servlet").mkdirs();
		Files.write(new File(folder, "res_2.pak").toPath(), pack);
		// Port 0 picks a free port; the URL then uses the port actually bound.
		server = new UpdateServer(folder, 0);
		String url = "http://127.0.0.1:" + server.getPort() + "/";
		// Each "URL" placeholder in the package entries becomes the package's address. An empty
		// string gives a list with no packages.
		Files.write(new File(folder, "servlet/UpdateCheck").toPath(), ("{\"version\":\"2\",\"list\":["
				+ packages.replace("URL", url + "res_2.pak") + "]}").getBytes());
		pointAt(url);
	}

	/**
	 * Writes the address into the metadata Robolectric holds for package "com.hw.dsg3", under
	 * Constants.UPDATE_URL.
	 */
	private static void pointAt(String url) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.hw.dsg3").applicationInfo.metaData
				.putString(Constants.UPDATE_URL, url);
	}

	/**
	 * The announced size and MD5 are free, so they can differ from the served bytes.
	 */
	private String fullPackage(long size, String md5) {
		return "{\"order\":1,\"url\":\"URL\",\"size\":" + size + ",\"md5\":\"" + md5 + "\"}";
	}

	/** Launches the screen and runs the main looper until it finishes or shows a dialog. */
	public static InitActivity launch() throws Exception {
		ActivityController<InitActivity> controller = Robolectric.buildActivity(InitActivity.class)
				.setup();
		// At most 1000 rounds of 10 ms, about 10 seconds. The sleep gives background downloads
		// time between looper runs, and the screen is returned even if neither condition was met.
		for (int i = 0; i < 1000 && !controller.get().isFinishing()
				&& ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return controller.get();
	}

	public static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void noUpdateEntersTheGame() throws Exception {
		serve("");
		assertTrue(launch().isFinishing());
	}

	@Test
	public void smallUpdateIsDownloadedAndInstalled() throws Exception {
		serve(fullPackage(pack.length, InstallerTest.md5(pack)));
		InitActivity screen = launch();
		assertTrue(screen.isFinishing());
		assertEquals("2", screen.getUpdateAssetManager().getResVersion());
		File res = new File(Environment.getExternalStorageDirectory(), "dsg3/res.pak");
		// Expects the package bytes unchanged at dsg3/res.pak under external storage.
		assertArrayEquals(pack, Files.readAllBytes(res.toPath()));
	}

	@Test
	public void stoppedServerShowsTheCheckError() throws Exception {
		serve("");
		// Stopped before launch, so the check request cannot connect and the message carries "-1".
		server.stop();
		launch();
		assertEquals(String.format(Constants.UPDATE_REQUEST_ERROR, "-1"), dialogMessage());
	}

	@Test
	public void largeUpdateAsksFirst() throws Exception {
		// Announced as 2 × 1024 × 1024 bytes, shown as "2MB", so the screen must ask before
		// downloading.
		serve(fullPackage(2 * 1024 * 1024, InstallerTest.md5(pack)));
		launch();
		assertEquals(String.format(Constants.UPDATE_FOUND_SHOW_MSG, "2MB"), dialogMessage());
	}

	@Test
	public void wrongMd5ShowsTheMd5Error() throws Exception {
		serve(fullPackage(pack.length, "0123"));
		launch();
		assertEquals(Constants.GET_MD5_FAIL, dialogMessage());
	}
}
