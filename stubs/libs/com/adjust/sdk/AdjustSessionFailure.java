package com.adjust.sdk;

/** Stand-in for Adjust's AdjustSessionFailure: a session that could not be tracked. */
public class AdjustSessionFailure {
    public String message;

    public AdjustSessionFailure(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "message:" + message;
    }
}
