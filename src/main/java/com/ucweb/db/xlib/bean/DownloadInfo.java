/*
 * Describes one package from the update server's list: its order, URL, declared size, download
 * MD5, whether it is a patch, and the MD5 expected after merging. All fields are fixed at
 * construction except targetMd5.
 */
package com.ucweb.db.xlib.bean;

import com.ucweb.db.xlib.tools.network.NetTools;

/**
 * 一个下载包的信息
 */
public class DownloadInfo {
	// 1-主资源包 n(n>=2)-扩展资源
	private final int order;
	private final String url;
	private final long size;
	// 下载文件的MD5
	private final String md5;
	// 是否为差量包
	private final boolean resPatch;
	private final String dlFileName;
	// 合并后资源包的MD5
	public String targetMd5;

	public DownloadInfo(int order, String url, long size, String md5,
			boolean resPatch, String targetMd5) {
		this.order = order;
		this.url = url;
		this.size = size;
		this.md5 = md5;
		this.resPatch = resPatch;
		this.targetMd5 = targetMd5;
		// The local file name is derived from the URL once, here. startDownLoad saves the package
		// as gameResDir plus this name.
		this.dlFileName = NetTools.getFileNameFromUrl(url);
	}

	public int getOrder() {
		return order;
	}

	public String getUrl() {
		return url;
	}

	public long getSize() {
		return size;
	}

	public String getMd5() {
		return md5;
	}

	public boolean isResPatch() {
		return resPatch;
	}

	public String getDlFileName() {
		return dlFileName;
	}
}
