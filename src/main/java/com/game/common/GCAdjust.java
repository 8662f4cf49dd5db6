/*
 * Builds one Adjust configuration from two flags, attaches listeners that only log, and starts the
 * SDK; onResume and onPause then forward the activity lifecycle to it. dev_server picks the app
 * token and the secret branch, while real_build separately picks the production or sandbox
 * environment, so all four combinations can occur. The activity is kept in a static field, so the
 * most recent InitAdjust call decides it for every instance.
 */
package com.game.common;

import android.net.Uri;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.dztall.rcl.RCLMainActivity;

/**
 * Wraps Adjust setup and forwards the activity lifecycle to it. InitAdjust must run before
 * onResume or onPause is called.
 */
public class GCAdjust {

   /**
    * Static, so shared across GCAdjust instances; only InitAdjust assigns it.
    */
   private static RCLMainActivity mainContext;

    /**
     * Example: dev_server=false with real_build=true gives the live token in the production
     * environment, and dev_server=true with real_build=false gives the dev token in sandbox.
     */
    public void InitAdjust(RCLMainActivity mContext,Boolean dev_server,Boolean real_build)
    {
        mainContext = mContext;

        String appToken = "";
        String environment;

        if(dev_server == true){
            appToken = "YOUR_ADJUST_APP_TOKEN_DEV";
        }
        else{
            appToken = "YOUR_ADJUST_APP_TOKEN_LIVE";
        }

        // The environment is chosen independently of the token, so a dev token can be paired with
        // production.
        if(real_build == true) {
            environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        }else {
            environment = AdjustConfig.ENVIRONMENT_SANDBOX;
        }

        // Token and environment are fixed here, before the secret and listeners are attached to
        // this same config object.
        AdjustConfig config = new AdjustConfig(mainContext, appToken, environment);

        // 앱 시크릿 값은 플레이스홀더
        if(dev_server == true) {
            config.setAppSecret(0L,0L,0L,0L,0L);
        }
        else {
            config.setAppSecret(0L,0L,0L,0L,0L);
        }

        // None of these listeners passes results to GameBindingClass, so native code learns
        // nothing about attribution, event or session outcomes; they appear only in the log.
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                Log.d("ContentValues", "DDbugAD - Attribution callback called!");
                Log.d("ContentValues", "DDbugAD - Attribution: " + attribution.toString());
            }
        });

        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                Log.d("ContentValues", "DDbugAD - Event success callback called!");
                Log.d("ContentValues", "DDbugAD - Event success data: " + eventSuccessResponseData.toString());
            }
        });

        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
                Log.d("ContentValues", "DDbugAD - Event failure callback called!");
                Log.d("ContentValues", "DDbugAD - Event failure data: " + eventFailureResponseData.toString());
            }
        });

        config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {
                Log.d("ContentValues", "DDbugAD - Session success callback called!");
                Log.d("ContentValues", "DDbugAD - Session success data: " + sessionSuccessResponseData.toString());
            }
        });

        config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {
                Log.d("ContentValues", "DDbugAD - Session failure callback called!");
                Log.d("ContentValues", "DDbugAD - Session failure data: " + sessionFailureResponseData.toString());
            }
        });

        // Returning true below lets Adjust open the deferred deep link itself once it has been
        // logged.
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                Log.d("ContentValues", "DDbugAD - Deferred deep link callback called!");
                Log.d("ContentValues", "DDbugAD - Deep link URL: " + deeplink);

                // true를 반환하면 adjust가 받은 딥링크를 실행합니다.
                return true;
            }
        });

        // Starts the SDK with the finished config, so every setting above has to come before this
        // call.
        Adjust.onCreate(config);
    }
    /**
     * Both lifecycle hooks call the static Adjust API directly and read no field of this class.
     */
    public void onResume() {
        Adjust.onResume();
    }

    public void onPause() {
        Adjust.onPause();
    }

}
