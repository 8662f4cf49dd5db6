package com.adjust.sdk;

/** Stand-in for Adjust's listener of the same name (Adjust's SDK needs Adjust's servers). */
public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData);
}
