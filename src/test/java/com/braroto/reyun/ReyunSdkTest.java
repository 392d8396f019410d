/*
 * Robolectric tests for the ReyunSdk bridge. Each test calls a static bridge method and then
 * checks either the ReYunConst debug flag or the last line logged under the ReYunGame tag. setUp
 * gives UnityPlayer.currentActivity a started activity before each test.
 */
package com.braroto.reyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.reyun.common.ReYunConst;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class ReyunSdkTest {

	@Before
	public void setUp() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static String lastReYunLog() {
		List<LogItem> logs = ShadowLog.getLogsForTag("ReYunGame");
		// If nothing was logged under the tag, get(-1) throws and the test fails.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void initTurnsDebugModeOnOnlyOnce() {
		ReyunSdk.initWithKeyAndChannelId();
		assertTrue(ReYunConst.DebugMode);
		// Clearing the flag by hand shows that a second init does not set it again.
		ReYunConst.DebugMode = false;
		ReyunSdk.initWithKeyAndChannelId();
		assertFalse(ReYunConst.DebugMode);
	}

	@Test
	public void registerAndLoginReachTheSdk() {
		ReyunSdk.setRegisterWithAccountID("u7");
		assertEquals("register: u7, , UNKNOWN, , , ", lastReYunLog());
		ReyunSdk.setLoginSuccessBusiness("u7");
		assertEquals("login: u7, 0, , , UNKNOWN, ", lastReYunLog());
	}

	@Test
	public void paymentsPassTheCallersTypeAndCurrencyTenTimesTheAmountAndTheRoleLevel() {
		ReyunSdk.setPaymentStart("t1", "card", "USD", 6.0f);
		// The expected line carries 6.0 and then 60.0, the amount times ten, followed by a fixed
		// currency name and level 1.
		assertEquals("paymentStart: t1, card, USD, 6.0, 60.0, 元宝, 1", lastReYunLog());
		ReyunSdk.setPayment("t1", "card", "USD", 6.0f, 12);
		assertEquals("payment: t1, card, USD, 6.0, 60.0, 元宝, 1, 12", lastReYunLog());
	}

	@Test
	public void exitSdkReachesTheSdk() {
		ReyunSdk.exitSdk();
		assertEquals("exitSdk", lastReYunLog());
	}
}
