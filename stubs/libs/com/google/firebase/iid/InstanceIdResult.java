package com.google.firebase.iid;

/** Stand-in for Firebase's InstanceIdResult (Google's service is not on a Robolectric host). */
public class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
