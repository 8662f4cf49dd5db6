package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Sign-In (a sign-in service, not rebuilt): the account chooser belongs to the
 * host, and the account chosen there becomes the signed-in one.
 */
public class GoogleSignIn {

    /** Status code of a sign-in that the user cancelled. */
    static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInClient client;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        client = new GoogleSignInClient(activity, options);
        return client;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String accountName = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (accountName == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        }
        return new Task<>(client.signIn(accountName), null);
    }
}
