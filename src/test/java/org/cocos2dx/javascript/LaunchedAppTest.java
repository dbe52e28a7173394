/*
 * Base for the app's Robolectric tests. Before each test it resets AppActivity's statics and the
 * c_2 store, then launches the activity. Its helpers relaunch with extras, run queued main-looper
 * work, switch connectivity, and read logs, toasts and the scripts sent to the game.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.android.billingclient.api.c_2;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

// Starts the app as a phone does, from the manifest's MAIN/LAUNCHER intent, and reads what the game and the user see.
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedAppTest {
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void startApp() throws Exception {
        // a new process: the statics of the one before go
        setStatic("uniqueID", null);
        // These tests start from the empty string, not null, as the no-reward value.
        setStatic("coinReward", "");
        setStatic("isAppReadyForPrice", true);
        // Clears listed products, approvals and owned purchases; the token counter keeps counting,
        // so tokens stay unique within a run.
        c_2.reset();
        activity = launch(new Intent());
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field field = AppActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @SuppressWarnings("unchecked")
    AppActivity launch(Intent extras) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The extras are merged into the launcher intent, so the activity reads them as launch
        // extras.
        intent.putExtras(extras);
        Class<AppActivity> launcher = (Class<AppActivity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create and resume, and makes the window visible; each
        // launch replaces controller.
        controller = Robolectric.buildActivity(launcher, intent).setup();
        return controller.get();
    }

    static void idle() {
        // Runs everything queued on the main looper, including c_2's posted answers and any work
        // they post in turn.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setConnected(boolean connected) {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Constants.checkConnection answer false.
        shadowOf(connectivityManager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static List<String> logs(String tag) {
        // Keeps only the message text of each entry, in logging order.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    // the scripts handed to the game
    static List<String> emits() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    static String toast() {
        // Returns only the most recent toast, so a test checks it right after the call that shows
        // it.
        return ShadowToast.getTextOfLatestToast();
    }
}
