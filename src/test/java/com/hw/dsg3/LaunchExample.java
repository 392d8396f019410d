/*
 * Runs the example end to end. It starts an UpdateServer on port 18080 serving stubs/sample and
 * launches InitActivity through InitActivityTest, printing the screen's four texts on every
 * change. It then prints any dialog and whether the screen finished. Finally it drives the
 * ReyunSdk calls with Robolectric's log lines streamed to standard output.
 */
package com.hw.dsg3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.braroto.reyun.ReyunSdk;
import com.hw.dsg3.server.UpdateServer;
import com.reyun.common.ReYunConst;
import com.ucweb.db.xlib.R;
import com.ucweb.db.xlib.ui.activity.InitActivity;
import com.ucweb.db.xlib.ui.activity.InitActivityTest;
import com.unity3d.player.UnityPlayer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example: the update server stand-in serves stubs/sample on the manifest's port,
 * Android (Robolectric) launches the update screen, then Unity's part calls the tracking bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
	/**
	 * Ids of the four text views whose combined contents make up each printed line.
	 */
	private static final int[] VIEWS = { R.id.localVersionMsg, R.id.state_msg_text_view,
			R.id.loading_percent_text_view, R.id.netSpeedView };

	/** Prints the screen's texts each time one of them changes. */
	private static void watch(final Activity screen) {
		TextWatcher printer = new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Reads all four views whenever any one changes, so every line is a full snapshot;
			// newlines are flattened to keep it on one line.
			public void afterTextChanged(Editable s) {
				String shown = "screen:";
				for (int id : VIEWS) {
					shown += " [" + ((TextView) screen.findViewById(id)).getText() + "]";
				}
				System.out.println(shown.replace('\n', ' '));
			}
		};
		// The same watcher is attached to every view, so any change prints.
		for (int id : VIEWS) {
			((TextView) screen.findViewById(id)).addTextChangedListener(printer);
		}
	}

	@Test
	public void run() throws Exception {
		UpdateServer server = new UpdateServer(new File("stubs/sample"), 18080);
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
				new Application.ActivityLifecycleCallbacks() {
					// Post-create runs after onCreate, so the layout's views already exist. Texts
					// set inside onCreate itself are not printed.
					public void onActivityPostCreated(Activity activity, Bundle state) {
						if (activity instanceof InitActivity) {
							watch(activity);
						}
					}

					public void onActivityCreated(Activity activity, Bundle state) {
					}

					public void onActivityStarted(Activity activity) {
					}

					public void onActivityResumed(Activity activity) {
					}

					public void onActivityPaused(Activity activity) {
					}

					public void onActivityStopped(Activity activity) {
					}

					public void onActivitySaveInstanceState(Activity activity, Bundle state) {
					}

					public void onActivityDestroyed(Activity activity) {
					}
				});
		// The server is stopped in finally, freeing the port even when the launch throws.
		try {
			InitActivity screen = InitActivityTest.launch();
			if (InitActivityTest.dialogMessage() != null) {
				System.out.println("dialog: " + InitActivityTest.dialogMessage());
			}
			System.out.println("screen finished: " + screen.isFinishing());
		} finally {
			server.stop();
		}

		// The tracking calls need a live activity in UnityPlayer, and ShadowLog.stream echoes
		// their log lines to the console.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowLog.stream = System.out;
		ReyunSdk.initWithKeyAndChannelId();
		System.out.println("ReYunConst.DebugMode: " + ReYunConst.DebugMode);
		ReyunSdk.setRegisterWithAccountID("player1");
		ReyunSdk.setLoginSuccessBusiness("player1");
		ReyunSdk.setPaymentStart("order-1", "card", "USD", 6.0f);
		ReyunSdk.setPayment("order-1", "card", "USD", 6.0f, 12);
		ReyunSdk.exitSdk();
		// Idling the main looper runs any messages these calls posted before the test returns.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
