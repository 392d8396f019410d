/*
 * Extracts a zip archive into a folder through a ZipInputStream. Any entry whose canonical path
 * falls outside the folder is rejected. The outcome goes to a callback with an error code, and the
 * archive is deleted only when extraction succeeded.
 */
package com.ucweb.db.xlib.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * zip解压
 */
public class ZipTools {
	/** 错误码：zip包无法读取或条目损坏 */
	public static final int ERROR_READ = 1;
	/** 错误码：条目路径在目标目录之外 */
	public static final int ERROR_PATH = 2;

	/**
	 * 解压完成的回调，check为true时所有条目完整解压
	 */
	public interface ZipFullCheckSucessfull {
		void deleteZipFile(boolean check, int errorNo);
	}

	/**
	 * 将zip包解压到folder，返回前回调一次；成功时删除zip包
	 */
	public static void upZipFile(File zipFile, String folder,
			ZipFullCheckSucessfull callback) {
		int errorNo = 0;
		ZipInputStream zip = null;
		try {
			// The trailing separator makes the prefix test exact: a sibling folder such as res2
			// does not pass as inside res.
			String base = new File(folder).getCanonicalPath() + File.separator;
			zip = new ZipInputStream(new FileInputStream(zipFile));
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			int entries = 0;
			// Extraction stops at the first path error, and entries already written stay on disk.
			while (errorNo == 0 && (entry = zip.getNextEntry()) != null) {
				entries++;
				File out = new File(base, entry.getName());
				if (!out.getCanonicalPath().startsWith(base)) {
					errorNo = ERROR_PATH;
				} else if (entry.isDirectory()) {
					out.mkdirs();
				} else {
					out.getParentFile().mkdirs();
					OutputStream os = new FileOutputStream(out);
					try {
						int len;
						// ZipInputStream检查每个条目的大小和CRC
						while ((len = zip.read(buffer)) != -1) {
							os.write(buffer, 0, len);
						}
					} finally {
						os.close();
					}
				}
			}
			// A file that is not a zip yields no entries rather than an exception, so an empty
			// stream is treated as unreadable. A valid but empty archive is rejected the same way.
			if (entries == 0) { // 没有读到条目：不是zip包
				errorNo = ERROR_READ;
			}
		} catch (IOException e) {
			e.printStackTrace();
			errorNo = ERROR_READ;
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e) {
				}
			}
		}
		if (errorNo == 0) {
			zipFile.delete();
		}
		// Called after the stream is closed, with check true and errorNo 0 on success, or false
		// and the error code otherwise.
		callback.deleteZipFile(errorNo == 0, errorNo);
	}
}
