/*
 * Drives Google sign-in for the activity and reports each outcome to native code. InitLogin builds
 * the client. startLogin opens the interactive sign-in screen, whose result returns through
 * activityResult, and autoLoginCheck tries a silent sign-in. Both paths end in handleSignInResult,
 * which reads the static bAutoLoginMode flag to pick the native callback: clientSignAutoLoginCheck
 * for silent attempts and clientSignInReceive otherwise.
 */
package com.game.common;

import android.content.Intent;
import android.util.Log;

import com.dztall.rcl.RCLMainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GCGoogle{
    /**
     * Static and built only by InitLogin; startLogin, endLogin and autoLoginCheck all dereference
     * it.
     */
    private static GoogleSignInClient mGoogleSignInClient;
    private static RCLMainActivity mainContext;

    // 백엔드 로그인 서버 URL
    private String googleSignInBackendServerURL = "https://login.example/tokensignin";

    /**
     * Passed to startActivityForResult and matched in activityResult to recognise the sign-in
     * reply among other activity results.
     */
    private int RC_SIGN_IN = 123443;

    /**
     * True while a silent sign-in is pending; autoLoginCheck sets it and handleSignInResult clears
     * it.
     */
    private static boolean bAutoLoginMode;

    public void InitLogin(RCLMainActivity mContext)
    {
        Log.w("ContentValues", "DDbugGoogle - Google Init");

        mainContext = mContext;

        GoogleSignInOptions gso;
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(mainContext.getString(R.string.server_client_id))
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(mainContext, gso);
    }

    // 구글 로그인 시작
    public void startLogin()
    {
        Log.w("ContentValues", "DDbugGoogle - Google loginIn Start");
        // 구글 창 띄우기
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();

        // 구글 창을 띄우고 OnActivityResult 함수 결과값이 리턴되도록 한다.
        mainContext.startActivityForResult(signInIntent, RC_SIGN_IN);
    }
    public void endLogin()
    {
        Log.w("ContentValues", "DDbugGoogle - Google Logout");
        // Only logs on completion; GameCommon.clientSignOut sends the native logout notice right
        // after this call, without waiting for this task.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(mainContext, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Log.w("ContentValues", "DDbugGoogle - Start googleSignOut onComplete");
                    }
                });
    }
    public void autoLoginCheck()
    {
        Log.w("ContentValues", "DDbugGoogle - Start clientSignCheck");
        // Set before silentSignIn starts, because its result can arrive later and must be reported
        // as an auto-login check.
        bAutoLoginMode = true;
        mGoogleSignInClient.silentSignIn()
                .addOnCompleteListener(mainContext, new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        handleSignInResult(task);
                    }
                });
    }
    public Boolean activityResult(int requestCode, int resultCode, Intent data){

        // For other request codes it returns false so the caller can treat the result as not
        // handled; any result with this code, cancelled or not, is decoded by GoogleSignIn, and a
        // failure surfaces as an ApiException in handleSignInResult.
        if (requestCode == RC_SIGN_IN) {
            Log.w("ContentValues", "DDbugGoogle - GoogleSign Success");

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);

            return true;
        }
        return false;
    }
    // 구글 로그인 결과 처리
    protected void handleSignInResult(Task<GoogleSignInAccount> completedTask) {

        // The flag is read and cleared first, so the next attempt is treated as interactive
        // whatever this result turns out to be.
        boolean lastAutoLoginMode = bAutoLoginMode;
        bAutoLoginMode = false;

        try {
            Log.w("ContentValues", "DDbugGoogle - Start handleSignInResult");
            // getResult throws ApiException when the task failed, which sends control to the catch
            // block.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String idToken = "";
            int type = 0;
            boolean bResult = false;

            if(account == null)
            {
                Log.w("ContentValues", "DDbugGoogle - SignInResult Fail");

                type = 0;
                idToken = "";
                bResult = false;
            }else
            {
                idToken = account.getIdToken();
                Log.w("ContentValues", "DDbugGoogle - SignInResult Success");

                // type is 1 only on success and 0 on every failure path in this method.
                type = 1;
                bResult = true;
            }

            if(lastAutoLoginMode){
                GameBindingClass.clientSignAutoLoginCheck(type,idToken,bResult);
            }else {
                // The final argument is 0 on success; the catch block passes the ApiException
                // status code instead.
                GameBindingClass.clientSignInReceive(type, idToken, bResult,0);
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w("ContentValues", "DDbugGoogle - SignInResult failed code=" + e.getStatusCode());

            if(lastAutoLoginMode){
                GameBindingClass.clientSignAutoLoginCheck(0,"",false);
            }else {
                // Only the interactive path reports the status code, because the auto-login
                // callback takes no parameter for it.
                GameBindingClass.clientSignInReceive(0, "", false,e.getStatusCode());
            }
        }
    }
}
