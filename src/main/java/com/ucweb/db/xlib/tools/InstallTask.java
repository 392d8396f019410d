/*
 * Applies a downloaded update on its own thread and reports the outcome once through the callback
 * as code and msg. Order 1 targets the main resource pack named in the settings, and higher orders
 * index the extended asset list. A patch is merged into a .ing file by GameBridge, checked against
 * the target MD5 and renamed over the old pack. A full download is renamed over the old pack
 * directly, and a zip is unpacked into the game resource directory.
 */
package com.ucweb.db.xlib.tools;

import com.ucweb.db.xlib.AppManager;
import com.ucweb.db.xlib.bean.DownloadInfo;
import com.ucweb.db.xlib.bean.ExtendAssetsVersionInfo;
import com.ucweb.db.xlib.bridge.GameBridge;
import com.ucweb.db.xlib.impl.DBCallbackListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

class InstallTask extends Thread {
	private final DownloadInfo dlInfo;
	private final List<ExtendAssetsVersionInfo> exAssetsList;
	private final DBCallbackListener callback;
	/**
	 * Outcome passed to the callback: 1 success, -1 failure, -2 MD5 or zip check mismatch, -3 not
	 * enough space with msg holding the shortfall.
	 */
	int code = 0;
	String msg = "";

	InstallTask(DownloadInfo dlInfo, List<ExtendAssetsVersionInfo> exAssetsList,
			DBCallbackListener callback) {
		this.dlInfo = dlInfo;
		this.exAssetsList = exAssetsList;
		this.callback = callback;
	}

	@Override
	public void run() {
		super.run();
		String oldFilePath = "";
		String newFilePath = "";
		String patchFilePath = "";
		String md5 = "";
		boolean isZip = false;
		String gameResPath = AppManager.getAppManager().getSettingInfo()
				.getGameResDir();
		if (dlInfo.getOrder() == 1) {
			String fileName = AppManager.getAppManager().getSettingInfo()
					.getResPackName();
			/***************
			 * 资源完整的路径=game根路径+资源文件名
			 **************/
			oldFilePath = gameResPath + fileName;// 旧资源
			newFilePath = gameResPath + fileName + ".ing";// 更新完成的资源
			patchFilePath = gameResPath + dlInfo.getDlFileName();// 差量包路径
			md5 = Installer.getFirstPackageMd5(); // MD5
		} else {
			// Orders from 2 up map onto the extended list, so order 3 reads entry 1.
			int index = dlInfo.getOrder() - 2;
			isZip = exAssetsList.get(index).isZip;
			if (!isZip) {
				oldFilePath = gameResPath
						+ exAssetsList.get(index).target;// 老的资源包
				newFilePath = oldFilePath + ".ing";// 正在升级的资源包
				patchFilePath = gameResPath + dlInfo.getDlFileName();// 更新包
				md5 = exAssetsList.get(index).md5; // MD5
			}
		}
		// Non-zip targets must resolve inside the game resource directory, or the task ends with
		// -1 before touching any file.
		if (!isZip
				&& !(isInsideDir(gameResPath, oldFilePath) && isInsideDir(
						gameResPath, patchFilePath))) {
			code = -1;
			callback.callBack(code, msg);
			return;
		}
		if (dlInfo.isResPatch() && !isZip) {
			try {
				String fileMd5 = FileTools.getFileMD5(oldFilePath);

				if (fileMd5 != null && fileMd5.equalsIgnoreCase(md5)) { // md5验证成功后安装
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("oldFilePath", oldFilePath);
					jsonObject.put("newFilePath", newFilePath);
					jsonObject.put("patchFilePath", patchFilePath);
					int availableSDCardSize = FileTools.getAvailableSize();
					// 得到资源包需要的空间
					long patchFileSize = new File(oldFilePath).length()
							/ (1024 * 1024);
					// 得到更新包空间
					patchFileSize += new File(patchFilePath).length()
							/ (1024 * 1024);
					// Both sizes are whole megabytes by integer division: a 50.9 MB old pack and a
					// 3 MB patch give 53, so more than 53 must be available.
					if (availableSDCardSize > patchFileSize)
						// 进行差量包/全量包合并
						code = GameBridge.installPatch(jsonObject.toString());

					else
						code = -1;

					if (code == 0) {
						String targetMd5 = FileTools.getFileMD5(newFilePath);// 得到合并后的资源包的MD5
						if (targetMd5.equalsIgnoreCase(dlInfo.targetMd5)) {// 合并后，目标md5值验证,说明更新成功
							code = 1;
							File oldRes = new File(oldFilePath);
							if (oldRes.exists()) {
								oldRes.delete();// 删除老的没用的资源包
							}
							File newRes = new File(newFilePath);// 修改成正式资源包
							// The old pack is deleted first so the merged file can take its exact
							// name.
							newRes.renameTo(oldRes);
							File patch = new File(patchFilePath); // 删除更新包
							if (patch.exists()) {
								patch.delete();
							}
						} else {// md5验证失败
							code = -1;
							File delRes = new File(newFilePath); // 删除无用的资源包
							if (delRes.exists()) {
								delRes.delete();
							}
						}

					} else if (code == -1) { // 空间不足
						// Any -1 here, whether from the space check or returned by installPatch,
						// becomes -3 with msg set to the missing megabytes: 53 needed and 40
						// available gives "13".
						code = -3;
						msg = ((patchFileSize - availableSDCardSize) + "");
					} else {
						code = -1;// 资源包合并失败
					}
				} else { // 下载安装包中的MD5与本地包的MD5不一致
					File delRes = new File(newFilePath);
					if (delRes.exists()) {
						delRes.delete();
					}
					// The local pack's MD5 differs from the expected source MD5; any leftover .ing
					// file was removed just above.
					code = -2;
				}

			} catch (Exception e) {
				e.printStackTrace();
				code = -1;
			}
		} else if (!isZip) { // 全量更新直接走这里
			// Without a patch the downloaded file is the whole new pack and takes the old pack's
			// name.
			File oldRes = new File(oldFilePath);
			if (oldRes.exists()) {
				oldRes.delete();// 删除老的没用的资源包
			}
			File newRes = new File(patchFilePath);
			newRes.renameTo(oldRes);
			code = 1;
		}// 解压zip包
		else {
			AppManager app = AppManager.getAppManager();
			File file = new File(app.getSettingInfo().getGameResDir()
					+ dlInfo.getDlFileName());
			ZipTools.upZipFile(file, new File(
					app.getSettingInfo().getGameResDir()).getAbsolutePath(),
					new ZipTools.ZipFullCheckSucessfull() { // 回调操作
						@Override
						public void deleteZipFile(boolean check, int errorNo) {
							if (check) { // check成功
								code = 1;
							} else { // check失败
								code = -2;
							}
						}
					});
		}

		callback.callBack(code, msg);
	}

	private static boolean isInsideDir(String baseDir, String path) {
		try {
			String base = new File(baseDir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// Appending the separator stops a sibling such as /data/res2 passing as inside
			// /data/res. Canonical paths also resolve .. segments, and an IOException counts as
			// outside.
			String prefix = base.endsWith(File.separator) ? base : base
					+ File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
}
