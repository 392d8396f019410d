package com.reyun.common;

/**
 * Stand-in for the ReYun tracking SDK's settings (a tracking service, not rebuilt here).
 */
public class ReYunConst {
	public static boolean DebugMode = false;
}
