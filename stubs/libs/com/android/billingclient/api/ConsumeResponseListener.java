package com.android.billingclient.api;

/** Stand-in for Play Billing's ConsumeResponseListener (the store is a billing service, not rebuilt). */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
