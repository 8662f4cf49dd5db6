package com.google.android.gms.tasks;

/** Stand-in for Google Play services' OnCompleteListener (Play services are not on a Robolectric host). */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
