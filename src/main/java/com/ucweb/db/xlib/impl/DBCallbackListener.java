/*
 * Generic result callback carrying an integer code and a message.
 */
package com.ucweb.db.xlib.impl;

/**
 * 通用回调
 */
public interface DBCallbackListener {

	void callBack(int code, String msg);
}
