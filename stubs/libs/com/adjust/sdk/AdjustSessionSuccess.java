package com.adjust.sdk;

/** Stand-in for Adjust's AdjustSessionSuccess: a session that was tracked. */
public class AdjustSessionSuccess {
    public String message;

    public AdjustSessionSuccess(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "message:" + message;
    }
}
