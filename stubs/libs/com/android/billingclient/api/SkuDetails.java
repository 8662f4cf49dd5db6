package com.android.billingclient.api;

/** Stand-in for Play Billing's SkuDetails (the store is a billing service, not rebuilt). */
public class SkuDetails {

    private final String sku;
    private final long priceAmountMicros;

    SkuDetails(String sku, long priceAmountMicros) {
        this.sku = sku;
        this.priceAmountMicros = priceAmountMicros;
    }

    String getSku() {
        return sku;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
