/*
 * Wraps the Google Play BillingClient for the game. Product IDs are collected between
 * AddBillingProductIDStart and AddBillingProductIDEnd. End then connects and, on the first
 * successful setup, reports purchases the user already owns, caches BillingFlowParams for the SKUs
 * the store returns and signals login start. UseBilling launches a purchase from that cache and
 * stores the product in billingConsumeProductID, which works as a one-purchase-at-a-time lock
 * until a purchase result or consume response clears it. Results go back to the game through
 * GameBindingClass callbacks. All fields but the consume listener are static, so every instance
 * shares the client, the lists and the lock.
 */
package com.obdemex.projectf;

import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dztall.rcl.RCLMainActivity;
import com.game.common.GameBindingClass;
import com.game.common.GameCommon;

import java.util.ArrayList;
import java.util.List;

public class GCBilling_GooglePlay implements PurchasesUpdatedListener {

	/**
	 * Set only by InitBilling, and it must be set before AddBillingProductIDEnd or UseBilling run.
	 * The client builder uses it as its context, and launchBillingFlow uses it as the hosting
	 * activity.
	 */
	private static RCLMainActivity mainContext = null;
    /**
     * Stays null until AddBillingProductIDEnd runs with a non-empty SKU list. UseBilling and
     * EndBilling check for null before using it.
     */
    private static  BillingClient billingClient = null;
    private static  List<String> skuList = new ArrayList<>();
    /**
     * Holds one entry per SKU that the details query returned. UseBilling searches it by SKU to
     * launch a flow, and onPurchasesUpdated reads the price from it.
     */
    private static  List<BillingFlowParams> billingFlowParamsList = new ArrayList<>();
    /**
     * An empty string means no purchase is in progress. Otherwise it holds the SKU passed to
     * UseBilling, and the cancel and failure paths report that SKU.
     */
    private static String billingConsumeProductID = "";
    /**
     * Makes the purchase restore and SKU query run once per AddBillingProductIDEnd, even if setup
     * finishes more than once.
     */
    private static boolean bSettingInit = false;

 
    public void InitBilling(RCLMainActivity _mainContext)
	{
		mainContext = _mainContext;
	}
	
    public Boolean actionBillingCheck(int requestCode, int resultCode, Intent data)
	{
		return false;
	}
	

    /**
     * Duplicates are kept and are all sent in the SKU details query.
     */
    public void AddBillingProductID(String productID) {
        skuList.add(productID);
    }

    /**
     * Call before a batch of AddBillingProductID calls. It empties both the SKU list and the cached
     * flow params, so UseBilling finds nothing until End completes.
     */
    public void AddBillingProductIDStart() {
        bSettingInit = false;
        skuList.clear();
        billingFlowParamsList.clear();
    }

    /**
     * Call after InitBilling and after the batch of AddBillingProductID calls. Each call with
     * products builds a new client, and this object's onPurchasesUpdated receives its purchase
     * updates.
     */
    public void AddBillingProductIDEnd() {
        // Cleared so that the setup callback of the new connection runs the restore and the SKU
        // query again.
        bSettingInit = false;

        billingFlowParamsList.clear();
        // With no products, no connection is made and the game gets 0 instead of 1.
        if(skuList.size() == 0)
        {
            GameBindingClass.clientLoginStartReceive(0);
        }
        else {
            billingClient = BillingClient.newBuilder(mainContext).setListener(this).enablePendingPurchases().build();

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // A non-OK setup result does nothing, so clientLoginStartReceive is not called
                    // on that path.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.w("ContentValues", "DDbug - Billing Connect OK");

                        // The BillingClient is ready. You can query purchases here.
                        if (!bSettingInit) {
                            bSettingInit = true;

                            // This synchronous query reads the owned in-app purchases. Each one in
                            // PURCHASED state is reported with status 1 and its token, so the game
                            // can handle items that have not been consumed. Purchases in any other
                            // state are only read, not reported.
                            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                            if (purchasesResult.getPurchasesList() != null &&
                                    purchasesResult.getPurchasesList().size() > 0) {
                                for (Purchase purchase : purchasesResult.getPurchasesList()) {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        Log.w("ContentValues", "DDbugBP - PurchaseHistoryRecord : " + purchase.getSku());
                                        GameBindingClass.clientShopBuyHistoryReceive(1, purchase.getSku(), purchase.getPurchaseToken());
                                    } else {
                                        // 결제 중인 상태. Doing Purchasing
                                        purchase.getPurchaseState();
                                    }
                                }
                            }

                            // Details are asked for the whole skuList in one request.
                            SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
                            skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                            billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(),
                                    new SkuDetailsResponseListener() {

                                        @Override
                                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                                         List<SkuDetails> skuDetailsList) {
                                            Log.w("ContentValues", "DDbug - Billing onSkuDetailsResponse");
                                            if (skuDetailsList == null) {
                                                Log.w("ContentValues", "DDbug - Billing onSkuDetailsResponse error, " + billingResult.getDebugMessage());

                                            } else {
                                                for (SkuDetails skuDetails : skuDetailsList) {
                                                    {
                                                        //저장한다.

                                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetails)
                                                                .build();

                                                        // Only SKUs the store knows get an entry here. An ID
                                                        // the store did not return is absent, so UseBilling
                                                        // reports SHOP_ITEM_NO_SEARCH for it.
                                                        billingFlowParamsList.add(billingFlowParams);
                                                    }
                                                }
                                            }
                                            // Sent after every details response, whether it
                                            // succeeded or not.
                                            GameBindingClass.clientLoginStartReceive(1);
                                        }
                                    });
                        }
                    }
                }

                // No reconnect is attempted. After a disconnect, isReady turns false and
                // UseBilling reports CONNECT_FAIL.
                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    /**
     * The game is told about the consume first, then the consume runs asynchronously, and
     * consumeListener gets its result.
     */
    public void UseBillingConsume_Token(String strSku, String strToken)
    {
        GameBindingClass.clientShopConsumeReceive(strSku, strToken);
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(strToken)
                        .build();

        UseBillingConsume(strSku, consumeParams);
    }

    /**
     * Clears the purchase lock on any consume response, success or failure, and logs the response
     * code and the token.
     */
    ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
            billingConsumeProductID = "";
            Log.w("ContentValues", "DDbugBP - Billing consumeListener responsCode = " + billingResult.getResponseCode() +", toekn : " + purchaseToken);
        }
    };

    /**
     * Needs billingClient to be built by AddBillingProductIDEnd before it is called.
     */
    public void UseBillingConsume(String strSku, ConsumeParams consumeParams)
    {
        billingClient.consumeAsync(consumeParams, consumeListener);
    }

    /**
     * Checks run in order: a purchase already pending gives Billing_USE, a missing or not-ready
     * client gives CONNECT_FAIL, and a SKU absent from the cache gives SHOP_ITEM_NO_SEARCH. For
     * example, UseBilling("a") while billingConsumeProductID holds "b" fails with Billing_USE and
     * launches nothing.
     */
    public void UseBilling(String strSku)
    {
        boolean bProduct = false;
        if (billingConsumeProductID.equals("")) {
            if (billingClient != null && billingClient.isReady()) {

                for (BillingFlowParams billingFlowParams : billingFlowParamsList) {
                    if (billingFlowParams.getSku().equals(strSku)) {

                        bProduct = true;
                        // Set before the flow opens, so a second call made while the purchase UI
                        // is open is rejected.
                        billingConsumeProductID = strSku;
                        billingClient.launchBillingFlow(mainContext, billingFlowParams);
                        break;
                    }
                }

                if (bProduct == false) {
                    GameBindingClass.clientShopBuyFailReceive(GameCommon.GCBillingErrorCode.SHOP_ITEM_NO_SEARCH, 0, strSku, "");
                }

            } else {
                GameBindingClass.clientShopBuyFailReceive(GameCommon.GCBillingErrorCode.CONNECT_FAIL, 0, "", "");
            }
        } else {
            GameBindingClass.clientShopBuyFailReceive(GameCommon.GCBillingErrorCode.Billing_USE, 0, "", "");
        }
    }

    /**
     * Receives the results of flows started by UseBilling. The four branches are OK with
     * purchases, user cancel, item already owned, and any other code.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            // The lock is cleared, and each purchase is reported to the game and to the cash
            // event. The price passed on is in whole units, by integer division of the micros
            // value: 4990000 micros becomes "4", because the fraction is dropped.
            billingConsumeProductID = "";
            for (Purchase purchase : purchases) {
                {
                    Log.w("ContentValues", "DDbugBP - Billing onPurchasesUpdated " + purchase.getPurchaseToken());
                    GameBindingClass.clientShopBuyReceive(purchase.getSku(), purchase.getPurchaseToken());

                    for (BillingFlowParams billingFlowParams : billingFlowParamsList) {

                        if (billingFlowParams.getSku().equals(purchase.getSku())) {
                            MainActivity.clientAdjustEvent_Cash(Long.toString((billingFlowParams.getSkuDetails().getPriceAmountMicros()/1000000) ), purchase.getOrderId());
                            break;
                        }
                    }
                }
            }
        } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.USER_CANCELED) {
                    // The pending SKU is reported before it is cleared, because the clear would
                    // lose it.
                    GameBindingClass.clientShopBuyFailReceive(GameCommon.GCBillingErrorCode.CANCEL, billingResult.getResponseCode(), billingConsumeProductID, "");
                    billingConsumeProductID = "";
                    Log.w("ContentValues", "DDbugBP - Billing Cancel " + billingResult.getResponseCode());

        } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    Log.w("ContentValues", "DDbugBP - Billing AlreadyOwned  " + billingResult.getResponseCode());
                    //다시한번 보내준다.
                    billingClient.queryPurchaseHistoryAsync (BillingClient.SkuType.INAPP,
                            new PurchaseHistoryResponseListener() {
                                @Override
                                public void onPurchaseHistoryResponse(BillingResult billingResult,  List<PurchaseHistoryRecord> purchasesHistoryList)
                                {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchasesHistoryList != null) {
                                        for (PurchaseHistoryRecord purchase : purchasesHistoryList) {
                                            // On the first history record that matches the pending
                                            // SKU, the game gets that record as owned with status
                                            // 1, then an ALREADY_OWNED_FAIL carrying its token,
                                            // and the lock is cleared.
                                            if (purchase.getSku().equals(billingConsumeProductID)) {
                                                GameBindingClass.clientShopBuyHistoryReceive(1, purchase.getSku(), purchase.getPurchaseToken());

                                                GameBindingClass.clientShopBuyFailReceive(GameCommon.GCBillingErrorCode.ALREADY_OWNED_FAIL, billingResult.getResponseCode(), billingConsumeProductID, purchase.getPurchaseToken());
                                                billingConsumeProductID = "";
                                                return;
                                            }
                                        }
                                        return;
                                    }
                                    // Reached when the history query fails or its list is null.
                                    // The failure is reported with an empty token.
                                    GameBindingClass.clientShopBuyFailReceive(GameCommon.GCBillingErrorCode.ALREADY_OWNED_FAIL, billingResult.getResponseCode(), billingConsumeProductID, "");
                                    billingConsumeProductID = "";
                                }
                            }
                    );
        } else {
                    // Any other response code is reported with that code and the pending SKU, and
                    // the lock is cleared.
                    GameBindingClass.clientShopBuyFailReceive(GameCommon.GCBillingErrorCode.USE_BIILLINGCODE_ERROR, billingResult.getResponseCode(), billingConsumeProductID, "");
                    billingConsumeProductID = "";
                    Log.w("ContentValues", "DDbugBP - Billing Fail " + billingResult.getResponseCode());
        }
    }

    private void saveTempBuyInfo(Purchase purchase)
    {
    }

	/**
	 * The null check covers the cases where no product list was ever finished, or where it was
	 * empty.
	 */
	public void EndBilling(){
		if (billingClient != null) {
			billingClient.endConnection();
		}
	}
	
}
