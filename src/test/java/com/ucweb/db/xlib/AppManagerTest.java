/*
 * Tests the shared AppManager: login message rewriting, plugin initialization with and without a
 * plugin, forwarding messages to the game, app exit, and plain setters and getters. The app field
 * holds the singleton, so every test acts on the same instance.
 */
package com.ucweb.db.xlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ucweb.db.xlib.bean.MessageSender;
import com.ucweb.db.xlib.impl.AbstractPlugin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
	private final AppManager app = AppManager.getAppManager();

	@Test
	public void loginMsgGetsOsFlagOrIsEmptied() throws Exception {
		// Input with os "1" comes back with os as the string "2" and other fields kept.
		app.setLoginMsg("{\"uid\":\"7\",\"os\":\"1\"}");
		JSONObject json = new JSONObject(app.getLoginMsg());
		assertEquals("7", json.getString("uid"));
		assertEquals("2", json.get("os"));
		// Null, empty and unparsable input each clear the stored message. "{}" is set first, so an
		// empty result proves the clear happened.
		for (String bad : new String[] { null, "", "not json" }) {
			app.setLoginMsg("{}");
			app.setLoginMsg(bad);
			assertEquals("", app.getLoginMsg());
		}
	}

	@Test
	public void initPluginRunsThePluginOrOnlyLogs() {
		final List<String> calls = new ArrayList<String>();
		app.setSDKPlugin(null);
		app.initPlugin();
		// With no plugin, initPlugin only logs. The first DBLog line can be read only because
		// DBLog writes while AppManager's print flag is on.
		assertEquals("this.mPlugin = null", ShadowLog.getLogsForTag("DBLog").get(0).msg);
		app.setSDKPlugin(new AbstractPlugin() {
			public void initPlugin() {
				calls.add("init");
			}
		});
		app.initPlugin();
		// The plugin's initPlugin ran exactly once.
		assertEquals(1, calls.size());
	}

	@Test
	public void sendMsg2GameReachesTheSender() {
		final List<String> got = new ArrayList<String>();
		app.setMessageSender(new MessageSender() {
			public void send(String msgID, String jsonMsgData, String msgExt) {
				got.add(msgID + "|" + jsonMsgData + "|" + msgExt);
			}
		});
		app.sendMsg2Game("101", "{}", "x");
		assertEquals("101|{}|x", got.get(0));
	}

	@Test
	public void exitAppFinishesActivitiesAndKillsTheProcess() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		app.setCurActivity(activity);
		// A fixed pid lets the shadow confirm that exitApp killed this process.
		ShadowProcess.setPid(4321);
		app.exitApp();
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(4321));
	}

	@Test
	public void sharedStateKeepsWhatIsSet() {
		// Even after setting null, the getter still returns a SettingInfo.
		app.setSettingInfo(null);
		assertNotNull(app.getSettingInfo());
		app.setCSGameMark("abc");
		// The game mark is stored with an "&game_mark=" prefix.
		assertEquals("&game_mark=abc", app.getCSGameMark());
		app.setSDKInitState(Constants.SDK_INIT_SUCCESS);
		assertEquals(Constants.SDK_INIT_SUCCESS, app.getSDKInitState());
		app.setGameActivityClass(Activity.class);
		assertEquals(Activity.class, app.getGameActivityClass());
	}
}
