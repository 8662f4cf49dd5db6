/*
 * Hosts the game. It loads three native libraries, creates the shared GameCommon helper and the
 * billing wrapper in onCreate, and forwards lifecycle events and activity results to them. The
 * static client* methods post their work to the UI thread through rclMainActivity before touching
 * GameCommon, billing or the vibrator, so they depend on onCreate having set the static references
 * first. Shop list updates map to the billing Start, Add and End sequence, and a purchase goes to
 * both GameCommon and UseBilling.
 */
package com.obdemex.projectf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import com.dztall.rcl.RCLMainActivity;
import com.game.common.GameBindingClass;
import com.game.common.GameCommon;

public class MainActivity extends RCLMainActivity {

	static {
      // These libraries load when the class is initialized, before any instance exists. A library
      // that is not found throws UnsatisfiedLinkError at that point.
      System.loadLibrary("Detour_Lib_Android");
      System.loadLibrary("Protobuf_Lib_Android");
      System.loadLibrary("Game_Lib_Android");
    }

	/**
	 * Sent to the game in clientUuid, together with versionName, buildType and the boot resources
	 * version.
	 */
	private int versionCode = 10076;
	private String versionName = "1.00.76";
	/**
	 * Only the exact value "Live" sets the last flag of InitGameCommon to true.
	 */
	private String buildType = "Live";

	Vibrator mVibrator = null;
	private static MainActivity	mainActivity = null;
	private static GameCommon androidGameCommon = null;
	private static GCBilling_GooglePlay billingGooglePlay = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Assigned before super.onCreate, so the static references are already set while the base
        // class runs its own creation.
        rclMainActivity = this;
        mainActivity = this;
        super.onCreate(savedInstanceState);

		androidGameCommon = new GameCommon();
		androidGameCommon.InitGameCommon(this, true, buildType.equals("Live"));

    	mVibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);

		// Only stores this activity as the billing context. The product list and the connection
		// come later, through clientShopListUpdateStart, clientShopListUpdate and
		// clientShopListUpdateEnd.
		InitBilling();
    }

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onDestroy() {
        super.onDestroy();

		// Ends the billing connection, if one was built, after the base class has been destroyed.
		EndBilling();
	}

	@Override
    public void onResume()  {
        super.onResume();

		androidGameCommon.onResume();

		Log.w("ContentValues","DDbug - onResume");
    }

	@Override
    public void onPause() {
        super.onPause();

		androidGameCommon.onPause();

		Log.w("ContentValues","DDbug - onPause");
    }

	public static void clientUuid() {
		rclMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Device info is sent before the uuid request, on the UI thread.
				GameBindingClass.clientDeviceInfoReceive(mainActivity.buildType, mainActivity.versionCode, mainActivity.versionName, BootActivity.bootResourcesVersion);
				androidGameCommon.clientUuid();
			}
		});
	}
	
	public static void clientPushToken() {
		rclMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				androidGameCommon.clientPushToken();
			}
		});
	}
	
	public static void clientSignAutoLoginCheck(final int nSignType) {
		rclMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				androidGameCommon.clientSignAutoLoginCheck(nSignType);
			}
		});
	}

	public static void clientSignIn(final int nSignType)  {
		rclMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				androidGameCommon.clientSignIn(nSignType);
			}
		});
	}
	
	public static void clientSignOut()  {
		rclMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				androidGameCommon.clientSignOut();
			}
		});
	}

	public static void clientAdjustEvent(final String eventToken)
	{
		rclMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				androidGameCommon.clientAdjustEvent(eventToken);
			}
		});
	}


	public static void clientAdjustStop()
	{
		rclMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				androidGameCommon.clientAdjustStop();
			}
		});
	}

	public static void clientAdjustEvent_Cash(final String strPrice, final String orderID)
	{
		rclMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Uses a fixed event token for purchase events. strPrice arrives from
				// onPurchasesUpdated in whole units, as a string.
				androidGameCommon.clientAdjustEvent_Cash("otnb2c", strPrice, orderID);
			}
		});
	}

	public static void clientShopListUpdate(final String productID)   {
		rclMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				billingGooglePlay.AddBillingProductID(productID);
			}
		});
	}

	public static void clientShopListUpdateStart() {
		rclMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				billingGooglePlay.AddBillingProductIDStart();
			}
		});
	}

	public static void clientShopListUpdateEnd() {
		rclMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				billingGooglePlay.AddBillingProductIDEnd();
			}
		});
	}

	public static void clientShopBuy(final String productID)
	{
		rclMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// GameCommon is notified first, then the billing flow starts. Billing failures
				// come back through GameBindingClass, not through a return value.
				androidGameCommon.clientShopBuy(productID);
				billingGooglePlay.UseBilling(productID);
			}
		});
	}

	public static void clientShopConsume(final String productID, final String newToken)
	{
		rclMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				billingGooglePlay.UseBillingConsume_Token(productID, newToken);
			}
		});
	}

	public void InitBilling(){
    	billingGooglePlay = new GCBilling_GooglePlay();
		billingGooglePlay.InitBilling(this);
	}
	
	public void EndBilling(){
		billingGooglePlay.EndBilling();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.w("ContentValues","DDbug - onActivityResult");
		// GameCommon gets the first chance at the result, and billing sees it only when GameCommon
		// returns false.
		if(androidGameCommon.onActivityResult(requestCode, resultCode, data))
		{
		}
		else
		{
			billingGooglePlay.actionBillingCheck(requestCode, resultCode, data);
		}
	}

	public static void clientVibration(final long vibtime) {
		rclMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Vibrator.vibrate(long) takes the duration in milliseconds.
				mainActivity.mVibrator.vibrate(vibtime);
			}
		});
	}
}
