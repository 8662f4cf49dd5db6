/*
 * Single facade the activity drives: InitGameCommon creates the preference store, device UUID
 * helper and the Firebase, Adjust and Google wrappers. Later calls either delegate to those
 * wrappers or report straight to native code through GameBindingClass. Methods that use mAdjust,
 * mGoogle, mFireBase or myUUID need InitGameCommon to have run first.
 */
package com.game.common;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.dztall.rcl.RCLMainActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GameCommon {

	/**
	 * Members of an annotation type are implicitly public static final, so these act as plain int
	 * constants, e.g. GCBillingErrorCode.CANCEL.
	 */
	public @interface GCBillingErrorCode {
		int CANCEL = 1;
		int SHOP_ITEM_NO_SEARCH = 2;
		int USE_BIILLINGCODE_ERROR = 3;
		int CONNECT_FAIL = 4;
		int Billing_USE = 5;
		int ALREADY_OWNED = 10;
		int ALREADY_OWNED_WAIT = 11;
		int ALREADY_OWNED_FAIL = 12;
		int ALREADY_OWNED_FAIL_SEARCH_ITEM = 13;
		int WAIT_DATE_LOADING = 14;
	}
	private static DeviceUuidFactory myUUID;

	private static RCLMainActivity mainContext;

	private GCGoogle     mGoogle;
	private GCAdjust 	 mAdjust;
	private GCFirebase   mFireBase;

	public void InitGameCommon(RCLMainActivity mContext,boolean dev_server, boolean real_build)
	{
		mainContext = mContext;

		GCPropertyManager.getInstance().InitLogin(mainContext);//프로퍼티 매니저 초기화

		myUUID = new DeviceUuidFactory(mainContext);//uuid 초기화

		mFireBase = new GCFirebase();

		mAdjust = new GCAdjust();

		// Adjust is started here, before clientPushToken can ask the Firebase wrapper to pass a
		// token to Adjust.setPushToken.
		mAdjust.InitAdjust(mainContext,dev_server,real_build);//Adjust 초기화
		mFireBase.InitFirebaseCallBack(mainContext);//파이어베이스 초기화

		mGoogle= new GCGoogle();//구글 초기화

		mGoogle.InitLogin(mainContext);//로그인 초기화

		// Runs after mainContext has been set, because getHashKey reads that static field.
		getHashKey();
	}



	//액티비티 상태에 따라 어댑젝 상태값 초기화 해줌
	public void onResume() {
		mAdjust.onResume();
	}

	public void onPause() {
		mAdjust.onPause();
	}


	public GameCommon() {

	}

	public static void getHashKey() {
		try {
			PackageInfo info = mainContext.getPackageManager().getPackageInfo(mainContext.getPackageName(), PackageManager.GET_SIGNATURES);
			if (info.signatures == null) {
				return;
			}
			// Logs one Base64 SHA-1 digest per signing certificate, with a new digest for each so
			// hashes never mix.
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA-1");
				md.update(signature.toByteArray());
				Log.w("ContentValues", "DDbug - KeyHash : " + Base64.encodeToString(md.digest(), Base64.NO_WRAP));
			}
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
			Log.w("ContentValues", "DDbug - getHashKey Fail", e);
		}
	}

	// 활동시 결과 콜백 셋팅
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.w("ContentValues","DDbug - onActivityResult");

        // True only when the Google sign-in request code matched; anything else is left to the
        // caller.
        if(mGoogle.activityResult(requestCode, resultCode, data))
        {
            return true;
        }
        return false;
    }

	//uuid정보를 네이티브단으로 전송
	public void clientUuid()
	{
		GameBindingClass.clientUuidReceive(myUUID.getDeviceUuid().toString());
	}

	//푸시토큰은 그냥 값 받아 오면 전송
	public void clientPushToken()
	{
        mFireBase.UpdatePushToken();
	}

	// 구글 자동 로그인
	public void clientSignAutoLoginCheck(int mode)
	{
		// Mode 1 starts a silent Google sign-in, mode 21 sends nothing, and any other mode reports
		// failure to native code at once.
		if(mode == 1) {
			mGoogle.autoLoginCheck();
		}
		else {
			if(mode != 21)
				GameBindingClass.clientSignAutoLoginCheck(0,"",false);
		}
	}

    // 구글 로그인 시작
    public void clientSignIn(int mode)
    {
		if(mode == 1) {
			mGoogle.startLogin();
		}
		else {
			if(mode != 21) {
				Log.w("ContentValues", "DDbug - Start clientSignIn Fail =" + mode);
				// The rejected mode is echoed back as the type argument.
				GameBindingClass.clientSignInReceive(mode,"fail",false,0);
			}
		}
    }

    // 구글 로그아웃
    public void clientSignOut()
    {
        mGoogle.endLogin();
		// Sent immediately, before the sign-out task has completed.
		GameBindingClass.clientSignOutReceive();
    }
	public void clientAdjustEvent(String eventToken){
		// 어댑젝 이벤트를 전송하는 함수 인자값으로 바로 이벤트 토큰을 넣어 주면 됨
		if(Adjust.isEnabled())
		{
			AdjustEvent adjustEvent = new AdjustEvent(eventToken);
			Adjust.trackEvent(adjustEvent);
		}
		// The native acknowledgement is sent whether or not tracking is enabled, including after
		// clientAdjustStop.
		GameBindingClass.clientAdjustEventReceive();
	}

	public void clientAdjustStop()
	{
		// 어댑젝 트렉킹 종료
		if(Adjust.isEnabled())
		{
			Adjust.setEnabled(false);
		}
	}


    public void clientAdjustEvent_Cash(String eventToken, String cashKrw, String orderID)
    {
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        // Double.parseDouble throws on null or non-numeric text; e.g. "1200" becomes revenue
        // 1200.0 in KRW. Unlike clientAdjustEvent, this skips the isEnabled check and sends no
        // native acknowledgement.
        adjustEvent.setRevenue(Double.parseDouble(cashKrw), "KRW");
        adjustEvent.setOrderId(orderID);

        Adjust.trackEvent(adjustEvent);
    }

	public void clientShopBuy(String userid_str)
	{

	}
}
