/*
 * Sets up Firebase Analytics and fetches the device's instance-ID token, which it hands to native
 * code and to Adjust. InitFirebaseCallBack stores the activity in a static field that the
 * asynchronous token callback reads later. A failed fetch still sends an empty token to both
 * receivers, so native code gets a reply on failure as well as on success.
 */
package com.game.common;

import android.util.Log;

import com.adjust.sdk.Adjust;
import com.dztall.rcl.RCLMainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

public class GCFirebase {
    private static RCLMainActivity mainContext;
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Must run before UpdatePushToken, because the token callback passes mainContext to Adjust.
     */
    public void InitFirebaseCallBack(RCLMainActivity mContext)
    {
        mainContext = mContext;
        mFirebaseAnalytics  =  FirebaseAnalytics.getInstance(mainContext);
    }
    public void UpdatePushToken(){

        // The listener runs only when the fetch completes, so UpdatePushToken returns before
        // either receiver has been called.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w("ContentValues", "DDbugPushToken - getInstanceId failed", task.getException());
                            GameBindingClass.clientPushTokenReceive("");
                            // The empty string is passed on as the token, so native code and
                            // Adjust both receive a value even though the fetch failed.
                            Adjust.setPushToken("", mainContext);
                            return;
                        }
                        // Get new Instance ID token
                        String token = task.getResult().getToken();

                        // 네이티브에 푸시 토큰값 전송
                        GameBindingClass.clientPushTokenReceive(token);
                        Adjust.setPushToken(token, mainContext);
                    }
                });
        // Auto-init is switched on right after the request is queued, without waiting for the
        // token.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }
}
