package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player (an engine, not rebuilt here). Unity sets currentActivity to the
 * game's activity; ReyunSdk posts its work to that activity's UI thread.
 */
public class UnityPlayer {
	public static Activity currentActivity;
}
