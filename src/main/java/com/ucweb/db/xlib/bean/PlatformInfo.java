package com.ucweb.db.xlib.bean;

/**
 * 平台信息，AppManager只保存它
 */
public class PlatformInfo {
}
