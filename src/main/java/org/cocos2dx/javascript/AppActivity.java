/*
 * Hosts the Cocos2d-x game and connects it to ads, in-app billing, Firestore storage, sharing and
 * a per-install device id. Public static methods reach all of this through the single instance
 * kept in me. Results go back to the game script as cc.game.emit strings evaluated on the GL
 * thread, while ad and view work is posted to the UI thread. Billing starts in setUpBilling and
 * then startConnection. Its setup callback restores past purchases and, once per process, fills
 * myProductList, which PurchaseInApp and onPurchasesUpdated read. The remove-ads purchase is saved
 * in shared preferences and mirrored in isAdRemoved, which gates every banner and interstitial
 * path.
 */
package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.j;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;
import com.android.billingclient.api.o;
import com.colorhoopstack.sortinggame.R;
import com.facebook.h0;
import com.facebook.z0.x;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.l;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.g;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Implements m so that setUpBillingClient can pass this activity as the purchase listener;
 * onPurchasesUpdated then receives the outcome of every flow launched in PurchaseInApp.
 */
public class AppActivity extends Cocos2dxActivity implements m {
    private static final String TAG = "AppActivity";

    /**
     * Set in onCreate only when the activity is the task root. Every static entry point
     * dereferences it, so a call made before that point throws, and the call's catch block, where
     * it has one, absorbs the exception.
     */
    static AppActivity me;
    /**
     * Names the event emitted when a rewarded ad closes after its reward was earned. The earn
     * callback in ShowReward sets it, and nothing here clears it afterwards.
     */
    static String rewardKey = "";

    /**
     * Static container for the banner; hideBanner and showBanner toggle its visibility together
     * with bannerAdView.
     */
    static RelativeLayout banner_rl;
    /**
     * Filled in onCreate from getDevieID. Until then, readData, updateData and writeData return
     * early, and the clipboard, support and device-id paths use it as it stands.
     */
    String UserID = null;

    /**
     * Each ad reference is non-null only while a loaded, unused ad is held: load callbacks set it,
     * and dismissal or show failure clears it.
     */
    private com.google.android.gms.ads.d0.a_2 interstitialAd = null;
    private com.google.android.gms.ads.i0.a_2 rewardedAd = null;
    private i bannerAdView = null;


    /**
     * Stops a second rewarded load while one is in flight; loadRewardedAd sets it before posting
     * work, and both load callbacks clear it.
     */
    boolean isRewardVideoLoading = false;
    /**
     * Stops ShowReward from starting a second show; it is set when the ad appears and cleared on
     * dismissal or show failure.
     */
    boolean isRewardVideoShowing = false;
    /**
     * Restored from preferences in onCreate and set true after a remove-ads purchase or restore;
     * every banner and interstitial path checks it first.
     */
    boolean isAdRemoved;

    //IAP
    c_2 billingClient;

    /**
     * Static and true only until the first successful billing setup, so prices are queried
     * automatically once per process even if startConnection succeeds again later.
     */
    private static boolean isAppReadyForPrice = true;
    /**
     * True from launching a purchase flow until onPurchasesUpdated or handleBillingErrors clears
     * it; while it is set, PurchaseInApp ignores new requests.
     */
    private boolean isIAPWorking = false;
    /**
     * Stays null until the product query callback runs; PurchaseInApp shows an error toast while
     * it is null.
     */
    List<j> myProductList;

    /**
     * Obtained in onCreate; readData, updateData and writeData all address the DATA collection
     * document whose id is UserID.
     */
    FirebaseFirestore database;
    /**
     * Coin amount taken from the launching intent's coins extra, held until verifyFCMReward hands
     * it to the game once.
     */
    private static String coinReward = "";

    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    private static String uniqueID = null;
    /**
     * Set by the earn callback and read only on dismissal, so the reward event fires after the ad
     * closes rather than during playback.
     */
    private boolean isRewardGranted = false;

    /**
     * Returns a per-install id, looked up first in the static cache, then in the PREF_UNIQUE_ID
     * preferences, and otherwise generated at random. The nextLong bounds are 10^15 inclusive and
     * 10^16 exclusive, so the id always has exactly 16 digits, from 1000000000000000 to
     * 9999999999999999. commit writes synchronously, so the id is stored before it is returned.
     * synchronized stops two first-time callers from generating different ids.
     */
    public static synchronized String getDevieID(Context context) {
        if (uniqueID == null) {
            SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREF_UNIQUE_ID, Context.MODE_PRIVATE);
            uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
            if (uniqueID == null) {
                uniqueID = String.valueOf(ThreadLocalRandom.current().nextLong(1000000000000000L, 10000000000000000L));
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString(PREF_UNIQUE_ID, uniqueID);
                editor.commit();
            }
        }
        return uniqueID;
    }

    /**
     * Copies UserID to the clipboard, using the legacy text clipboard below API 11 and a
     * plain-text ClipData otherwise. Any failure, including me being unset, is swallowed and no
     * toast appears.
     */
    public static void CopyTextToClipboard() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) me.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(me.UserID);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) me.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", me.UserID);
                clipboard.setPrimaryClip(clip);
            }
            me.showToast("Text Copied");
        } catch (Exception e) {
        }
    }

    /**
     * Creates the bottom-aligned banner and starts a rewarded load. Interstitials are requested
     * separately through loadInterstitialAd, showInterstitial or a rewarded dismissal.
     */
    public static void LoadAdSdk() {
        Log.d(TAG, "LoadAdSdk: ");
        try {
            me.initBannerAd(Gravity.BOTTOM);
            me.loadRewardedAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the given URL in whatever app handles ACTION_VIEW; a bad URL or a missing handler is
     * caught and only printed.
     */
    public static void Privacy(String url) {
        try {
            g.a().c("HoopStack - Privacy");
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            me.startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches a purchase only when the device is online, the product query has finished and no
     * other purchase is in progress. productID is compared with each queried product's c() value.
     * An id that is not in myProductList does nothing and shows no message. After the launch call,
     * isIAPWorking stays set until onPurchasesUpdated or handleBillingErrors clears it.
     */
    public static void PurchaseInApp(String productID) {
        Log.d(TAG, "PurchaseInApp: " + productID);
        try {
            if (!Constants.checkConnection(me)) {
                me.showToast("No internet connection available, please try again later.");
                return;
            }
            if (me.myProductList == null) {
                g.a().c("HoopStack -purchaseInApp - Unidentified Error! Please try again later. ");
                me.showToast("Unidentified Error! Please try again later.");
                return;
            }

            if (me.isIAPWorking) {
                return;
            }
            Log.d(TAG, "purchaseInApp - " + productID);
            g.a().c("HoopStack -purchaseInApp " + productID);
            // -1 means not found, and the loop stops at the first match, so a duplicate id uses
            // its earliest entry.
            int tempProductIndex = -1;
            for (int i = 0; i < me.myProductList.size(); i++) {
                if (me.myProductList.get(i).c().equals(productID)) {
                    tempProductIndex = i;
                    Log.d(TAG, "purchaseInApp: " + me.myProductList.get(i).c());
                    break;
                }
            }
            if (tempProductIndex != -1) {
                // A one-element params list is built from the matched product and handed, with
                // this activity, to billingClient.
                ImmutableList<f_2.b_2> productDetailsParamsList = ImmutableList.of(
                    f_2.b_2.a()
                        .b(me.myProductList.get(tempProductIndex))
                        .a()
                );
                f_2 billingFlowParams = f_2.a()
                    .b(productDetailsParamsList)
                    .a();
                me.billingClient.e(me, billingFlowParams);
                me.isIAPWorking = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the app's store listing through an ACTION_VIEW intent; if nothing resolves it, the
     * exception is caught and printed.
     */
    public static void RateUs() {
        try {
            g.a().c("HoopStack - RateUs");
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.colorhoopstack.sortinggame"));
            me.startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a fixed subject and message through the system share chooser; any exception is
     * swallowed silently.
     */
    public static void Share() {
        try {
            g.a().c("HoopStack - shareText");
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hoop Stack - Color Sort Puzzle");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey, I am playing addictive sorting puzzle game, Would you like to try this game ? Download - share.example/hoopstack");
            me.startActivity(Intent.createChooser(sendIntent, "Share"));
        } catch (Exception e) {
        }
    }

    /**
     * Shows a loaded rewarded ad for rewardPlacement and returns early if one is already showing.
     * With no ad loaded, it reports missing connectivity when offline. Otherwise it reports that
     * no ad is available and starts a load for the next attempt. The game learns of the reward
     * only on dismissal, through the event named by rewardKey.
     */
    public static void ShowReward(String rewardPlacement) {
        if (me.isRewardVideoShowing) {
            Log.i(TAG, "isRewardVideoShowing True Return");
            return;
        }
        if (me.rewardedAd == null) {
            if (!Constants.checkConnection(me)) {
                me.showToast("No internet connection available, please try again later.");
                g.a().c("HoopStack - showRewardedVideo -No internet connection available, please try again later.");
                return;
            }
        }
        if (me.rewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            me.showToast("Video Ad Not Available, Try After Sometime!");
            g.a().c("HoopStack - showRewardedVideo -Video Ad Not Available, Try After Sometime!");
            me.loadRewardedAd();
            return;
        }
        // The callbacks are attached before show is called, so dismissal, show failure and show
        // start all update the flags.
        me.rewardedAd.b(new l() {
            @Override
            public void b() {
                // Called when ad is dismissed.
                g.a().c("HoopStack - RewardedAd-onAdDismissedFullScreenContent");
                // Dismissal also requests an interstitial when none is held.
                if (me.interstitialAd == null) {
                    me.loadInterstitial();
                }
                // Both a non-empty key and a granted reward are required, so closing the ad before
                // earning emits nothing. The granted flag is cleared before emitting, so a later
                // dismissal cannot repeat the event.
                if (!rewardKey.isEmpty()) {
                    if (me.isRewardGranted) {
                        me.isRewardGranted = false;
                        g.a().c("HoopStack -loadRewardedAd-onUserEarnedReward");
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"" + rewardKey + "\")");
                            }
                        });
                    }
                }
                Log.i(TAG, "onAdDismissedFullScreenContent");
                // The used ad and the loading flag are reset before loadRewardedAd, whose guards
                // would otherwise return at once.
                me.rewardedAd = null;
                me.isRewardVideoLoading = false;
                me.loadRewardedAd();
                me.isRewardVideoShowing = false;
            }

            @Override
            public void c(com.google.android.gms.ads.a_2 adError) {
                // Called when ad fails to show.
                g.a().c("HoopStack - RewardedAd- onAdFailedToShowFullScreenContent" + adError);
                Log.i(TAG, "onAdFailedToShowFullScreenContent");
                // No new load starts here after a show failure; the next ShowReward call finds
                // rewardedAd null and requests one.
                me.rewardedAd = null;
                me.isRewardVideoLoading = false;
                me.isRewardVideoShowing = false;
            }

            @Override
            public void e() {
                // Called when ad is shown.
                g.a().c("HoopStack - RewardedAd-onAdShowedFullScreenContent");
                me.isRewardVideoShowing = true;
                Log.i(TAG, "onAdShowedFullScreenContent");
            }
        });
        me.runOnUiThread(() -> {
            try {
                g.a().c("HoopStack -showRewardedVideo-show");
                Log.d("TAG", "showRewardedVideo-show");
                // The earn callback only records rewardPlacement as the event name and marks the
                // reward granted; the emit happens in the dismissal callback.
                me.rewardedAd.c(me, rewardItem -> {
                    // Handle the reward when the user earns it.
                    Log.d("TAG", "The user earned the reward.");
                    rewardItem.a();
                    me.isRewardGranted = true;
                    rewardKey = rewardPlacement;
                    g.a().c("HoopStack -showRewardedVideo-earned the reward");
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Opens a mail draft to the support address. UserID is appended to the subject and
     * getDeviceSuperInfo fills the body, both URI-encoded so that spaces and newlines survive the
     * mailto link.
     */
    public static void Support() {
        try {
            g.a().c("HoopStack - Support");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("mailto:" + "support@games.example" + "?subject=" +
                Uri.encode("Support - Hoop Stack Puzzle Android" + me.UserID) + "&body=" + Uri.encode("Your Text Here \n \n \n " + me.getDeviceSuperInfo())));
            me.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends UserID to the game as the argument of a Setting.addDeviceID event, evaluated on the GL
     * thread through runOnGLThread.
     */
    public static void UpdateDeviceID() {
        Log.d(TAG, "UpdateDeviceID: ");
        try {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"Setting.addDeviceID\",'" + me.UserID + "')");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Acknowledges a purchase, which is the path used for remove-ads, since handlePurchase skips
     * it. The params are built from purchase.d(), and the response listener is empty, so the
     * result is neither checked nor retried.
     */
    private void acknowledgePurchase(Purchase purchase ) {
        try {
            com.android.billingclient.api.a_2 acknowledgePurchaseParams =
                com.android.billingclient.api.a_2.b()
                    .b(purchase.d())
                    .a();
            b_2 acknowledgePurchaseResponseListener = new b_2() {
                @Override
                public void a(com.android.billingclient.api.g billingResult) {

                }
            };
            billingClient.a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // Null passes through, and string concatenation then writes the text null into the script.
        // Backslashes are doubled first; doing this later would double the backslashes just added
        // before quotes. Example: it's becomes it\'s, and a\b becomes a\\b.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Shows a toast with the received amount, then emits addMessageCoinReward with the escaped
     * message on the GL thread.
     */
    public static void addMessageReward(String message) {
        me.showToast(message + " Free Coins Received!");
        try {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"addMessageCoinReward\",'" + escapeJs(message) + "')");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Only keeps the screen awake through Cocos2dxHelper; any failure is ignored.
     */
    private void enableFullScreen() {
        try {
            Cocos2dxHelper.setKeepScreenOn(true);
        } catch (Exception e) {
        }
    }

    /**
     * Passes the application context to h0.M and the application to x.a; an exception is printed
     * and otherwise ignored.
     */
    public static void facebookInit() {
        Log.d(TAG, "facebookInit: ");
        try {
            h0.M(me.getApplicationContext());
            x.a(me.getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an adaptive banner size for the full screen width in density-independent pixels.
     * Example: 1080 px at density 2.625 gives 411.43, truncated to 411. If reading the display
     * fails, the static field a of the same class is returned instead.
     */
    private com.google.android.gms.ads.g getAdSize() {
        try {
            // Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size and return for setting on the ad view.
            return com.google.android.gms.ads.g.a(this, adWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return com.google.android.gms.ads.g.a;
    }

    /**
     * Builds a multi-line debug report for the support mail from UserID, hard-coded version
     * strings and Build fields. On failure it returns a single space, so the caller's
     * concatenation still works.
     */
    private String getDeviceSuperInfo() {
        try {
            String devices_infos = "Debug-infos:";
            devices_infos += "\n User ID: " + me.UserID;
            devices_infos += "\n App Version: " + "1.0.6   " + " Code   " + "10";
            devices_infos += "\n OS API Level: " + Build.VERSION.SDK_INT;
            devices_infos += "\n Device: " + Build.DEVICE;
            devices_infos += "\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";
            devices_infos += "\n BRAND: " + Build.BRAND;
            devices_infos += "\n HARDWARE: " + Build.HARDWARE;
            devices_infos += "\n MANUFACTURER: " + Build.MANUFACTURER;
            Log.i(TAG + " | Device Info > ", devices_infos);
            return devices_infos;

        } catch (Exception e) {
            Log.e(TAG, "Error getting Device INFO");
            return " ";
        }

    }

    /**
     * Static entry that reruns the product query; prices reach the game asynchronously as
     * InAppPriceUpdate events.
     */
    public static void getIAPPrice() {
        Log.d(TAG, "getIAPPrice: " + "getIAPPrice");
        me.queryAvaliableProducts();
    }

    /**
     * Clears isIAPWorking for the listed non-zero result codes so that PurchaseInApp accepts a new
     * request. Any other code, such as 0, 4, 7 or 8, falls to default and leaves the flag as it
     * is.
     */
    private void handleBillingErrors(int result) {
        switch (result) {
            case -3: // SERVICE_TIMEOUT
                try {
                    me.isIAPWorking = false;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -1: // SERVICE_DISCONNECTED
                try {
                    me.isIAPWorking = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1: // USER_CANCELED
                try {
                    me.isIAPWorking = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2: // SERVICE_UNAVAILABLE
                try {
                    me.isIAPWorking = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3: // BILLING_UNAVAILABLE
                try {
                    me.isIAPWorking = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5: // DEVELOPER_ERROR
                try {
                    me.isIAPWorking = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6: // ERROR
                try {
                    me.isIAPWorking = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Consumes every purchased product except remove-ads, which returns early so it stays owned;
     * that one is acknowledged instead. Only the first product id of the purchase is compared. A
     * non-zero consume result is passed to handleBillingErrors, and a zero result needs nothing
     * further.
     */
    private void handlePurchase(Purchase purchase) {
        try {
            g.a().c("HoopStack -handlePurchase"  );
            if (purchase.b().get(0).equals("com.colorhoopstack.sortinggame.removeads")) {
                return;
            } else {
                Log.d(TAG, "handlePurchase");
                com.android.billingclient.api.h consumeParams =
                    com.android.billingclient.api.h.b()
                        .b(purchase.d())
                        .a();
                com.android.billingclient.api.i listener = (billingResult, outToken) -> {
                    if (billingResult.a() != 0) {
                        handleBillingErrors(billingResult.a());
                    }
                };
                billingClient.b(consumeParams, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the banner view, sizes it with getAdSize and wraps it in banner_rl. The container's
     * gravity combines showOnScreen with CENTER, so BOTTOM gives a bottom-centred banner. Nothing
     * happens when ads are removed. The container is added to the activity straight away, but the
     * banner joins it only after its first successful load.
     */
    private void initBannerAd(int showOnScreen) {
        try {
            if (isAdRemoved) {
                return;
            }
            Log.v("Banner Request", "Banner Request");
            bannerAdView = new i(this);
            com.google.android.gms.ads.g adSize = getAdSize();
            bannerAdView.setAdSize(adSize);
            bannerAdView.setAdUnitId(getString(R.string.admob_banner));
            AppActivity.banner_rl = new RelativeLayout(this);
            banner_rl.setGravity(showOnScreen | Gravity.CENTER);
            RelativeLayout.LayoutParams bannerRLParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
            bannerRLParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The ad request, the listener and addContentView all run on the UI thread, as view
            // changes require.
            me.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.google.android.gms.ads.f_2 adRequest = new com.google.android.gms.ads.f_2.a_2().c();
                    bannerAdView.b(adRequest);
                    AppActivity.this.bannerAdView.setAdListener(new com.google.android.gms.ads.c_2() {
                        @Override
                        public void g(com.google.android.gms.ads.m errorCode) {
                            super.g(errorCode);
                            Log.e("ADMOB BANNER : ", " ERROR" + errorCode.a());
                        }

                        @Override
                        public void l() {
                            super.l();
                            // The child-count check adds the view only once, so later load
                            // callbacks for the same banner do not insert it again.
                            if (banner_rl.getChildCount() == 0) {
                                banner_rl.addView(bannerAdView, new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    bannerAdView.getAdSize().c(me)));
                                bannerAdView.setBackgroundColor(Color.BLACK);
                            }
                            banner_rl.invalidate();
                        }
                    });


                    AppActivity.this.addContentView(banner_rl, bannerRLParam);
                }
            });
         } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lets the game read the remove-ads state, which is restored in onCreate or set after a
     * purchase or restore.
     */
    public static boolean isAdPurchased() {
        return me.isAdRemoved;
    }

    /**
     * Requests an interstitial unless ads are removed, one is already held, or the device is
     * offline. A failed load leaves interstitialAd null, and the next showInterstitial call or
     * rewarded dismissal tries again. A loaded ad is cleared on dismissal or show failure, so
     * every shown ad is followed by a fresh request.
     */
    private void loadInterstitial() {
        Log.d(TAG, "loadInterstitial: ");
        if (isAdRemoved) {
            return;
        }
        if (interstitialAd != null) {
            return;
        }
        try {
            if (interstitialAd == null) {
                if (!Constants.checkConnection(me)) {
                    g.a().c("HoopStack - loadInterstitial-NoInternet");
                    return;
                }
            }
            g.a().c("HoopStack - loadInterstitial");
            com.google.android.gms.ads.f_2 adRequest = new com.google.android.gms.ads.f_2.a_2().c();
            me.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.google.android.gms.ads.d0.a_2.a(me,
                        getString(R.string.admob_InterstitialID),
                        adRequest, new com.google.android.gms.ads.d0.b_2() {
                            @Override
                            public void a(com.google.android.gms.ads.m loadAdError) {
                                g.a().c("HoopStack - loadInterstitial-onAdFailedToLoad");
                                Log.i(TAG, loadAdError.c());
                                AppActivity.this.interstitialAd = null;
                            }

                            @Override
                            public void b(com.google.android.gms.ads.d0.a_2 ad) {
                                Log.d("TAG", "InterstitialAd Loaded");
                                g.a().c("HoopStack - InterstitialAd-onAdLoaded");
                                AppActivity.this.interstitialAd = ad;
                                Log.i(TAG, " interstitialAd" + "onAdLoaded");
                                AppActivity.this.interstitialAd.b(new l() {
                                    @Override
                                    public void b() {
                                        g.a().c("HoopStack - InterstitialAd-onAdDismissedFullScreenContent");
                                        // Called when fullscreen content is dismissed.
                                        AppActivity.this.interstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void c(com.google.android.gms.ads.a_2 adError) {
                                        // Called when fullscreen content failed to show.
                                        g.a().c("HoopStack - InterstitialAd-onAdFailedToShowFullScreenContent");
                                        AppActivity.this.interstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void e() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }
                        });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadInterstitialAd() {
        me.loadInterstitial();
    }

    /**
     * Restores owned purchases once the client is connected. It returns silently when offline,
     * when there is no client, or when the client's d() check fails. Each purchased item is
     * acknowledged or consumed. Remove-ads is also saved to preferences, sets isAdRemoved and
     * hides the banner. Unlike onPurchasesUpdated, it sends no inAppAction event and leaves
     * isIAPWorking alone.
     */
    private void purchaseHistory() {
        if (!Constants.checkConnection(me)) {
            return;
        }
        if (billingClient == null) {
            return;
        }
        if (!billingClient.d()) {
            return;
        }
        Log.v(TAG, "purchaseHistory Called");
        billingClient.h(
            o.a()
                .b("inapp")
                .a(),
            (billingResult, list) -> {
                if (billingResult.a() == 0) {
                    for (Purchase purchase : list) {
                        // 1 = PURCHASED
                        if(purchase.c() == 1) {
                            Log.v(TAG, "Non Consumed Purchase" + purchase.b().get(0));

                            if (purchase.b().get(0).equals("com.colorhoopstack.sortinggame.removeads")) {
                                acknowledgePurchase(purchase);
                            } else {
                                handlePurchase(purchase);
                            }

                            runOnUiThread(() -> {
                                g.a().c("HoopStack -onInAppPurchaseSuccess" + purchase.b().get(0));
                                Log.d(TAG, "onInAppPurchaseSuccess OK" + purchase.b().get(0));
                                if (purchase.b().get(0).equals("com.colorhoopstack.sortinggame.removeads")) {
                                    // The preference file and key match those read in onCreate, so
                                    // ads stay removed on the next launch.
                                    SharedPreferences sharedPref = me.getSharedPreferences(
                                        "MyPrefInApp" + me.getPackageName(), Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    editor.putBoolean("isAdRemovedSuccess", true);
                                    editor.apply();
                                    isAdRemoved = true;
                                    hideBanner();
                                }
                            });
                        }
                    }
                }
            });

    }

    /**
     * Queries details for eleven fixed in-app product ids and does nothing if offline or before
     * setUpBilling has built a client. The callback replaces myProductList with the returned list.
     * It then emits one InAppPriceUpdate per product, carrying the id and the escaped price text.
     * An empty result is only logged, and the game receives no prices.
     */
    private void queryAvaliableProducts() {
        if (!Constants.checkConnection(me)) {
            return;
        }
        if (billingClient == null) {
            return;
        }
        try {
            g.a().c("HoopStack -queryAvaliableProducts");
            ImmutableList<n.b_2> productList = ImmutableList.of(
                n.b_2.a()
                    .b("com.colorhoopstack.sortinggame.limitedoffer")
                    .c("inapp")
                    .a(),
                n.b_2.a()
                    .b("com.colorhoopstack.sortinggame.removeads")
                    .c("inapp")
                    .a(),
                n.b_2.a()
                    .b("com.colorhoopstack.sortinggame.coinpack1")
                    .c("inapp")
                    .a(),
                n.b_2.a()
                    .b("com.colorhoopstack.sortinggame.coinpack2")
                    .c("inapp")
                    .a(),
                n.b_2.a()
                    .b("com.colorhoopstack.sortinggame.coinpack3")
                    .c("inapp")
                    .a(),
                n.b_2.a()
                    .b("com.colorhoopstack.sortinggame.skiplevelpack1")
                    .c("inapp")
                    .a(),
                n.b_2.a()
                    .b("com.colorhoopstack.sortinggame.skiplevelpack2")
                    .c("inapp")
                    .a(),
                n.b_2.a()
                    .b("com.colorhoopstack.sortinggame.skiplevelpack3")
                    .c("inapp")
                    .a(),
                n.b_2.a()
                    .b("com.colorhoopstack.sortinggame.undopack1")
                    .c("inapp")
                    .a(),
                n.b_2.a()
                    .b("com.colorhoopstack.sortinggame.undopack2")
                    .c("inapp")
                    .a(),
                n.b_2.a()
                    .b("com.colorhoopstack.sortinggame.undopack3")
                    .c("inapp")
                    .a()
            );
            // Query the product details async
            n queryProductDetailsParams =
                n.a()
                    .b(productList)
                    .a();
            billingClient.g(queryProductDetailsParams, (billingResult, products) -> {

                myProductList = products;
                Log.d(TAG, "queryAvaliableProducts: " + myProductList);
                if (myProductList.isEmpty()) {
                    Log.d(TAG, "Product NUll");

                } else {
                    for (int i = 0; i < myProductList.size(); i++) {
                        String productId = myProductList.get(i).c();
                        String pricev = myProductList.get(i).b().a();
                        Log.d(TAG, "queryAvaliableProducts: " + productId + "-" + pricev);
                        try {
                            Cocos2dxHelper.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each event is posted as its own GL-thread task, capturing
                                    // that iteration's productId and pricev.
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"InAppPriceUpdate\",'" + productId + "','" + escapeJs(pricev) + "')");
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //IAP end ---
    public static void readData() {
        // Reads the UserID document from DATA. If it exists, its keys and its values are joined
        // separately, each entry followed by '-', and sent as UpdateDataFromFirebase. Example:
        // coins=50 and level=3 give coins-level- and 50-3- (map order decides the sequence). Every
        // value must be a String, since copying into String[] throws otherwise. A missing document
        // emits WriteDataInFirebase instead, and a failed task is only logged.
        try {
            if (me.UserID == null) {
                return;
            }
            g.a().c("HoopStack -readData");
            me.database.a("DATA")
                .a(me.UserID).d().b(task -> {
                if (task.q()) {
                    com.google.firebase.firestore.i document = task.m();
                    if (document.a()) {
                        g.a().c("HoopStack -readDataCallback");
                        String[] keys = Arrays.copyOf(document.d().keySet().toArray(),
                            document.d().size(), String[].class);
                        String[] values = Arrays.copyOf(document.d().values().toArray(),
                            document.d().size(), String[].class);
                        StringBuilder keysString = new StringBuilder();
                        for (String key : keys) {
                            keysString.append(key).append('-');
                        }
                        StringBuilder valuesString = new StringBuilder();
                        for (String value : values) {
                            valuesString.append(value).append('-');
                        }
                        try {
                            Cocos2dxHelper.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"UpdateDataFromFirebase\",'" +
                                        escapeJs(keysString.toString()) + "','" + escapeJs(valuesString.toString()) + "')");
                                }
                            });
                        } catch (Exception e) {
                        }
                    } else {
                        Log.d(TAG, "No such document");
                        try {
                            Cocos2dxHelper.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"WriteDataInFirebase\")");

                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else {
                    Log.d(TAG, "get failed with ", task.l());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Static entry for restoring purchases; it does nothing until billing has been set up and
     * connected.
     */
    public static void restoreInApp() {
        me.purchaseHistory();
    }


    /**
     * Static entry that builds the billing client and connects it; it must run before any
     * purchase, price query or restore can proceed.
     */
    public static void setUpBilling() {
        Log.d(TAG, "setUpBilling: ");
        try {
            me.setUpBillingClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The builder receives this activity both as the context and as the purchase listener. When
     * offline it returns without creating a client, so the later billing paths return early until
     * this method runs again.
     */
    private void setUpBillingClient() {
        if (!Constants.checkConnection(me)) {
            return;
        }
        try {
            g.a().c("HoopStack -setUpBillingClient");
            billingClient = c_2.f(this)
                .c(this)
                .b()
                .a();
            startConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the held interstitial on the UI thread. If none is ready, it starts a load so a later
     * call can show one. It does nothing when ads are removed.
     */
    public static void showInterstitial() {
        Log.d(TAG, "showInterstitial: ");
        if (me.isAdRemoved) {
            return;
        }

        try {
            me.runOnUiThread(() -> {

                if (me.interstitialAd != null) {
                    g.a().c("HoopStack -showInterstitial- success");
                    me.interstitialAd.d(me);
                } else {
                    g.a().c("HoopStack -showInterstitial- fail");
                    me.interstitialAd = null;
                    me.loadInterstitial();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the toast to the UI thread, so it can be called from billing, GL or ad callbacks; the
     * null check covers me being unset when the task runs.
     */
    private void showToast(String msg) {
        try {
            runOnUiThread(() -> {
                if (me == null) {
                    return;
                }
                Toast.makeText(me, msg, Toast.LENGTH_SHORT).show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //IN App Purchase code
    private void startConnection() {
        // Starts the billing connection. On a zero setup result it restores purchases, and on the
        // first success of the process it also queries prices. A disconnect is only logged, and no
        // reconnect is attempted here.
        try {
            billingClient.i(new e_2() {
                @Override
                public void a(com.android.billingclient.api.g billingResult) {
                    if (billingResult.a() == 0) {
                        Log.v(TAG, "Setup Billing Done");
                        g.a().c("HoopStack -onBillingSetupFinished"  );
                        purchaseHistory();
                        Log.d(TAG, "onBillingSetupFinished: " + isAppReadyForPrice);
                        if (isAppReadyForPrice) {
                            queryAvaliableProducts();
                            isAppReadyForPrice = false;
                        }
                    }
                }

                @Override
                public void b() {
                    Log.v(TAG, "Billing client Disconnected");
                    g.a().c("HoopStack -onBillingServiceDisconnected"  );
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits comma-separated keys and values and sends the map to the UserID document in DATA via
     * q. Keys drop trailing empty parts, while values keep them because of the -1 limit. Example:
     * "a,b" with "1," gives keys [a, b] and values [1, ""]. Each key needs a value at the same
     * index. Nothing is sent while UserID is null.
     */
    public static void updateData(String keys, String data) {

        String[] keyS = keys.split(",");
        String[] dataS = data.split(",", -1);
        Log.d(TAG, "updateData: " + keyS);
        Log.d(TAG, "updateData: " + dataS);
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyS.length; i++) {
            map.put(keyS[i], dataS[i]);
        }
        try {
            if (me.UserID == null) {
                return;
            }
            me.database.a("DATA").a(me.UserID).q(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hands a pending notification coin amount to the game once. Clearing it afterwards makes
     * repeat calls no-ops until a new launch sets it again.
     */
    public static void verifyFCMReward() {
        Log.d(TAG, "verifyFCMReward: ");
        try {
            if (coinReward.length() == 0) {
                return;
            }
            addMessageReward(coinReward);
            coinReward = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like updateData, but also stores UserId in the map and sends it through n, where
     * success and failure are only logged. The loop is inside the try, so a key without a matching
     * value throws ArrayIndexOutOfBoundsException, which is caught, and nothing is sent. Example:
     * keys coins,level with data 50 fail, while data 50, succeeds with level empty.
     */
    public static void writeData(String keys, String data) {
        try {

            String[] keyS = keys.split(",");
            String[] dataS = data.split(",", -1);

            g.a().c("HoopStack -writeData");

            if (me.UserID == null) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("UserId", me.UserID);
            for (int i = 0; i < keyS.length; i++) {
                map.put(keyS[i], dataS[i]);
            }
            me.database.a("DATA").a(me.UserID)
                .n(map)
                .f(aVoid -> Log.d(TAG, "DocumentSnapshot successfully written!"))
                .d(error -> Log.w(TAG, "Error writing document", error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the banner and its container on the UI thread. The views stay attached, so showBanner
     * can reveal them again; nothing happens before initBannerAd has run.
     */
    public void hideBanner() {
        try {
            me.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerAdView != null) {
                        Log.v("hidebanner", "hidebanner");
                        bannerAdView.setVisibility(View.INVISIBLE);
                        banner_rl.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Allows one rewarded load at a time. The loading flag is set before posting to the UI thread,
     * so calls made in the meantime return. Both load callbacks clear the flag. On success
     * rewardedAd holds the ad until ShowReward uses it.
     */
    public void loadRewardedAd() {
        Log.d(TAG, "loadRewardedAd: ");
        if (isRewardVideoLoading) {
            return;
        }
        if (rewardedAd != null) {
            return;
        }
        try {
            isRewardVideoLoading = true;
            g.a().c("HoopStack -loadRewardedAd" );
            me.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.google.android.gms.ads.i0.a_2.a(AppActivity.this,
                        getString(R.string.admob_RewardInterstitialID),
                        new com.google.android.gms.ads.f_2.a_2().c(),
                        new com.google.android.gms.ads.i0.b_2() {
                            @Override
                            public void a(com.google.android.gms.ads.m loadAdError) {
                                g.a().c("HoopStack - RewardedAd-onAdFailedToLoad" + loadAdError);
                                Log.e(TAG, "onAdFailedToLoad" + loadAdError);
                                rewardedAd = null;
                                isRewardVideoLoading = false;
                            }

                            @Override
                            public void b(com.google.android.gms.ads.i0.a_2 ad) {
                                g.a().c("HoopStack -loadRewardedAd-onAdLoaded" );
                                rewardedAd = ad;
                                Log.d(TAG, "Reward onAdLoaded");
                                isRewardVideoLoading = false;
                            }

                        });


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is checked again inside the posted task, because a remove-ads purchase can complete
     * between posting and running.
     */
    public void showBanner() {
        if (isAdRemoved) {
            return;
        }
        try {
            me.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdRemoved) {
                        return;
                    }

                    if (bannerAdView != null) {
                        Log.v("showbanner", "showbanner");
                        bannerAdView.setVisibility(View.VISIBLE);
                        banner_rl.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does not call super, so back presses are handled only by SDKWrapper.
     */
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
    }

    /**
     * Forwarding order differs among these lifecycle callbacks. Here and in
     * onRestoreInstanceState, onSaveInstanceState and onStart, SDKWrapper sees the event before
     * super; in the others it sees it after.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A non-root instance returns before SDKWrapper init and before me is assigned, so the
        // existing instance keeps serving the static entry points.
        if(!isTaskRoot())
            return;
        SDKWrapper.getInstance().init(this);
        me = this;
        enableFullScreen();
        try {
            // Any exception in this block is swallowed, leaving the later steps in it, such as
            // UserID or database, unset. Firestore is obtained only after the call on
            // com.google.firebase.i.
            SharedPreferences sharedPref = me.getSharedPreferences(
                "MyPrefInApp" + me.getPackageName(), Context.MODE_PRIVATE);
            isAdRemoved = sharedPref.getBoolean("isAdRemovedSuccess", false);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "AppOpenEvent");
            mFirebaseAnalytics.a("select_content", bundle);
            me.UserID = getDevieID(me);
            com.google.firebase.i.q(this);
            database = FirebaseFirestore.e();
            com.google.android.gms.ads.o.a(me, initializationStatus -> {
            });
        } catch (Exception e) {
        }
        try {
            // Only the launching intent is checked; a non-empty coins extra stays in coinReward
            // until the game calls verifyFCMReward.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("coins")) {
                    String coinAmt = bundle.getString("coins");
                    if (coinAmt != null && coinAmt.length() > 0) {
                        coinReward = coinAmt;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates the GL surface with 5/6/5 colour bits, no alpha, 16-bit depth and 8-bit stencil,
     * then registers it with SDKWrapper. Null is returned if construction fails.
     */
    public Cocos2dxGLSurfaceView onCreateView() {
        try {
            Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
            // request a stencil buffer
            glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
            SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);
            return glSurfaceView;
        }catch (Exception e){
            e.printStackTrace();
        }
       return null;
    }

    /**
     * The billing client's c() call runs for every instance, before the task-root check that
     * limits SDKWrapper.onDestroy to the root instance.
     */
    @Override
    protected void onDestroy()
    {
        try {
            super.onDestroy();
            if (billingClient != null) {
                billingClient.c();
            }
            if(!isTaskRoot())
            {
                return;
            }
            SDKWrapper.getInstance().onDestroy();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * New intents are forwarded to SDKWrapper but not checked for a coins extra.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    protected void onPause()
    {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.g billingResult, List<Purchase> purchases) {
        try {
            Log.d(TAG, "onPurchasesUpdated" + billingResult.a());
            if (billingResult.a() == 0 && purchases != null) {
                for (Purchase purchase : purchases) {
                    // 1 = PURCHASED
                    if(purchase.c() == 1) {
                        g.a().c("HoopStack -onPurchasesUpdated" );
                        if (purchase.b().get(0).equals("com.colorhoopstack.sortinggame.removeads")) {
                            //acknowledgePurchase
                            acknowledgePurchase(purchase);
                        } else {
                            handlePurchase(purchase);
                        }
                        Log.d(TAG, "onPurchasesUpdated Ok");
                        Log.d(TAG, "Purchase Detail" + purchase.b());

                        runOnUiThread(() -> {
                            g.a().c("HoopStack -onInAppPurchaseSuccess" + purchase.b().get(0));
                            Log.d(TAG, "onInAppPurchaseSuccess OK" + purchase.b().get(0));
                            if (purchase.b().get(0).equals("com.colorhoopstack.sortinggame.removeads")) {
                                SharedPreferences sharedPref = me.getSharedPreferences(
                                    "MyPrefInApp" + me.getPackageName(), Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPref.edit();
                                editor.putBoolean("isAdRemovedSuccess", true);
                                editor.apply();
                                isAdRemoved = true;
                                hideBanner();
                            }

                            // The toast and the inAppAction event both need the purchased id to be
                            // in myProductList; an id that is not there produces neither.
                            for (int i = 0; i < me.myProductList.size(); i++) {
                                if (me.myProductList.get(i).c().equals(purchase.b().get(0))) {
                                    Toast.makeText(me, me.myProductList.get(i).a() + " successfully purchased.", Toast.LENGTH_LONG).show();
                                    String productId = me.myProductList.get(i).c();
                                    try {
                                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"inAppAction\",'" + productId + "')");
                                            }
                                        });
                                    } catch (Exception e) {
                                    }
                                    break;
                                }
                            }
                        });
                        // The flag is cleared right after the UI task is queued, not after that
                        // task runs.
                        me.isIAPWorking = false;
                    }
                }
            } else if (billingResult.a() == 1 || billingResult.a() == 6) {
                Log.d(TAG, "onPurchasesUpdated USER_CANCELED");
                me.isIAPWorking = false;
            } else {
                me.isIAPWorking = false;
                Log.d(TAG, "onPurchasesUpdated Else");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onRestart()
    {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Forwards to SDKWrapper after super, as onPause, onStop and onRestart also do.
     */
    protected void onResume()
    {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    protected void onStart()
    {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    protected void onStop()
    {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }


}
