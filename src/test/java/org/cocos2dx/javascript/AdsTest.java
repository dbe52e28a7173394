/*
 * Checks the ads AppActivity drives, as the user and the game see them: where the banner sits and
 * how hide and show affect it, rewards that reach the game only after queued work runs,
 * interstitials that load first and show on the next call, and a saved remove-ads flag that blocks
 * both.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import java.util.List;

import org.junit.Test;

public class AdsTest extends LaunchedAppTest {

    @Test
    public void bannerComesUpAtTheBottomOnceLoaded() {
        AppActivity.LoadAdSdk();
        // The container is still empty here, so the banner is added only when idle() runs the
        // queued main-looper work.
        assertEquals(0, AppActivity.banner_rl.getChildCount());
        idle();
        assertEquals(activity, AppActivity.banner_rl.getContext());
        assertTrue(AppActivity.banner_rl.isAttachedToWindow());
        assertEquals(Gravity.BOTTOM, AppActivity.banner_rl.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        View banner = AppActivity.banner_rl.getChildAt(0);
        assertTrue(banner instanceof com.google.android.gms.ads.i);
        // The expected height is 50 dp in pixels: at density 2.0 that is round(100.0), which is
        // 100 pixels.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), banner.getLayoutParams().height);

        activity.hideBanner();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(View.INVISIBLE, AppActivity.banner_rl.getVisibility());
        activity.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, AppActivity.banner_rl.getVisibility());
    }

    @Test
    public void rewardIsEmittedAfterTheAdClosesAndTheNextLoads() {
        AppActivity.LoadAdSdk();
        idle();
        AppActivity.ShowReward("Shop.freeCoins");
        // Nothing is emitted yet; the emit comes only after idle() lets the ad close.
        assertEquals(List.of(), emits());
        idle();
        assertEquals(List.of("cc.game.emit(\"Shop.freeCoins\")"), emits());
        // A second reward works without another LoadAdSdk, so a fresh ad was loaded during the
        // first one's idle().
        AppActivity.ShowReward("Level.skip");
        idle();
        assertEquals(List.of("cc.game.emit(\"Shop.freeCoins\")", "cc.game.emit(\"Level.skip\")"), emits());
    }

    @Test
    public void rewardWithoutConnectionOrLoadedAdTellsTheUser() {
        setConnected(false);
        AppActivity.ShowReward("Shop.freeCoins");
        // Without a connection the user gets a toast and the game gets no event, even after
        // idle().
        assertEquals("No internet connection available, please try again later.", toast());
        idle();
        assertEquals(List.of(), emits());

        setConnected(true);
        AppActivity.ShowReward("Shop.freeCoins");
        // Connected, but with no ad loaded yet, the call only toasts; the next call after idle()
        // succeeds without any LoadAdSdk.
        assertEquals("Video Ad Not Available, Try After Sometime!", toast());
        idle();
        AppActivity.ShowReward("Shop.freeCoins");
        idle();
        assertEquals(List.of("cc.game.emit(\"Shop.freeCoins\")"), emits());
    }

    @Test
    public void interstitialLoadsWhenNoneIsReadyThenShows() {
        AppActivity.showInterstitial();
        idle();
        // The first call finds no ad ready and only loads one, which the "TAG" log shows.
        assertEquals(List.of("InterstitialAd Loaded"), logs("TAG"));
        AppActivity.showInterstitial();
        idle();
        assertEquals(List.of("InterstitialAd Loaded", "The ad was shown.", "The ad was dismissed."), logs("TAG"));
    }

    @Test
    public void removedAdsShowNoBannerAndNoInterstitial() throws Exception {
        assertFalse(AppActivity.isAdPurchased());
        activity.getSharedPreferences("MyPrefInApp" + activity.getPackageName(), Context.MODE_PRIVATE)
            .edit().putBoolean("isAdRemovedSuccess", true).commit();
        // Relaunching makes AppActivity read the saved flag back from that preference file.
        launch(new Intent());
        assertTrue(AppActivity.isAdPurchased());
        // Clearing the shared container shows whether LoadAdSdk builds a new one, which it must
        // not.
        AppActivity.banner_rl = null;
        AppActivity.LoadAdSdk();
        AppActivity.loadInterstitialAd();
        AppActivity.showInterstitial();
        idle();
        assertEquals(null, AppActivity.banner_rl);
        assertEquals(List.of(), logs("TAG"));
    }
}
