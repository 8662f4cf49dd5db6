package com.dztall.rcl;

import android.app.Activity;

/**
 * Stand-in for the RCL game framework's main activity, which no registry serves: it only holds the
 * running activity that the game's entry points use.
 */
public class RCLMainActivity extends Activity {

    public static RCLMainActivity rclMainActivity;
}
