/*
 * Holds process-wide shared state for the SDK layer in one lazily created instance, reached
 * through getAppManager(). It tracks the current activity and every activity passed to
 * setCurActivity, and it stores setting and platform info, init state, version strings, entry
 * classes, the plugin and the message sender for other code to read back. setLoginMsg normalizes
 * login data by adding an OS flag. sendMsg2Game and initPlugin forward to the stored sender and
 * plugin once they are set. exitApp finishes the recorded activities and then kills the process.
 */
package com.ucweb.db.xlib;

import android.app.Activity;

import com.ucweb.db.xlib.bean.MessageSender;
import com.ucweb.db.xlib.bean.PlatformInfo;
import com.ucweb.db.xlib.bean.SettingInfo;
import com.ucweb.db.xlib.impl.DBSDKImpl;
import com.ucweb.db.xlib.tools.DBLog;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppManager {

    /**
     * Created on the first getAppManager call; later calls return this same object.
     */
    private static AppManager app = null;

    /**
     * Defaults to true; this class only stores it and gives it back through the getter.
     */
    private boolean isPrintLog = true;

    // 记录打开的activity
    private List<Activity> activityList = new LinkedList<Activity>();

    public static AppManager getAppManager() {
        if (app == null) {
            app = new AppManager();
        }
        return app;
    }

    public boolean isPrintLog() {
        return isPrintLog;
    }

    public void setPrintLog(boolean isPrintLog) {
        this.isPrintLog = isPrintLog;
    }

    /**
     * Replaced by each setCurActivity call; the list below keeps earlier ones as well.
     */
    private Activity curActivity = null;

    private SettingInfo settingInfo = null;

    private PlatformInfo platformInfo = null;

    private String loginMsg = "";

    public SettingInfo getSettingInfo() {
        // Falls back to a new default SettingInfo, so the getter never returns null, even after
        // setSettingInfo(null).
        if (settingInfo == null) {
            settingInfo = new SettingInfo();
        }
        return settingInfo;
    }

    public PlatformInfo getPlatformInfo() {
        // Null until setPlatformInfo is called; no default is created here.
        return platformInfo;
    }

    public void setPlatformInfo(PlatformInfo platformInfo) {
        this.platformInfo = platformInfo;
    }

    public void setSettingInfo(SettingInfo settingInfo) {
        this.settingInfo = settingInfo;
    }

    public Activity getCurActivity() {
        return curActivity;
    }

    public void setCurActivity(Activity curActivity) {
        this.curActivity = curActivity;
        // Null is stored as current but not listed, and contains() keeps each activity in the list
        // only once.
        if (curActivity != null && !activityList.contains(curActivity)) {
            activityList.add(curActivity);
        }
    }

    /**
     * 获取登录返回的信息
     */
    public String getLoginMsg() {
        return loginMsg;
    }

    /**
     * 设置登录返回的信息
     */
    public void setLoginMsg(String msg) {
        // Null and empty input both clear the stored message to "".
        if (msg == null) {
            loginMsg = "";
        } else {

            if ("".equals(msg)) {
                loginMsg = "";
            } else {
                try {
                    // Any other text must parse as a JSON object; "os" is then put with value "2",
                    // overwriting an existing "os" key, and the whole object is stored as text.
                    // For example, {"uid":"7"} gains "os":"2".
                    JSONObject loginJson = new JSONObject(msg);
                    loginJson.put(Constants.OS, Constants.OS_FLAG);
                    loginMsg = loginJson.toString();
                } catch (JSONException e) {
                    // Text that is not a JSON object, such as a plain word or an array, clears the
                    // message instead of keeping the raw text.
                    loginMsg = "";
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 关闭所有正在打开的activity
     */
    public void exitApp() {
        System.out
                .println("----------------------------------------------------------");
        // Each recorded activity not already finishing is finished; ones that are finishing are
        // skipped.
        for (Activity activity : activityList) {

            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Killing its own process ends this app, so code after exitApp in the caller does not run.
        int id = android.os.Process.myPid();
        if (id != 0) {
            android.os.Process.killProcess(id);
        }
    }

    // SDK初始化状态
    private int SDKInitState = Constants.SDK_NO_INIT;

    /**
     * 获取SDK的初始化状态
     */
    public int getSDKInitState() {
        return this.SDKInitState;
    }

    /**
     * 设置SDK的初始化状态
     */
    public void setSDKInitState(int init) {
        this.SDKInitState = init;
    }

    /**
     * Starts as true until setMultiTouch changes it.
     */
    private boolean isMultiTouch = true;

    /**
     * 判断是否支持多点触摸 true-支持多点触摸 false-不支持多点触摸
     */
    public boolean isMultiTouch() {
        return isMultiTouch;
    }

    /**
     * 设置是否支持多点触摸
     */
    public void setMultiTouch(boolean isMultiTouch) {
        this.isMultiTouch = isMultiTouch;
    }

    // 流星库SO版本
    private String soLibVersion = "0.0.0";

    /**
     * 获取流星库SO版本
     */
    public String getSoLibVersion() {
        return soLibVersion;
    }

    /**
     * 设置流星库SO版本
     */
    public void setSoLibVersion(String soLibVersion) {
        this.soLibVersion = soLibVersion;
    }

    // 流星库标识
    private String gameMark = "&game_mark=mori";

    /**
     * 设置流星库标识
     */
    public void setCSGameMark(String gameMark) {
        // Stores a ready query fragment: "abc" becomes "&game_mark=abc", and null becomes
        // "&game_mark=null". The getter returns the whole fragment.
        this.gameMark = "&game_mark=" + gameMark;
    }

    public String getCSGameMark() {
        return gameMark;
    }

    // 游戏Activity主入口
    private Class<?> gameActivityClass = null;

    /**
     * 获得游戏Activity主入口
     */
    public Class<?> getGameActivityClass() {
        return gameActivityClass;
    }

    /**
     * 设置游戏Activity主入口
     */
    public void setGameActivityClass(Class<?> gameClass) {
        this.gameActivityClass = gameClass;
    }

    // 流星库版本
    private String xLibVersion = "3.5.0";

    /**
     * 获得流星库版本
     */
    public String getXLibVersion() {
        return xLibVersion;
    }

    /**
     * 设置流星库版本
     */
    public void setXLibVersion(String xLibVersion) {
        this.xLibVersion = xLibVersion;
    }

    /**
     * 升级及下载的MsgHandler入口
     */
    private Class<?> initActivityClass = null;

    /**
     * 获得升级及下载的MsgHandler入口
     */
    public Class<?> getInitActivityClass() {
        return initActivityClass;
    }

    /**
     * 设置升级及下载的MsgHandler入口
     */
    public void setInitActivityClass(Class<?> initActivityClass) {
        this.initActivityClass = initActivityClass;
    }

    /**
     * Stays null until setSDKPlugin is called; initPlugin depends on it.
     */
    private DBSDKImpl mPlugin = null;

    public void setSDKPlugin(DBSDKImpl mPlugin) {
        this.mPlugin = mPlugin;
    }

    public DBSDKImpl getSDKPlugin() {
        return this.mPlugin;
    }
    
    // 平台SDK入口调用
    public void initPlugin() {
        // setSDKPlugin must run first; otherwise this only logs an error and does no
        // initialization.
        if (mPlugin != null) {
            mPlugin.initPlugin();
        }else{
            DBLog.e("this.mPlugin = null");
        }
    }

    private MessageSender messageSender; // 发送消息给游戏的接口

    public MessageSender getMessageSender() {
        return messageSender;
    }

    public void setMessageSender(MessageSender messageSender) {
        this.messageSender = messageSender;
    }

    public void sendMsg2Game(String msgID, String jsonMsgData, String msgExt) {
        // With no sender set, the message is dropped without notice.
        if (messageSender != null) {
            messageSender.send(msgID, jsonMsgData, msgExt);
        }
    }

    /**
     * These three strings are stored and returned as given; nothing in this class parses or checks
     * them.
     */
    private String packageResourcePath = null;
    private String baseVersionJsonStr = null;
    private String exVersionJsonStr = null;

    public String getPackageResourcePath() {
        return packageResourcePath;
    }

    public void setPackageResourcePath(String packageResourcePath) {
        this.packageResourcePath = packageResourcePath;
    }

    public String getBaseVersionJsonStr() {
        return baseVersionJsonStr;
    }

    public void setBaseVersionJsonStr(String baseVersionJsonStr) {
        this.baseVersionJsonStr = baseVersionJsonStr;
    }

    public String getExVersionJsonStr() {
        return exVersionJsonStr;
    }

    public void setExVersionJsonStr(String exVersionJsonStr) {
        this.exVersionJsonStr = exVersionJsonStr;
    }
}
