package com.obdemex.projectf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example start (mvn -q test -Dtest=ExampleStart): the host boots the app and the game makes
 * its first calls; every game callback and log line is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        Intent started = shadowOf(boot).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(MainActivity.class, started).setup();

        MainActivity.clientUuid();
        MainActivity.clientPushToken();
        MainActivity.clientSignAutoLoginCheck(1);
        MainActivity.clientShopListUpdateStart();
        MainActivity.clientShopListUpdate("gem_100");
        MainActivity.clientShopListUpdate("gem_500");
        MainActivity.clientShopListUpdateEnd();
    }
}
