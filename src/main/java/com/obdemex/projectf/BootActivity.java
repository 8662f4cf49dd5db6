/*
 * Supplies a fixed boot-resources version string to the RCL boot base class and, in startupApp,
 * opens MainActivity with request code 0.
 */
package com.obdemex.projectf;

import android.content.Intent;

import com.dztall.rcl.RCLBootActivity;

public class BootActivity extends RCLBootActivity {

	public static String bootResourcesVersion =  "20201020_212013";

	// Returns the version string of boot resources
	@Override
	public String getBootResourcesVersion() {
		return bootResourcesVersion;
	}

	@Override
	public void startupApp() {
		Intent intent = new Intent(this, MainActivity.class);

		startActivityForResult(intent, 0);
	}
}
