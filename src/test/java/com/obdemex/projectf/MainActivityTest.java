/*
 * Checks MainActivity's setup and device helpers through the app GameHost boots: the boot intent,
 * the signing-key hash log, the device info and UUID callbacks, vibration, and the properties
 * GCPropertyManager keeps in the default SharedPreferences.
 */
package com.obdemex.projectf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.game.common.GCPropertyManager;
import com.game.common.GameCommon;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class MainActivityTest extends GameHost {

    @Test
    public void bootStartsMainActivityWhichSetsUpGameAndBilling() {
        // BootActivity must start MainActivity for a result with request code 0, and right after
        // setup an empty shop list must already answer clientLoginStartReceive(0).
        assertEquals(0, started.requestCode);
        assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());

        MainActivity.clientShopListUpdateStart();
        MainActivity.clientShopListUpdateEnd();
        assertEquals(List.of("clientLoginStartReceive(0)"), calls());
    }

    @Test
    public void getHashKeyLogsTheSha1OfEachSigningCertificate() {
        String packageName = main.get().getPackageName();
        // The package's signatures are replaced by one made from the bytes of "abc", so the
        // expected KeyHash line is the same on every run.
        shadowOf(main.get().getPackageManager()).getInternalMutablePackageInfo(packageName).signatures =
                new Signature[] {new Signature("abc".getBytes())};

        GameCommon.getHashKey();
        assertTrue(logs("ContentValues").contains("DDbug - KeyHash : qZk+NkcGgWq6PiVxeFDCbJzQ2J0="));
    }

    @Test
    public void clientUuidSendsDeviceInfoAndTheSameUuidEveryTime() {
        MainActivity.clientUuid();
        List<String> first = calls();
        assertEquals("clientDeviceInfoReceive(\"Live\", 10076, \"1.00.76\", \"20201020_212013\")", first.get(0));
        assertTrue(first.get(1), first.get(1).matches("clientUuidReceive\\(\"[0-9a-f-]{36}\"\\)"));

        main.pause().stop().destroy();
        // A fresh MainActivity, built without the boot intent, must report the same device info
        // and UUID; reassigning main lets GameHost's @After destroy this one.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLog.clear();
        MainActivity.clientUuid();
        MainActivity.clientUuid();
        assertEquals(List.of(first.get(0), first.get(1), first.get(0), first.get(1)), calls());
    }

    @Test
    public void clientVibrationVibratesForTheGivenMilliseconds() {
        MainActivity.clientVibration(200);

        Vibrator vibrator = (Vibrator) main.get().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void propertiesKeepFacebookIdAndBuyInfo() throws Exception {
        GCPropertyManager properties = GCPropertyManager.getInstance();
        properties.set_user_facebookid("fb-42");
        assertEquals("fb-42", properties.get_user_facebookid());

        JSONObject first = new JSONObject().put("sku", "gem_100");
        properties.setBuyInfo(first);
        properties.setBuyInfo(new JSONObject().put("sku", "gem_500"));
        JSONArray buyInfo = properties.getBuyInfo();
        assertEquals(2, buyInfo.length());
        // Entries come back as JSON strings, not objects, oldest first, so element 0 equals
        // first.toString().
        assertEquals(first.toString(), buyInfo.get(0));

        // Unparsable stored data reads as an empty array, and setBuyInfo then leaves the stored
        // value as it is instead of overwriting it.
        PreferenceManager.getDefaultSharedPreferences(main.get()).edit().putString("inAppBuyInfo", "not json").commit();
        assertEquals(0, properties.getBuyInfo().length());
        properties.setBuyInfo(first);
        assertEquals("not json", PreferenceManager.getDefaultSharedPreferences(main.get()).getString("inAppBuyInfo", ""));
    }
}
