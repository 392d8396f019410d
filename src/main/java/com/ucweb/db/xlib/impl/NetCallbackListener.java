package com.ucweb.db.xlib.impl;

/**
 * 异步网络请求回调，均在请求线程中调用
 */
public interface NetCallbackListener<T> {

	/**
	 * 请求开始
	 */
	void onCreate(T t);

	/**
	 * 请求成功，返回服务器信息
	 */
	void onFinish(T t);

	/**
	 * 请求失败，返回错误码
	 */
	void onError(T t);
}
