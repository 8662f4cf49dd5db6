/*
 * Under Robolectric each @Implementation method runs in place of GameBindingClass's method with
 * the same signature, so the callback only writes one Log.i line for GameHost.calls() to read
 * back, and nothing reaches native code.
 */
package com.game.common;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game library (Game_Lib_Android), which is not rebuilt: each callback that
 * the Java side makes is logged under TAG as name(arguments), with strings in quotes.
 */
@Implements(GameBindingClass.class)
public class ShadowGameBindingClass {

    public static final String TAG = "GameLib";

    private static void call(String name, Object... args) {
        StringBuilder line = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            line.append(i > 0 ? ", " : "");
            line.append(args[i] instanceof String ? "\"" + args[i] + "\"" : String.valueOf(args[i]));
        }
        Log.i(TAG, line.append(')').toString());
    }

    @Implementation
    protected static void clientUuidReceive(String uuid) {
        call("clientUuidReceive", uuid);
    }

    @Implementation
    protected static void clientPushTokenReceive(String pushtoken) {
        call("clientPushTokenReceive", pushtoken);
    }

    @Implementation
    protected static void clientSignAutoLoginCheck(int type, String token, boolean success) {
        call("clientSignAutoLoginCheck", type, token, success);
    }

    @Implementation
    protected static void clientSignInReceive(int type, String userName, boolean success, int iStatus) {
        call("clientSignInReceive", type, userName, success, iStatus);
    }

    @Implementation
    protected static void clientSignOutReceive() {
        call("clientSignOutReceive");
    }

    @Implementation
    protected static void clientDeviceInfoReceive(String manufacture, int api_level, String version, String model) {
        call("clientDeviceInfoReceive", manufacture, api_level, version, model);
    }

    @Implementation
    protected static void clientAdjustEventReceive() {
        call("clientAdjustEventReceive");
    }

    @Implementation
    protected static void clientShopBuyReceive(String productId, String receipt) {
        call("clientShopBuyReceive", productId, receipt);
    }

    @Implementation
    protected static void clientShopBuyFailReceive(int type, int index, String data, String errorString) {
        call("clientShopBuyFailReceive", type, index, data, errorString);
    }

    @Implementation
    protected static void clientShopConsumeReceive(String productId, String purchaseToken) {
        call("clientShopConsumeReceive", productId, purchaseToken);
    }

    @Implementation
    protected static void clientShopBuyHistoryReceive(int itemCount, String productIdList, String purchaseDataList) {
        call("clientShopBuyHistoryReceive", itemCount, productIdList, purchaseDataList);
    }

    @Implementation
    protected static void clientLoginStartReceive(int processType) {
        call("clientLoginStartReceive", processType);
    }
}
