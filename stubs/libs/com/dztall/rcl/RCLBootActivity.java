package com.dztall.rcl;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the RCL game framework's boot activity, which no registry serves: once created it
 * starts the app through startupApp().
 */
public abstract class RCLBootActivity extends Activity {

    public abstract String getBootResourcesVersion();

    public abstract void startupApp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startupApp();
    }
}
