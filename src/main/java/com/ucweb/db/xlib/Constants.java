/*
 * Shared constants for the SDK layer: init-state and call-result codes, the "os" key and flag that
 * AppManager.setLoginMsg adds to login JSON, key names for configuration values, and user-facing
 * Chinese texts and format templates. The texts after CS_PLATFORM_PREFIX are public static but not
 * final, so other code can reassign them at runtime.
 */
package com.ucweb.db.xlib;

public class Constants {
	public static final String APP_XLIB_VERSION = "1.0.0";
	// SDK初始化状态
	public static final int SDK_NO_INIT 	  = 0;			// SDK没有进行初始化
	/**
	 * AppManager's init state starts at SDK_NO_INIT; these are the two state values defined here.
	 */
	public static final int SDK_INIT_SUCCESS  = 1;			// SDK初始化成功

	/**
	 * Success is 0; the failure codes are negative, -2 and -3.
	 */
	public static final int SUCCESS 	= 0;				//接口调用成功
	public static final int FAIL		= -2;				//接口调用失败
	public static final int ERROR		= -3;				//接口调用错误

	/**
	 * Used together: setLoginMsg writes "os":"2" into the login JSON.
	 */
	public static final String OS = "os";
    public static final String OS_FLAG = "2";

	/**
	 * Most of these key constants hold their own name as the value; GAME_DOC_DIR is the exception
	 * and holds "GAME_DOC_NAME".
	 */
	public static final String DB_SO_VERSION = "DB_SO_VERSION";						// SO库版本

	public static final String LOG_DIR_NAME  = "LOG_DIR_NAME"; 					// log文件上传目录名称
	public static final String LOG_FILE_NAME = "LOG_FILE_NAME"; 					// log文件上传文件名
	public static final String LOG_ZIP_NAME  = "LOG_ZIP_NAME";      				// log文件压缩名称

	public static final String UPLOAD_LOG_FILE_URL = "UPLOAD_LOG_FILE_URL";			// 上传log 服务器地址

	public static final String REPORT_CONTENT = "REPORT_CONTENT"; 					// 报告内容

	public static final String GAME_DOC_DIR = "GAME_DOC_NAME"; 						// 游戏文档下载目录名称
	public static final String RES_PACK_NAME = "RES_PACK_NAME"; 					// 主资源包文件名
	public static final String UPDATE_URL = "UPDATE_URL"; 							// 更新服务器地址

	public static final String CS_PLATFORM_PREFIX = "android_";			  	 		// 客服平台通用前缀


	/**
	 * Unlike the final constants above, this and the texts below can be replaced at runtime.
	 */
	public static String INIT_INT_FIRST_START_COPY = "首次运行资源拷贝中...";
	/**
	 * %1$s is a positional String.format argument and takes the extra space still needed.
	 */
	public static String INIT_NEED_MORE_SPACE = "存储设备空间不足（SD卡内存不足，请在SD卡中为游戏预留足够的资源空间。）本次安装大约还需要%1$s M磁盘空间！";
    public static String EX_JSON_FILE_NAME = "ExtendAssets.json";
    public static String DIALOG_TITLE = "提示";
    public static String DIALOG_BTN_ESC = "暂且别过";
    public static String DIALOG_BTN_RETRY = "重新尝试";
    public static String DIALOG_BTN_GET_NOW = "马上获取";
    public static String INIT_ERROR = "初始化失败请重启游戏！";
    public static String UPDATE_INT_MSG = "正在获取更新信息...";
    public static String DOWNLOAD_AT_BACKGROUND_BTN = "后台下载";
    public static String DOWNLOAD_AT_BACKGROUND_MSG = "当前有下载任务在进行中，是否在后台下载？";
    public static String ESC_INIT_ACTIVITY = "是否退出游戏?";
    public static String CANCEL_BTN = "取消";
    public static String YES_BTN ="确定";
    public static String GET_MD5_SUCCESS = "文件校验成功，正在安装......";
    public static String GET_MD5_FAIL = "文件校验失败，请重新下载。";
    public static String GET_MD5_ING = "正在校验资源文件......";
    public static String INSTALL_SUCCESS = "游戏世界,即刻开启......";
    /**
     * Takes two positional arguments in order: version first, then resource.
     */
    public static String VERSION_MSG_NEW = "最新版本：%1$s\n最新资源：%2$s";
    public static String VERSION_MSG_LOCAL = "当前版本：%1$s\n当前资源：%2$s";
    public static String DOWNLOAD_ING = "正在下载......";
    public static String INSTALL_ERROR_RES = "资源部署失败(请检查SD卡内存是否足够？如果多次都失败了，请清除游戏“清除数据”或缓存。)";
    public static String INSTALL_ERROR_LIB = "库文件解压失败";
    public static String INSTALL_ERROR_LIB_INSTALL = "库文件安装失败";
    /**
     * A relative path with six positional arguments, %1$s to %6$s, filled by String.format.
     */
    public static String UPDATE_REQUEST_URL = "servlet/UpdateCheck?platform=%1$s&app_v=%2$s&mobile=%3$s&lib_v=%4$s&marked=%5$s&cpu=%6$s";
    public static String UPDATE_REQUEST_ERROR = "网络开小差了，获取更新信息失败，请检测您的网络状态。(错误码：%1$s)";
    public static String UPDATE_FOUND_SHOW_MSG = "发现游戏新版本补丁\n需下载：%1$s";
    /**
     * Begins with a newline so the downloaded amount can follow another message on a line of its
     * own.
     */
    public static String UPDATE_FOUND_SHOW_MSG_CONTINU = "\n已下载：%1$s";
}
