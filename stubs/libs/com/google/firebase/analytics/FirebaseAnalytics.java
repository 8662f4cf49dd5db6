package com.google.firebase.analytics;

import android.content.Context;

/** Stand-in for Firebase Analytics (Google's service is not on a Robolectric host): nothing is logged to it. */
public class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }
}
