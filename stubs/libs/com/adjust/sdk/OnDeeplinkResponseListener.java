package com.adjust.sdk;

import android.net.Uri;

/** Stand-in for Adjust's listener of the same name (Adjust's SDK needs Adjust's servers). */
public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
