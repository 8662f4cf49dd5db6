/*
 * Unlike Adjust's SDK, which reports to Adjust's servers and answers listeners later, this stub
 * only logs and calls the success listeners at once; failure and attribution listeners are never
 * called.
 */
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Adjust's SDK, which needs Adjust's servers: sessions and events are tracked by
 * logging them under the tag "Adjust" and answering the config's success listeners.
 */
public class Adjust {

    private static final String TAG = "Adjust";
    private static AdjustConfig config;
    private static boolean enabled;
    private static String pushToken;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        enabled = true;
        Log.d(TAG, "Started for app token " + config.appToken + " in " + config.environment);
    }

    public static void onResume() {
        if (!isEnabled()) {
            return;
        }
        Log.d(TAG, "Session started");
        if (config.sessionSucceededListener != null) {
            config.sessionSucceededListener.onFinishedSessionTrackingSucceeded(new AdjustSessionSuccess("Session tracked"));
        }
    }

    public static void onPause() {
        if (isEnabled()) {
            Log.d(TAG, "Session ended");
        }
    }

    public static boolean isEnabled() {
        return config != null && enabled;
    }

    public static void setEnabled(boolean enabled) {
        Adjust.enabled = enabled;
        Log.d(TAG, enabled ? "Tracking enabled" : "Tracking disabled");
    }

    public static void trackEvent(AdjustEvent event) {
        if (!isEnabled()) {
            Log.d(TAG, "Tracking disabled, event " + event.eventToken + " not tracked");
            return;
        }
        Log.d(TAG, "Event tracked: " + event.eventToken
                + (event.revenue == null ? "" : ", revenue " + event.revenue + " " + event.currency)
                + (event.orderId == null ? "" : ", order id " + event.orderId));
        if (config.eventSucceededListener != null) {
            config.eventSucceededListener.onFinishedEventTrackingSucceeded(new AdjustEventSuccess(event.eventToken, "Event tracked"));
        }
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
        Log.d(TAG, "Push token: " + token);
    }
}
