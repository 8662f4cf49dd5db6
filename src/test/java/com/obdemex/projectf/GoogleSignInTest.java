/*
 * Signs in through MainActivity with the account chooser answered by Robolectric, and checks the
 * sign-in, auto-login and sign-out callbacks the game receives. signIn finds the activity
 * MainActivity started for a result, sends it a chosen account or a cancellation, and demands
 * exactly one callback.
 */
package com.obdemex.projectf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class GoogleSignInTest extends GameHost {

    /** clientSignIn(1), answered by the host's account chooser with accountName, or cancelled on null. */
    private String signIn(String accountName) {
        ShadowLog.clear();
        MainActivity.clientSignIn(1);
        ShadowActivity.IntentForResult chooser = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(123443, chooser.requestCode);
        // A cancel is sent with no data intent at all; OK carries the account name under
        // AccountManager.KEY_ACCOUNT_NAME.
        Intent result = accountName == null ? null : new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName);
        shadowOf(main.get()).receiveResult(chooser.intent, accountName == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        List<String> calls = calls();
        assertEquals(1, calls.size());
        return calls.get(0);
    }

    private static String token(String signInReceive) {
        // For clientSignInReceive(1, "T", true, 0), splitting on quotes gives
        // clientSignInReceive(1, then T, so index 1 is the token.
        return signInReceive.split("\"")[1];
    }

    @Test
    public void clientSignInAnswersWithTheChosenAccountsToken() {
        String signedIn = signIn("player@example.com");
        assertTrue(signedIn, signedIn.matches("clientSignInReceive\\(1, \"[^\"]+\", true, 0\\)"));
        assertEquals("clientSignInReceive(0, \"\", false, 12501)", signIn(null));

        ShadowLog.clear();
        MainActivity.clientSignIn(2);
        MainActivity.clientSignIn(21);
        // Type 2 answers a fail string, while type 21 sends no callback, so only one line is
        // expected.
        assertEquals(List.of("clientSignInReceive(2, \"fail\", false, 0)"), calls());
    }

    @Test
    public void clientSignAutoLoginCheckAnswersForTheSignedInAccount() {
        MainActivity.clientSignAutoLoginCheck(1);
        MainActivity.clientSignAutoLoginCheck(21);
        MainActivity.clientSignAutoLoginCheck(3);
        // Before any sign-in, types 1 and 21 each answer not signed in, and type 3 answers
        // nothing.
        assertEquals(List.of("clientSignAutoLoginCheck(0, \"\", false)", "clientSignAutoLoginCheck(0, \"\", false)"), calls());

        String token = token(signIn("player@example.com"));
        ShadowLog.clear();
        MainActivity.clientSignAutoLoginCheck(1);
        assertEquals(List.of("clientSignAutoLoginCheck(1, \"" + token + "\", true)"), calls());

        // Signing in again with the same account must give the same token that auto-login
        // returned.
        assertEquals("clientSignInReceive(1, \"" + token + "\", true, 0)", signIn("player@example.com"));
    }

    @Test
    public void clientSignOutAnswersAndEndsAutoLogin() {
        signIn("player@example.com");
        ShadowLog.clear();
        MainActivity.clientSignOut();
        MainActivity.clientSignAutoLoginCheck(1);
        assertEquals(List.of("clientSignOutReceive()", "clientSignAutoLoginCheck(0, \"\", false)"), calls());
    }
}
