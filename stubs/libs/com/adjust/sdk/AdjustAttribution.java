package com.adjust.sdk;

/** Stand-in for Adjust's AdjustAttribution: the attribution that Adjust's servers report. */
public class AdjustAttribution {
    public String trackerName;
    public String network;

    public AdjustAttribution(String trackerName, String network) {
        this.trackerName = trackerName;
        this.network = network;
    }

    @Override
    public String toString() {
        return "trackerName:" + trackerName + " network:" + network;
    }
}
