package com.adjust.sdk;

/** Stand-in for Adjust's AdjustEventSuccess: an event that was tracked. */
public class AdjustEventSuccess {
    public String eventToken;
    public String message;

    public AdjustEventSuccess(String eventToken, String message) {
        this.eventToken = eventToken;
        this.message = message;
    }

    @Override
    public String toString() {
        return "eventToken:" + eventToken + " message:" + message;
    }
}
