/*
 * Two file helpers. One computes a file's MD5 in 8 KB chunks and returns it as lowercase hex, or
 * null on any failure. The other reports usable external storage in whole megabytes.
 */
package com.ucweb.db.xlib.tools;

import android.os.Environment;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 文件相关
 */
public class FileTools {

	/**
	 * 文件的MD5(小写十六进制)，读取失败返回null
	 */
	public static String getFileMD5(String path) {
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(path);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest()) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 外部存储可用空间，单位M
	 */
	public static int getAvailableSize() {
		long free = Environment.getExternalStorageDirectory().getUsableSpace()
				/ (1024 * 1024);
		// Integer division drops the remainder, so 1.9 MB free reports 1. Clamping to
		// Integer.MAX_VALUE keeps the int cast from wrapping on very large volumes.
		return (int) Math.min(free, Integer.MAX_VALUE);
	}
}
