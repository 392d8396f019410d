/*
 * Tests Installer against a temporary resource folder whose res.pak holds known old bytes. The
 * cases are a patch of the main package, refusal when the main package's MD5 differs, an extend
 * asset aimed outside the folder, a full replacement, and zip extraction. Each test puts the
 * already-downloaded file in the folder under its URL's file name, as startDownLoad would, then
 * waits for the asynchronous callback.
 */
package com.ucweb.db.xlib.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ucweb.db.xlib.AppManager;
import com.ucweb.db.xlib.bean.DownloadInfo;
import com.ucweb.db.xlib.bean.ExtendAssetsVersionInfo;
import com.ucweb.db.xlib.bean.SettingInfo;
import com.ucweb.db.xlib.impl.DBCallbackListener;

import io.sigpipe.jbsdiff.Diff;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File dir;
	private final byte[] oldPack = "old resources, version 1".getBytes();
	private final byte[] newPack = "new resources, version 2, bigger".getBytes();

	public static String md5(byte[] data) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(data);
		// %032x pads with leading zeros, so a digest starting with 0 keeps 32 lowercase
		// characters, the same form FileTools returns.
		return String.format("%032x", new BigInteger(1, digest));
	}

	@Before
	public void setUp() throws Exception {
		dir = tmp.newFolder("res");
		SettingInfo setting = AppManager.getAppManager().getSettingInfo();
		// Ends with a separator, matching the form InitActivity stores.
		setting.setGameResDir(dir.getPath() + File.separator);
		setting.setResPackName("res.pak");
		Files.write(new File(dir, "res.pak").toPath(), oldPack);
	}

	/** Installs as the update manager does and returns "code msg". */
	private static String install(DownloadInfo info, List<ExtendAssetsVersionInfo> ex)
			throws Exception {
		// Capacity one means a second callback would throw in the install thread instead of being
		// kept.
		final BlockingQueue<String> result = new ArrayBlockingQueue<String>(1);
		Installer.install(info, ex, new DBCallbackListener() {
			public void callBack(int code, String msg) {
				result.add(code + " " + msg);
			}
		});
		// poll gives null after 10 seconds with no callback, which then fails the string
		// comparison.
		return result.poll(10, TimeUnit.SECONDS);
	}

	private DownloadInfo patchOfMainPack(String sourceMd5) throws Exception {
		ByteArrayOutputStream patch = new ByteArrayOutputStream();
		// The patch turns the old bytes into the new ones and is saved as p1.patch, the name the
		// URL below yields.
		Diff.diff(oldPack, newPack, patch);
		Files.write(new File(dir, "p1.patch").toPath(), patch.toByteArray());
		// The current res.pak must match this MD5 before the patch is applied.
		Installer.setFirstPackageMd5(sourceMd5);
		return new DownloadInfo(1, "http://h/p1.patch", patch.size(), "", true, md5(newPack));
	}

	@Test
	public void patchOfTheMainPackInstalls() throws Exception {
		// Success reports code 1 with an empty message. The merged bytes replace res.pak, and the
		// patch file is removed.
		assertEquals("1 ", install(patchOfMainPack(md5(oldPack)), null));
		assertArrayEquals(newPack, Files.readAllBytes(new File(dir, "res.pak").toPath()));
		assertFalse(new File(dir, "p1.patch").exists());
	}

	@Test
	public void patchOnAPackWithAnotherMd5IsRefused() throws Exception {
		// Expecting the new package's hash makes the source check fail with -2 and leaves res.pak
		// unchanged.
		assertEquals("-2 ", install(patchOfMainPack(md5(newPack)), null));
		assertArrayEquals(oldPack, Files.readAllBytes(new File(dir, "res.pak").toPath()));
	}

	@Test
	public void extendAssetOutsideTheResourceFolderIsRefused() throws Exception {
		ExtendAssetsVersionInfo ex = new ExtendAssetsVersionInfo();
		// Order 2 maps to this first entry, whose target climbs out of the folder, so the result
		// is -1.
		ex.target = "../x";
		assertEquals("-1 ", install(new DownloadInfo(2, "http://h/x.pak", 1, "", false, ""),
				Collections.singletonList(ex)));
	}

	@Test
	public void fullPackageReplacesThePack() throws Exception {
		Files.write(new File(dir, "full.pak").toPath(), newPack);
		// A non-patch order-1 package replaces res.pak with the downloaded file's bytes.
		assertEquals("1 ", install(new DownloadInfo(1, "http://h/full.pak", 1, "", false, ""), null));
		assertArrayEquals(newPack, Files.readAllBytes(new File(dir, "res.pak").toPath()));
	}

	@Test
	public void zipPackageUnpacksIntoTheFolder() throws Exception {
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "ex.zip")));
		zip.putNextEntry(new ZipEntry("ui/a.txt"));
		zip.write(newPack);
		zip.close();
		ExtendAssetsVersionInfo ex = new ExtendAssetsVersionInfo();
		ex.isZip = true;
		List<ExtendAssetsVersionInfo> list = new ArrayList<ExtendAssetsVersionInfo>();
		// A blank entry fills index 0, so order 3 picks the zip entry at index 1.
		list.add(new ExtendAssetsVersionInfo());
		list.add(ex);
		assertEquals("1 ", install(new DownloadInfo(3, "http://h/ex.zip", 1, "", false, ""), list));
		assertArrayEquals(newPack, Files.readAllBytes(new File(dir, "ui/a.txt").toPath()));
		assertFalse(new File(dir, "ex.zip").exists());

		// A text file named .zip fails with -2 and is kept, because ZipTools deletes an archive
		// only after a full extraction.
		Files.write(new File(dir, "text.zip").toPath(), "this is not a zip at all".getBytes());
		assertEquals("-2 ", install(new DownloadInfo(3, "http://h/text.zip", 1, "", false, ""), list));
		assertTrue(new File(dir, "text.zip").exists());
	}
}
