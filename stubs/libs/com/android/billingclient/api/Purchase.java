package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's Purchase (the store is a billing service, not rebuilt). The stand-in
 * store has no pending purchases, so every purchase it makes is PURCHASED.
 */
public class Purchase extends PurchaseHistoryRecord {

    private final String orderId;

    Purchase(String sku, String purchaseToken, String orderId) {
        super(sku, purchaseToken);
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
