package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for Google Sign-In's client (a sign-in service, not rebuilt): the signed-in account's
 * name is kept in the app's SharedPreferences, and its ID token is made from that name and the
 * server client id that the options asked for.
 */
public class GoogleSignInClient {

    /** Status code of a silent sign-in with nobody signed in. */
    static final int SIGN_IN_REQUIRED = 4;
    private static final String KEY_ACCOUNT_NAME = "account_name";

    private final SharedPreferences prefs;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.prefs = context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
        this.options = options;
    }

    public Intent getSignInIntent() {
        return AccountManager.newChooseAccountIntent(null, null, new String[] {"com.google"}, null, null, null, null);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        String accountName = prefs.getString(KEY_ACCOUNT_NAME, null);
        if (accountName == null) {
            return new Task<>(null, new ApiException(SIGN_IN_REQUIRED));
        }
        return new Task<>(account(accountName), null);
    }

    public Task<Void> signOut() {
        prefs.edit().remove(KEY_ACCOUNT_NAME).commit();
        return new Task<>(null, null);
    }

    GoogleSignInAccount signIn(String accountName) {
        prefs.edit().putString(KEY_ACCOUNT_NAME, accountName).commit();
        return account(accountName);
    }

    private GoogleSignInAccount account(String accountName) {
        byte[] identity = (options.serverClientId + "/" + accountName).getBytes(StandardCharsets.UTF_8);
        return new GoogleSignInAccount(UUID.nameUUIDFromBytes(identity).toString());
    }
}
