/*
 * Checks the store flow against c_2, whose catalogue, approvals and owned purchases each test sets
 * first: prices sent to the game, buying coins and remove-ads, restoring, a cancelled flow, and
 * the error toasts. Store answers are posted, so steps end with idle(), and "BillingStore" logs
 * show acknowledges and consumes.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.c_2;

import java.util.List;

import org.junit.Test;

public class BillingTest extends LaunchedAppTest {
    static final String COINS = "com.colorhoopstack.sortinggame.coinpack1";
    static final String REMOVE_ADS = "com.colorhoopstack.sortinggame.removeads";

    /**
     * Lists three products, one of which the app never asks for, then sets up billing; idle()
     * delivers the connection and the price answers.
     */
    void openStore() {
        c_2.list(COINS, "Coin Pack 1", "$0.99");
        c_2.list(REMOVE_ADS, "Remove Ads", "$2.99");
        c_2.list("com.colorhoopstack.sortinggame.other", "Other", "$9.99");
        AppActivity.setUpBilling();
        idle();
    }

    @Test
    public void setUpAsksPricesOnceAndGetIAPPriceAsksAgain() {
        openStore();
        // Only the two products the app asks for get a price, in the order it queried them,
        // because c_2 answers in request order.
        List<String> prices = List.of("cc.game.emit(\"InAppPriceUpdate\",'" + REMOVE_ADS + "','$2.99')",
            "cc.game.emit(\"InAppPriceUpdate\",'" + COINS + "','$0.99')");
        assertEquals(prices, emits());
        AppActivity.setUpBilling();
        idle();
        assertEquals(prices, emits());
        AppActivity.getIAPPrice();
        idle();
        // getIAPPrice asks again and adds the same two events, for 4 in all.
        assertEquals(4, emits().size());
    }

    @Test
    public void boughtCoinsAreConsumedAndHandedToTheGame() {
        openStore();
        c_2.approve(COINS);
        AppActivity.PurchaseInApp(COINS);
        idle();
        assertEquals("Coin Pack 1 successfully purchased.", toast());
        assertTrue(emits().contains("cc.game.emit(\"inAppAction\",'" + COINS + "')"));
        // Log 0 is c_2's "purchased" line; log 1 shows the coin pack was consumed.
        assertTrue(logs("BillingStore").get(1).startsWith("consumed "));
    }

    @Test
    public void boughtRemoveAdsIsAcknowledgedSavedAndHidesTheBanner() throws Exception {
        AppActivity.LoadAdSdk();
        openStore();
        c_2.approve(REMOVE_ADS);
        AppActivity.PurchaseInApp(REMOVE_ADS);
        idle();
        assertEquals("Remove Ads successfully purchased.", toast());
        assertTrue(emits().contains("cc.game.emit(\"inAppAction\",'" + REMOVE_ADS + "')"));
        // There are exactly the "purchased" and "acknowledged" lines, so remove-ads is kept rather
        // than consumed.
        assertEquals(2, logs("BillingStore").size());
        assertTrue(logs("BillingStore").get(1).startsWith("acknowledged "));
        assertTrue(AppActivity.isAdPurchased());
        activity.showBanner();
        assertEquals(View.INVISIBLE, AppActivity.banner_rl.getVisibility());

        // The saved flag survives a relaunch.
        launch(new Intent());
        assertTrue(AppActivity.isAdPurchased());
    }

    @Test
    public void restoreAcknowledgesRemoveAdsAndConsumesTheRest() {
        openStore();
        c_2.own(REMOVE_ADS);
        c_2.own(COINS);
        AppActivity.restoreInApp();
        idle();
        List<String> store = logs("BillingStore");
        // The owned list puts remove-ads first, so it is acknowledged before the coins are
        // consumed.
        assertEquals(2, store.size());
        assertTrue(store.get(0).startsWith("acknowledged ") && store.get(1).startsWith("consumed "));
        assertTrue(AppActivity.isAdPurchased());
    }

    @Test
    public void cancelledPurchaseFreesTheNextOne() {
        openStore();
        // This product is not approved yet, so the flow will end as cancelled. The second call,
        // made before that answer arrives, buys nothing even though the product is approved by
        // then.
        AppActivity.PurchaseInApp(COINS);
        c_2.approve(COINS);
        AppActivity.PurchaseInApp(COINS);
        idle();
        assertTrue(emits().stream().noneMatch(script -> script.contains("inAppAction")));
        // After the cancel, an unknown product id does not block the next purchase, which
        // succeeds.
        AppActivity.PurchaseInApp("com.colorhoopstack.sortinggame.unknown");
        AppActivity.PurchaseInApp(COINS);
        idle();
        assertTrue(emits().contains("cc.game.emit(\"inAppAction\",'" + COINS + "')"));
    }

    @Test
    public void purchaseWithoutConnectionOrPricesTellsTheUser() {
        AppActivity.PurchaseInApp(COINS);
        // With no prices loaded the purchase gets a general error toast, and with no connection it
        // gets the connection toast. Neither call reaches the store.
        assertEquals("Unidentified Error! Please try again later.", toast());
        setConnected(false);
        AppActivity.PurchaseInApp(COINS);
        assertEquals("No internet connection available, please try again later.", toast());
        idle();
        assertFalse(logs("BillingStore").size() > 0);
    }
}
