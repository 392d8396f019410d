/*
 * Each method only writes its arguments to the Android log at info level under TAG, and nothing
 * else.
 */
package com.reyun.sdk;

import android.util.Log;

/**
 * Stand-in for the ReYun tracking SDK (a tracking service, not rebuilt here): only the calls
 * ReyunSdk makes. Each writes what it received to the log under the tag "ReYunGame".
 */
public class ReYunGame {
	public static final String TAG = "ReYunGame";

	public enum Gender {
		M, F, O, UNKNOWN
	}

	public static void exitSdk() {
		Log.i(TAG, "exitSdk");
	}

	public static void setRegisterWithAccountID(String accountId, String accountType,
			Gender gender, String age, String serverId, String channelId) {
		Log.i(TAG, "register: " + accountId + ", " + accountType + ", " + gender + ", " + age
				+ ", " + serverId + ", " + channelId);
	}

	public static void setLoginWithAccountID(String accountId, int level, String serverId,
			String channelId, Gender gender, String age) {
		Log.i(TAG, "login: " + accountId + ", " + level + ", " + serverId + ", " + channelId
				+ ", " + gender + ", " + age);
	}

	public static void setPaymentStart(String transactionId, String paymentType,
			String currencyType, float currencyAmount, float virtualCoinAmount, String iapName,
			int iapAmount) {
		Log.i(TAG, "paymentStart: " + transactionId + ", " + paymentType + ", " + currencyType
				+ ", " + currencyAmount + ", " + virtualCoinAmount + ", " + iapName + ", "
				+ iapAmount);
	}

	public static void setPayment(String transactionId, String paymentType, String currencyType,
			float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount,
			int level) {
		Log.i(TAG, "payment: " + transactionId + ", " + paymentType + ", " + currencyType + ", "
				+ currencyAmount + ", " + virtualCoinAmount + ", " + iapName + ", " + iapAmount
				+ ", " + level);
	}
}
