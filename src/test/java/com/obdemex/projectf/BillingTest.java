/*
 * Runs the shop flow against the billing client in stubs: loadShop sends a SKU list and gets
 * clientLoginStartReceive, buy idles the main looper so the store's posted answer arrives, and
 * tests compare the game callbacks in order. The static paid flag decides whether a purchase
 * completes; buyPaid sets it and the @After hook clears it.
 */
package com.obdemex.projectf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

public class BillingTest extends GameHost {

    /** The store stand-in answers unpaid; only tests set it to paid, here. */
    private static void setStorePaid(boolean paid) throws Exception {
        // paid is private and static, so it is reached by reflection with a null instance.
        Field field = BillingClient.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }

    @After
    public void storeUnpaid() throws Exception {
        setStorePaid(false);
    }

    private static void loadShop(String... skus) {
        MainActivity.clientShopListUpdateStart();
        for (String sku : skus) {
            MainActivity.clientShopListUpdate(sku);
        }
        MainActivity.clientShopListUpdateEnd();
    }

    /** clientShopBuy(sku) as the store's screen answers it; returns the callbacks. */
    private static List<String> buy(String sku) {
        ShadowLog.clear();
        MainActivity.clientShopBuy(sku);
        // launchBillingFlow posts the store's answer to the main looper, so without idle() the
        // purchase callbacks would not be logged yet.
        shadowOf(Looper.getMainLooper()).idle();
        return calls();
    }

    /** A paid purchase of gem_500; returns its purchase token. */
    private static String buyPaid() throws Exception {
        setStorePaid(true);
        loadShop("gem_500");
        String bought = buy("gem_500").get(0);
        assertTrue(bought, bought.startsWith("clientShopBuyReceive(\"gem_500\", \""));
        // Splitting clientShopBuyReceive("gem_500", "T") on quotes gives the pieces
        // clientShopBuyReceive(, gem_500, the comma gap, T and ), so index 3 is T.
        return bought.split("\"")[3];
    }

    @Test
    public void shopListLoadsAndAnswersLoginStart() {
        loadShop("gem_100", "gem_500", "gem_unknown");
        loadShop();
        // gem_unknown is dropped by the catalog query, yet a list with known SKUs answers 1, while
        // an empty list answers 0.
        assertEquals(List.of("clientLoginStartReceive(1)", "clientLoginStartReceive(0)"), calls());
    }

    @Test
    public void unpaidBuysFail() {
        assertEquals(List.of("clientShopBuyFailReceive(4, 0, \"\", \"\")"), buy("gem_100"));

        loadShop("gem_100", "gem_unknown");
        assertEquals(List.of("clientShopBuyFailReceive(1, 1, \"gem_100\", \"\")"), buy("gem_100"));
        assertEquals(List.of("clientShopBuyFailReceive(2, 0, \"gem_unknown\", \"\")"), buy("gem_unknown"));

        ShadowLog.clear();
        MainActivity.clientShopBuy("gem_100");
        MainActivity.clientShopBuy("gem_100");
        shadowOf(Looper.getMainLooper()).idle();
        // The second buy is answered with type 5 before the looper runs, while the first still
        // waits on it, so that fail comes first and the first buy's cancellation follows after
        // idle().
        assertEquals(List.of("clientShopBuyFailReceive(5, 0, \"\", \"\")", "clientShopBuyFailReceive(1, 1, \"gem_100\", \"\")"), calls());
    }

    @Test
    public void paidBuyIsReportedWithRevenueAndStaysOwned() throws Exception {
        String token = buyPaid();
        String revenue = logs("Adjust").get(0);
        assertTrue(revenue, revenue.matches("Event tracked: otnb2c, revenue 4.0 KRW, order id GPA\\..+"));

        String history = "clientShopBuyHistoryReceive(1, \"gem_500\", \"" + token + "\")";
        // The purchase stays owned, so the store answers already-owned: the owned purchase is
        // reported first, then the fail with type 12 carrying its token.
        assertEquals(List.of(history, "clientShopBuyFailReceive(12, 0, \"gem_500\", \"" + token + "\")"), buy("gem_500"));

        ShadowLog.clear();
        loadShop("gem_500");
        assertEquals(List.of(history, "clientLoginStartReceive(1)"), calls());
    }

    @Test
    public void clientShopConsumeAnswersAndEndsOwnership() throws Exception {
        String token = buyPaid();
        ShadowLog.clear();
        MainActivity.clientShopConsume("gem_500", token);
        loadShop("gem_500");
        assertEquals(List.of("clientShopConsumeReceive(\"gem_500\", \"" + token + "\")", "clientLoginStartReceive(1)"), calls());
    }

    @Test
    public void destroyEndsTheBillingConnection() {
        loadShop("gem_100");
        main.pause().stop().destroy();
        assertEquals(List.of("clientShopBuyFailReceive(4, 0, \"\", \"\")"), buy("gem_100"));
    }
}
