/*
 * A static bridge, reached through UnityPlayer.currentActivity, that passes account and payment
 * events to ReYunGame, plus a one-time setter that turns on ReYunConst.DebugMode. Each method
 * posts its work to the Android UI thread and catches any Throwable there. Failures are printed,
 * not returned, so callers get no result.
 */
package com.braroto.reyun;

import android.util.Log;

import com.reyun.common.ReYunConst;
import com.reyun.sdk.ReYunGame;
import com.unity3d.player.UnityPlayer;

public class ReyunSdk {
    private static final String TAG = "ReyunSdk";
    /**
     * Set before the Runnable is posted, so a second call made before the UI thread runs it still
     * does nothing.
     */
    private static boolean isInit = false;
    public static void initWithKeyAndChannelId() {
        if (!isInit) {
            isInit = true;
            // UnityPlayer.currentActivity is read outside the try block, so calling before Unity
            // has an activity throws at the call site, not inside the Runnable.
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        ReYunConst.DebugMode = true;
                    } catch (Throwable x) {
                        // Printed only; the caller has already returned and cannot see the
                        // failure.
                        x.printStackTrace();
                    }
                }
            });
        }
    }

    public static void exitSdk() {
        Log.i(TAG, "exitSdk");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    ReYunGame.exitSdk();
                } catch (Throwable x) {
                    x.printStackTrace();
                }
            }
        });
    }

    public static void setRegisterWithAccountID(final String accountID) {
        Log.i(TAG, "setRegisterWithAccountID:" + accountID);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Only the account ID is real data; the other fields are sent blank with
                    // Gender.UNKNOWN.
                    ReYunGame.setRegisterWithAccountID(accountID, "", ReYunGame.Gender.UNKNOWN, "", "", "");
                } catch (Throwable x) {
                    x.printStackTrace();
                }
            }
        });
    }

    public static void setLoginSuccessBusiness(final String accountID) {
        Log.i(TAG, "setLoginSuccessBusiness:" + accountID);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Sends 0 and blank strings for every field but the account ID.
                    ReYunGame.setLoginWithAccountID(accountID, 0, "", "", ReYunGame.Gender.UNKNOWN, "");
                } catch (Throwable x) {
                    x.printStackTrace();
                }
            }
        });
    }
    
    public static void setPaymentStart(final String transactionId, final String paymentType, final String currencyType, final float currencyAmount){
        Log.i(TAG, "setPaymentStart:"+ transactionId +", paymentType:" + paymentType + ", currencyType:" + currencyType + ", currencyAmount:" + currencyAmount);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // The second amount is derived as currencyAmount * 10, so 6.0 becomes 60.0;
                    // the "元宝" label and the trailing 1 are fixed for every call.
                    ReYunGame.setPaymentStart(transactionId ,paymentType, currencyType, currencyAmount, currencyAmount * 10, "元宝", 1);
                } catch (Throwable x) {
                    x.printStackTrace();
                }
            }
        });
    }

    public static void setPayment(final String transactionId, final String paymentType, final String currencyType, final float currencyAmount, final int rolelv ){
        Log.i(TAG, "setPayment:" + transactionId + ", paymentType:"+paymentType+", currencyType:" + currencyType + ", currencyAmount:" + currencyAmount);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Uses the same ×10 derivation as setPaymentStart and adds rolelv as the last
                    // argument.
                    ReYunGame.setPayment(transactionId,paymentType, currencyType, currencyAmount, currencyAmount * 10, "元宝", 1, rolelv);
                } catch (Throwable x) {
                    x.printStackTrace();
                }
            }
        });
    }
}
