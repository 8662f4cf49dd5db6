/*
 * Declares the native entry points that the Java wrappers call to pass login, push-token, device,
 * analytics and shop results to native code. Each is static and has no Java body, so calling one
 * throws UnsatisfiedLinkError unless a loaded native library provides it.
 */
package com.game.common;

public class GameBindingClass {

    public static native void clientUuidReceive(String uuid);
    public static native void clientPushTokenReceive(String pushtoken);

    //구글 로그인
    public static native void clientSignAutoLoginCheck(int type, String token, boolean success);
    /**
     * The second argument carries the ID token from GCGoogle, an empty string on failure, or
     * "fail" from GameCommon.clientSignIn.
     */
    public static native void clientSignInReceive(int type, String userName, boolean success,int iStatus);
    public static native void clientSignOutReceive();
    public static native void clientDeviceInfoReceive(String manufacture, int api_level, String version, String model);

    // 에트젝 반환 콜백
    public static native void clientAdjustEventReceive();

    public static native void clientShopBuyReceive(String productId, String receipt);

    public static native void clientShopBuyFailReceive(int type, int index, String data, String errorString);
    public static native void clientShopConsumeReceive(String productId, String purchaseToken);
    public static native void clientShopBuyHistoryReceive(int itemCount, String productIdList,String purchaseDataList);

    public static native void clientLoginStartReceive(int processType);

}
