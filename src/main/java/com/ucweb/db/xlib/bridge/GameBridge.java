/*
 * Merges a patch into an old file. installPatch parses a JSON string naming oldFilePath,
 * patchFilePath and newFilePath, reads both inputs fully into memory, and streams the jbsdiff
 * result into the new file. Any failure, from malformed JSON to I/O or patch errors, is printed
 * and returned as Constants.FAIL.
 */
package com.ucweb.db.xlib.bridge;

import com.ucweb.db.xlib.Constants;

import io.sigpipe.jbsdiff.Patch;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

/**
 * 与游戏底层的桥接
 */
public class GameBridge {

	/**
	 * 差量包合并：oldFilePath + patchFilePath(bsdiff) 写出 newFilePath
	 * 
	 * @return Constants.SUCCESS 写出成功，Constants.FAIL 合并失败
	 */
	public static int installPatch(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			byte[] oldBytes = Files.readAllBytes(Paths.get(jsonObject
					.getString("oldFilePath")));
			byte[] patchBytes = Files.readAllBytes(Paths.get(jsonObject
					.getString("patchFilePath")));
			OutputStream out = new FileOutputStream(
					jsonObject.getString("newFilePath"));
			try {
				Patch.patch(oldBytes, patchBytes, out);
			} finally {
				out.close();
			}
			return Constants.SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return Constants.FAIL;
		}
	}
}
