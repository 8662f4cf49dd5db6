package com.adjust.sdk;

/** Stand-in for Adjust's AdjustEventFailure: an event that could not be tracked. */
public class AdjustEventFailure {
    public String eventToken;
    public String message;

    public AdjustEventFailure(String eventToken, String message) {
        this.eventToken = eventToken;
        this.message = message;
    }

    @Override
    public String toString() {
        return "eventToken:" + eventToken + " message:" + message;
    }
}
