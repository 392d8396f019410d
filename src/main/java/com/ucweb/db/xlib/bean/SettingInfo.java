/*
 * Mutable holder for three game settings. Each starts as an empty string, so a getter returns null
 * only after null was set. InitActivity fills them from manifest meta-data, and UpdateAssetManager
 * reads the update URL and the resource folder.
 */
package com.ucweb.db.xlib.bean;

/**
 * 游戏设置，InitActivity从manifest的meta-data读取
 */
public class SettingInfo {
	// 游戏资源目录，以分隔符结尾
	private String gameResDir = "";
	// 主资源包文件名
	private String resPackName = "";
	// 更新服务器地址
	private String updateUrl = "";

	public String getGameResDir() {
		return gameResDir;
	}

	public void setGameResDir(String gameResDir) {
		this.gameResDir = gameResDir;
	}

	public String getResPackName() {
		return resPackName;
	}

	public void setResPackName(String resPackName) {
		this.resPackName = resPackName;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}
}
