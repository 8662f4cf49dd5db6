/*
 * Calls MainActivity's Adjust and push-token entry points and checks two outputs: the lines the
 * Adjust library logs under the tag "Adjust", and the game callbacks from calls(). Each test
 * starts from the app GameHost boots, with logs cleared.
 */
package com.obdemex.projectf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class AdjustFirebaseTest extends GameHost {

    @Test
    public void clientPushTokenSendsOneTokenToGameAndAdjust() {
        MainActivity.clientPushToken();
        MainActivity.clientPushToken();

        // The token is taken from the first Adjust line by cutting off the "Push token: " prefix,
        // and both calls must then log and answer that same token.
        String token = logs("Adjust").get(0).substring("Push token: ".length());
        assertTrue(token.length() > 0);
        assertEquals(List.of("Push token: " + token, "Push token: " + token), logs("Adjust"));
        String answer = "clientPushTokenReceive(\"" + token + "\")";
        assertEquals(List.of(answer, answer), calls());
    }

    @Test
    public void clientAdjustEventTracksTheEventAndAnswers() {
        MainActivity.clientAdjustEvent("abc123");

        assertEquals(List.of("Event tracked: abc123"), logs("Adjust"));
        assertEquals(List.of("clientAdjustEventReceive()"), calls());
    }

    @Test
    public void afterClientAdjustStopEventsAreNotTrackedButStillAnswered() {
        MainActivity.clientAdjustStop();
        // Drops whatever clientAdjustStop logged, so only lines from the event remain;
        // Adjust.trackEvent logs in both its branches, so an empty log means the event never
        // reaches it.
        ShadowLog.clear();
        MainActivity.clientAdjustEvent("abc123");

        assertEquals(List.of(), logs("Adjust"));
        assertEquals(List.of("clientAdjustEventReceive()"), calls());
    }

    @Test
    public void clientAdjustEventCashTracksRevenueInKrw() {
        MainActivity.clientAdjustEvent_Cash("4", "GPA.1");

        assertEquals(List.of("Event tracked: otnb2c, revenue 4.0 KRW, order id GPA.1"), logs("Adjust"));
    }

    @Test
    public void activityResumeAndPauseReachAdjustSessions() {
        main.pause();
        assertEquals(List.of("Session ended"), logs("Adjust"));

        main.resume();
        assertTrue(logs("ContentValues").contains("DDbugAD - Session success callback called!"));
    }
}
