package com.ucweb.db.xlib.bean;

/**
 * 扩展资源信息，下载包order为n(n>=2)时对应列表第n-2项
 */
public class ExtendAssetsVersionInfo {
	// 是否为zip包
	public boolean isZip;
	// 资源文件，相对游戏资源目录
	public String target;
	// 打补丁前本地文件的MD5
	public String md5;
}
