/*
 * Exercises AppActivity's start-up and the calls the game makes into it, checking only what the
 * user and the game would see. This covers the content view, window flags and service logs at
 * launch; lifecycle forwarding through SDKWrapper; the stored device id; the clipboard and toasts;
 * started intents for pages, sharing and mail; the Facebook start-up; and launch coin rewards.
 * launch() replaces controller but leaves the activity field on the first launch, and the
 * relaunching test then uses only AppActivity's static calls.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

public class AppActivityTest extends LaunchedAppTest {

    @Test
    public void launchShowsTheEngineViewAndStartsTheServices() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Launch is expected to log a select_content analytics event first, one FirebaseApp start,
        // and the ads SDK's start-up line.
        assertTrue(logs("FirebaseAnalytics").get(0).startsWith("Logging event: select_content"));
        assertEquals(AppActivity.getDevieID(activity), activity.UserID);
        assertEquals(1, logs("FirebaseApp").size());
        assertNotNull(activity.database);
        assertEquals(List.of("Ads SDK started"), logs("MobileAds"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lifecycleIsHandedToTheSdkPlugins() throws Exception {
        List<String> calls = new ArrayList<>();
        // Reflection adds a recording proxy to SDKWrapper's private plug-in list, so every
        // forwarded callback appends its method name to calls. The proxy's return value is dropped
        // because every SDKClass method is void.
        Field plugins = SDKWrapper.class.getDeclaredField("sdkClasses");
        plugins.setAccessible(true);
        ((List<SDKClass>) plugins.get(SDKWrapper.getInstance())).add((SDKClass) Proxy.newProxyInstance(
            SDKClass.class.getClassLoader(), new Class<?>[] {SDKClass.class}, (proxy, method, args) -> calls.add(method.getName())));
        // Billing is set up and idle() connects it, so the last check shows that destroy left the
        // client no longer ready.
        AppActivity.setUpBilling();
        idle();
        Bundle state = new Bundle();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.onBackPressed();
        // The test expects onConfigurationChanged, which only reaches an activity that handles the
        // change itself rather than being recreated.
        controller.configurationChange(landscape);
        Intent pick = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(pick, 1);
        // receiveResult hands back the result for request code 1, which produces onActivityResult.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        // The chain follows Android's order for leaving and returning: save after pause, then
        // restart and start before restore and resume, and destroy last.
        controller.newIntent(new Intent()).pause().saveInstanceState(state).stop().restart()
            .restoreInstanceState(state).resume().pause().stop().destroy();
        // Only presence is checked, not the order or how many times each call ran.
        for (String call : new String[] {"onBackPressed", "onConfigurationChanged", "onActivityResult", "onNewIntent",
            "onPause", "onSaveInstanceState", "onStop", "onRestart", "onStart", "onRestoreInstanceState", "onResume", "onDestroy"}) {
            assertTrue(call, calls.contains(call));
        }
        assertFalse(activity.billingClient.d());
    }

    @Test
    public void deviceIdIsSixteenDigitsAndStaysTheSame() {
        String id = AppActivity.getDevieID(activity);
        // Sixteen digits whose first is not zero. The repeat call gives the same id, and it is
        // stored under PREF_UNIQUE_ID, so it survives the static reset in startApp.
        assertTrue(id.matches("[1-9][0-9]{15}"));
        assertEquals(id, AppActivity.getDevieID(activity));
        assertEquals(id, activity.getSharedPreferences("PREF_UNIQUE_ID", Context.MODE_PRIVATE).getString("PREF_UNIQUE_ID", null));
    }

    @Test
    public void updateDeviceIdTellsTheGame() {
        AppActivity.UpdateDeviceID();
        // The id reaches the game as the single-quoted argument of a Setting.addDeviceID event.
        assertEquals(List.of("cc.game.emit(\"Setting.addDeviceID\",'" + activity.UserID + "')"), emits());
    }

    @Test
    public void copyPutsTheUserIdOnTheClipboard() {
        AppActivity.CopyTextToClipboard();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.UserID, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", toast());
    }

    @Test
    public void privacyRateAndShareOpenTheirPages() {
        AppActivity.Privacy("https://games.example/privacy");
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse("https://games.example/privacy"), privacy.getData());

        AppActivity.RateUs();
        assertEquals("https://play.google.com/store/apps/details?id=com.colorhoopstack.sortinggame",
            shadowOf(activity).getNextStartedActivity().getDataString());

        AppActivity.Share();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser, and the share intent itself travels inside it as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Hoop Stack - Color Sort Puzzle", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("share.example/hoopstack"));
    }

    @Test
    public void supportMailCarriesTheUserIdAndDeviceInfo() {
        AppActivity.Support();
        Uri mail = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("mailto", mail.getScheme());
        // The mailto URI carries its subject and body percent-encoded, so it is decoded before
        // matching.
        String mailText = Uri.decode(mail.toString());
        assertTrue(mailText.contains("subject=Support - Hoop Stack Puzzle Android" + activity.UserID));
        assertTrue(mailText.contains("body=Your Text Here") && mailText.contains("User ID: " + activity.UserID));
    }

    @Test
    public void facebookInitStartsTheSdkAndAppEvents() {
        AppActivity.facebookInit();
        // Each SDK is expected to log exactly once.
        assertEquals(1, logs("FacebookSdk").size());
        assertEquals(1, logs("AppEventsLogger").size());
    }

    @Test
    public void launchCoinRewardIsPaidOnce() throws Exception {
        AppActivity.verifyFCMReward();
        assertEquals(List.of(), emits());

        Intent coins = new Intent();
        coins.putExtra("coins", "50");
        // The amount comes as a string extra on the launch intent. After the relaunch, two verify
        // calls give one toast and one emit, so the reward is paid only once.
        launch(coins);
        AppActivity.verifyFCMReward();
        AppActivity.verifyFCMReward();
        assertEquals("50 Free Coins Received!", toast());
        assertEquals(List.of("cc.game.emit(\"addMessageCoinReward\",'50')"), emits());
    }

    @Test
    public void messageRewardIsEscapedForTheScript() {
        // The apostrophe is escaped with a backslash because the value sits inside a single-quoted
        // script string; the toast keeps it unchanged.
        AppActivity.addMessageReward("5 o'clock");
        assertEquals("5 o'clock Free Coins Received!", toast());
        assertEquals(List.of("cc.game.emit(\"addMessageCoinReward\",'5 o\\'clock')"), emits());
    }
}
